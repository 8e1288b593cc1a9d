/*
 * These tests drive the loader library as an outside caller would. One test writes a 120×90 PNG
 * into the app's cache dir and expects a 64×64 bitmap reported as loaded from disk. The other asks
 * for a file that does not exist and expects only the error callback. Both wait with Phone.until,
 * because the callbacks fill the fields only after the loader answers.
 */
package com.brinetec;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.sydevo.loader.ImageCallback;
import com.sydevo.loader.ImageLoader;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's example, from a caller's own package: the loader library loads an image, and reports a missing one. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    /**
     * Set only by the callbacks; they stay null or false until the loader answers.
     */
    Bitmap loaded;
    ImageLoader.LoadedFrom source;
    boolean failed;

    @Test
    public void theReadmeExampleLoadsAnImage() throws Exception {
        Context context = Phone.app();
        // ImageIO writes the file because Robolectric tests run on a desktop JVM; the image is
        // plain black at 120×90.
        ImageIO.write(new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB), "png", new File(context.getCacheDir(), "photo.png"));

        // The README's example, as written there:
        ImageLoader loader = ImageLoader.create(context);
        loader.load(new File(context.getCacheDir(), "photo.png")).resize(64, 64).into(new ImageCallback() {
            @Override public void onSuccess(Bitmap bitmap, ImageLoader.LoadedFrom from) { loaded = bitmap; source = from; }
            @Override public void onError(Drawable error) { }
            @Override public void onPlaceholder(Drawable placeholder) { }
        });

        Phone.until("the image is loaded", () -> loaded != null);
        // The source is 120×90, so 64×64 shows the requested size was used rather than the
        // original aspect.
        assertEquals(64, loaded.getWidth());
        assertEquals(64, loaded.getHeight());
        assertEquals(ImageLoader.LoadedFrom.DISK, source);
    }

    @Test
    public void aMissingFileIsReportedAsAnError() {
        Context context = Phone.app();
        ImageLoader.create(context).load(new File(context.getCacheDir(), "missing.png")).into(new ImageCallback() {
            @Override public void onSuccess(Bitmap bitmap, ImageLoader.LoadedFrom from) { loaded = bitmap; }
            @Override public void onError(Drawable error) { failed = true; }
            @Override public void onPlaceholder(Drawable placeholder) { }
        });

        Phone.until("the error is reported", () -> failed);
        // No success callback came, so loaded is still null.
        assertEquals(null, loaded);
    }
}
