/*
 * Implements ImageLoader over either Picasso.with(context) or a Picasso built by
 * PicassoImageLoaderFactory, which is the path ImageLoader.create takes. Each load returns a
 * RequestBuilder that forwards chained options to a Picasso RequestCreator. On into(callback), the
 * builder registers a CallbackAdapter Target in the loader's callbacks map. The adapter converts
 * Picasso's load source to LoadedFrom and forwards success, failure and placeholder events to the
 * ImageCallback. cancel(callback) looks the Target up in that map so Picasso is handed the same
 * object.
 */
package com.sydevo.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PicassoWithImageLoader implements ImageLoader {
  /**
   * Shared by every request and cancel call of this loader.
   */
  private final Picasso picasso;
  /**
   * One Target per callback, so cancel(callback) hands Picasso the same Target that into received.
   * Entries are added by into and removed once the load completes or is cancelled; until then the
   * map keeps each adapter strongly reachable.
   */
  private final Map<ImageCallback, Target> callbacks = new HashMap<>();

  private PicassoWithImageLoader(Picasso picasso) {
    this.picasso = picasso;
  }

  PicassoWithImageLoader(Context context) {
    // Uses the Picasso instance that Picasso.with returns for this context.
    this(Picasso.with(context));
  }

  @Override public void cancel(ImageView imageView) {
    picasso.cancelRequest(imageView);
  }

  @Override public void cancel(ImageCallback callback) {
    // A callback never passed to into, or already finished or cancelled, is not in the map and is
    // ignored.
    if (callbacks.containsKey(callback)) {
      // remove returns the stored Target, so the entry is dropped and the load cancelled in one
      // step.
      picasso.cancelRequest(callbacks.remove(callback));
    }
  }

  @Override public ImageRequest load(Uri uri) {
    return new RequestBuilder(picasso, uri);
  }

  @Override public ImageRequest load(String path) {
    return new RequestBuilder(picasso, path);
  }

  @Override public ImageRequest load(File file) {
    return new RequestBuilder(picasso, file);
  }

  /**
   * A non-static inner class, so into can read and update the enclosing loader's callbacks map.
   */
  class RequestBuilder implements ImageRequest {
    private final RequestCreator requestCreator;

    RequestBuilder(Picasso picasso, Uri uri) {
      requestCreator = picasso.load(uri);
    }

    RequestBuilder(Picasso picasso, String path) {
      requestCreator = picasso.load(path);
    }

    RequestBuilder(Picasso picasso, File file) {
      requestCreator = picasso.load(file);
    }

    @Override public ImageRequest placeholder(Drawable drawable) {
      requestCreator.placeholder(drawable);
      return this;
    }

    @Override public ImageRequest resize(int width, int height) {
      requestCreator.resize(width, height);
      return this;
    }

    @Override public ImageRequest noFade() {
      requestCreator.noFade();
      return this;
    }

    @Override public ImageRequest transform(Transformation transformation) {
      // A new adapter is made per call, and Picasso reads its key from the wrapped Transformation.
      requestCreator.transform(new TransformationAdapter(transformation));
      return this;
    }

    @Override public void into(ImageCallback callback) {
      // Reuse the target already created for this callback
      if (callbacks.containsKey(callback)) {
        // Reusing the earlier adapter keeps one Target per callback, so cancel(callback) still
        // reaches this load.
        requestCreator.into(callbacks.get(callback));
      } else {
        Target adapter = new CallbackAdapter(callback) {
          @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Removes the map entry whose value is this adapter before notifying. A callback that
            // starts a new load from onSuccess therefore gets a fresh adapter.
            callbacks.values().remove(this);
            super.onBitmapLoaded(bitmap, from);
          }
        };
        callbacks.put(callback, adapter);
        requestCreator.into(adapter);
      }
    }

    @Override public void into(ImageView imageView) {
      requestCreator.into(imageView);
    }
  }

  private static class TransformationAdapter implements com.squareup.picasso.Transformation {
    private final Transformation transformation;

    TransformationAdapter(Transformation transformation) {
      this.transformation = transformation;
    }

    @Override public Bitmap transform(Bitmap source) {
      return transformation.transform(source);
    }

    @Override public String key() {
      return transformation.key();
    }
  }

  private static class CallbackAdapter implements Target {
    private final ImageCallback callback;

    private CallbackAdapter(ImageCallback callback) {
      this.callback = callback;
    }

    @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
      // Stays null if Picasso reports a source other than DISK, MEMORY or NETWORK.
      LoadedFrom loadedFrom = null;
      switch (from) {
        case DISK: loadedFrom = LoadedFrom.DISK;
          break;
        case MEMORY: loadedFrom = LoadedFrom.MEMORY;
          break;
        case NETWORK: loadedFrom = LoadedFrom.NETWORK;
          break;
      }
      // A null callback is accepted, and this event and the two below are dropped for it.
      if (callback != null) {
        callback.onSuccess(bitmap, loadedFrom);
      }
    }

    @Override public void onBitmapFailed(Drawable errorDrawable) {
      if (callback != null) {
        // Passes on Picasso's error drawable as is.
        callback.onError(errorDrawable);
      }
    }

    @Override public void onPrepareLoad(Drawable placeHolderDrawable) {
      if (callback != null) {
        callback.onPlaceholder(placeHolderDrawable);
      }
    }
  }

  /**
   * ImageLoader.create builds this factory when the with API is detected.
   */
  static class PicassoImageLoaderFactory implements ImageLoaderFactory {
    private final Picasso.Builder builder;

    PicassoImageLoaderFactory(Context context) {
      builder = new Picasso.Builder(context);
    }

    @Override public ImageLoader create() {
      // Each call builds a Picasso from the Builder made for the factory's context, not the
      // with(context) instance.
      return new PicassoWithImageLoader(builder.build());
    }
  }
}
