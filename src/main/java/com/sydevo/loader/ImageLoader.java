package com.sydevo.loader;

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
