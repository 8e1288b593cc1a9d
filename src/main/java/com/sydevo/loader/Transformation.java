package com.sydevo.loader;

import android.graphics.Bitmap;

/**
 * Each loader's TransformationAdapter wraps implementations and forwards transform and key.
 */
public interface Transformation {
  /**
   Returns new bitmap with the transformation applied
   @param source source bitmap to transform
   */
  Bitmap transform(Bitmap source);

  /** Returns a key for the transformation. */
  String key();
}
