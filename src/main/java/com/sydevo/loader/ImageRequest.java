/*
 * A fluent image request: the option methods return a request for chaining, and an into overload
 * delivers the image to a callback or an ImageView.
 */
package com.sydevo.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageRequest {
  ImageRequest placeholder(Drawable drawable);

  ImageRequest resize(int width, int height);

  ImageRequest noFade();

  ImageRequest transform(Transformation transformation);

  void into(ImageCallback callback);

  void into(ImageView imageView);
}
