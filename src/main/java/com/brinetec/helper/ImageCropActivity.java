/*
 * Activity that takes an image file, crops it to a centred square, shows a preview with Cancel and
 * Done buttons built in code, and on Done writes a JPEG to the cache and returns its path.
 * onCreate does the decoding, cropping and layout and keeps the result in cropped; saveAndReturn
 * later reads that bitmap back.
 */
package com.brinetec.helper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.brinetec.utils.Constants;
import com.ezerapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the photo named by the "ACTION" extra (a file path, with or without a "file:" prefix) to
 * the square in its middle, at most 800 px a side, as the profile picture. Done writes it as a
 * JPEG and returns its path in "image-path"; cancel returns no data.
 */
public class ImageCropActivity extends AppCompatActivity {

    /**
     * Largest side of the result in pixels; any bigger square is scaled down to exactly this size.
     */
    private static final int MAX_SIZE = 800;
    /**
     * Set in onCreate before the Done button exists, so saveAndReturn always finds it filled.
     */
    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("ACTION");
        // BitmapFactory.decodeFile needs a filesystem path, so a file: URI is reduced to its path
        // part first.
        if (path != null && path.startsWith("file:")) {
            path = Uri.parse(path).getPath();
        }
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        // A missing extra or an undecodable file ends the activity at once without setResult, so
        // the caller gets RESULT_CANCELED.
        if (bitmap == null) {
            finish();
            return;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // For a 1200x1600 image, side is 1200 and the crop starts at (0, 200), taking the middle
        // 1200x1200; an odd difference rounds the offset down.
        cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        // That 1200 square is larger than 800, so it is scaled with filtering to 800x800; a 600
        // square is kept at 600.
        if (side > MAX_SIZE) {
            cropped = Bitmap.createScaledBitmap(cropped, MAX_SIZE, MAX_SIZE, true);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(cropped);
        // Height 0 with weight 1 lets the preview fill all the height left above the button row.
        layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(v -> finish());
        Button done = new Button(this);
        done.setText(R.string.done);
        done.setOnClickListener(v -> saveAndReturn());
        // Width 0 with equal weights splits the row evenly between the two buttons.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(done, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);
        setContentView(layout);
    }

    private void saveAndReturn() {
        try {
            // A new uniquely named file in the cache each time, so earlier crops are never
            // overwritten.
            File file = File.createTempFile("CROP_", ".jpg", getCacheDir());
            FileOutputStream outputStream = new FileOutputStream(file);
            // JPEG quality 90, even when the source was a PNG.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            outputStream.close();
            // The result is set only once the file has been written; on an IOException, finish
            // still runs and the caller sees a cancel with no data.
            setResult(RESULT_OK, new Intent().putExtra(Constants.IntentExtras.IMAGE_PATH, file.getAbsolutePath()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        finish();
    }
}
