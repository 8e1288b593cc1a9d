package com.sydevo.loader;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

public interface ImageLoader {
  ImageRequest load(String path);

  ImageRequest load(Uri uri);

  ImageRequest load(File file);

  void cancel(ImageView imageView);

  void cancel(ImageCallback callback);

  /**
   * The loader for the Picasso on the classpath, built by that variant's factory.
   */
  static ImageLoader create(Context context) {
    if (PicassoVersionDetector.detectVersion() == PicassoVersionDetector.PicassoVersion.Picasso252) {
      return new PicassoWithImageLoader.PicassoImageLoaderFactory(context).create();
    }
    throw new IllegalStateException("com.sydevo.loader needs Picasso 2.5.2 (Picasso.with) on the classpath");
  }

  /**
   Represents the source of an image when calling {@link ImageCallback#onSuccess(android.graphics.Bitmap, LoadedFrom)}
   */
  enum LoadedFrom {
    /**
     * Each source carries a distinct Color constant in debugColor.
     */
    MEMORY(Color.GREEN), DISK(Color.BLUE), NETWORK(Color.RED);

    final int debugColor;

    LoadedFrom(int debugColor) {
      this.debugColor = debugColor;
    }
  }

  enum Priority {
    LOW, NORMAL, HIGH
  }

  /**
   * Lets callers supply how an ImageLoader is built without naming the Picasso variant.
   */
  interface ImageLoaderFactory {
    ImageLoader create();
  }
}
