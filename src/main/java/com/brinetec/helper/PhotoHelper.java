package com.brinetec.helper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.ezerapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Camera and gallery picking shared by the photo screens. Results come back to the calling
 * activity's onActivityResult with the request codes it passes; permission requests use code 0
 * (camera) and 1 (gallery), which those activities answer by calling back in here.
 */
public class PhotoHelper {

    /**
     * Path of the last photo taken or copied, read by the callers once their result arrives.
     */
    public static String mCurrentPhotoPath;

    private static final int MAX_SIZE = 1024;

    /**
     * Bottom dialog offering camera, gallery or cancel. The caller dismisses it when the result
     * arrives.
     */
    public static AlertDialog alertPopUp(final Activity activity, final int galleryRequest, final int cameraRequest) {
        View view = activity.getLayoutInflater().inflate(R.layout.layout_custom_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        view.findViewById(R.id.cameraButton).setOnClickListener(v -> pictureFomCamera(activity, cameraRequest));
        view.findViewById(R.id.galleryButton).setOnClickListener(v -> galleryIntent(activity, galleryRequest));
        view.findViewById(R.id.cancelButton).setOnClickListener(v -> dialog.dismiss());
        Button selectPdf = view.findViewById(R.id.selectPdf);
        selectPdf.setVisibility(View.GONE);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        return dialog;
    }

    public static void pictureFomCamera(Activity activity, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                File image = createTempFile(activity);
                Uri photoURI = FileProvider.getUriForFile(activity, "com.ezerapp.provider", image);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.startActivityForResult(takePictureIntent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    public static void galleryIntent(Activity activity, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(Intent.createChooser(intent, "Select File"), requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * A new empty file in the app's pictures folder (internal files when no external storage is
     * mounted); it becomes mCurrentPhotoPath.
     */
    public static File createTempFile(Context context) throws IOException {
        File folder = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : context.getFilesDir();
        File image = File.createTempFile("JPEG_", ".jpg", folder);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * A copy scaled to at most 1024 px a side as JPEG in the cache, for an upload right away.
     */
    public static String compressImage(Context context, String path) {
        return compress(path, context.getCacheDir());
    }

    /**
     * As compressImage, but kept in the app's files, since the upload waits until the device is
     * online again.
     */
    public static String compressImageInOffline(Context context, String path) {
        File folder = new File(context.getFilesDir(), "offline");
        folder.mkdirs();
        return compress(path, folder);
    }

    /**
     * Returns the original path when the file cannot be read as an image.
     */
    private static String compress(String path, File folder) {
        String filePath = path.startsWith("file:") ? Uri.parse(path).getPath() : path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return filePath;
        }
        try {
            File compressed = File.createTempFile("IMG_", ".jpg", folder);
            FileOutputStream outputStream = new FileOutputStream(compressed);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            outputStream.close();
            return compressed.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return filePath;
        }
    }
}
