package com.sydevo.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 Callback to receive a Bitmap, an error, or placeholder
 */
public interface ImageCallback {
  /**
   Callback when a bitmap is successfully loaded.
   @param bitmap The loaded {@link android.graphics.Bitmap}
   @param loadedFrom the source the image was loaded from
   */
  void onSuccess(Bitmap bitmap, ImageLoader.LoadedFrom loadedFrom);

  /**
   Callback indicating the image could not be successfully loaded.
   @param drawable The error {@link android.graphics.drawable.Drawable}
   */
  void onError(Drawable drawable);

  /**
   Callback receiving the placeholder.
   @param drawable The placeholder {@link android.graphics.drawable.Drawable}
   */
  void onPlaceholder(Drawable drawable);
}
