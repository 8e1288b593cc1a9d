/*
 * Shows and edits the signed-in driver's profile. On create it binds the views, fetches the
 * driver's details from the server, stores them through AppUtils, and then fills the four text
 * fields, the name label and the photo from the "EzerPreferences" file. Saving checks the fields
 * in a fixed order and sends a SignUpRequest; on success the sent values are stored again.
 * Changing the photo goes camera or gallery, then ImageCropActivity, then a multipart upload whose
 * returned URL is kept in uploadedImageURL for the next save. The fields mCurrentPhotoPath,
 * mFileTemp and dialog carry state between these asynchronous steps, and the picture results
 * expect dialog to have been created by alertPopUp.
 */
package com.brinetec.driver.account.acivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.callback.ResultListener;
import com.brinetec.customer.account.model.DriverLoginResponse;
import com.brinetec.customer.account.model.UrlResponse;
import com.brinetec.driver.account.model.Driver;
import com.brinetec.driver.account.model.DriverLocation;
import com.brinetec.driver.account.model.SignUpRequest;
import com.brinetec.helper.AppUtils;
import com.brinetec.helper.ImageCropActivity;
import com.brinetec.utils.Constants;
import com.brinetec.utils.OnTextWatcher;
import com.ezerapp.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import retrofit2.Call;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SettingsActivity extends AppCompatActivity {
    /**
     * Set to true once a cropped picture has been uploaded and its URL received.
     */
    boolean isPictureTaken = false;
    @BindView(R.id.toolbar_title)
    TextView headerText;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.userImage)
    CircleImageView userImage;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.textMessagesToggle)
    SwitchCompat textMessagesToggle;
    /**
     * The id order fixes the indexes that setEditTextValues and checkValidations rely on: 0 first
     * name, 1 last name, 2 email, 3 mobile.
     */
    @BindViews({R.id.firstNameEditText, R.id.lastNameEditText, R.id.emailEditText, R.id.mobileEditText})
    List<EditText> editTextFields;
    /**
     * Request code for the ImageCropActivity result; it differs from the camera (1) and gallery
     * (2) codes so onActivityResult can tell the three apart.
     */
    public final int REQUEST_CODE_UPDATE_PIC = 10;
    private final int TAKE_PICTURE = 1;
    private final int REQUEST_IMAGE_CAPTURE = 1, REQUEST_GALLERY_IMAGE = 2;
    private SharedPreferences sharedPreferences;
    /**
     * checkValidations fills the first four from the trimmed inputs, and the update callback reads
     * them again so that what is stored matches what was sent. driverId and uploadedImageURL start
     * from stored values, and a new upload replaces uploadedImageURL.
     */
    private String firstName, lastName, email, cellPhone, uploadedImageURL, driverId;
    /**
     * A file URI string for the picture to crop, passed to ImageCropActivity under the "ACTION"
     * extra; createImageFile and the gallery branch set it.
     */
    private String mCurrentPhotoPath = null;
    private File mFileTemp;
    private final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_driver);
        // Must run after setContentView because binding looks the views up in the content view;
        // getDriverDetails then depends on those fields being set.
        initViews();
        headerText.setText(R.string.settings);
        getDriverDetails();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applied again on every start as well as once in initViews.
        setToolBar();
    }

    private void initViews() {
        ButterKnife.bind(this);
        setToolBar();
        // setEditTextValues reads every field value and the photo URL from this file, so the
        // screen shows whatever was last stored there.
        sharedPreferences = getSharedPreferences("EzerPreferences", MODE_PRIVATE);
        for (int i = 0; i < editTextFields.size(); i++) {
            // Each field gets its own watcher built around that same field.
            editTextFields.get(i).addTextChangedListener(new OnTextWatcher(
                    editTextFields.get(i), 1, this));
        }
    }


    /**
     * get details of the driver.
     */
    private void getDriverDetails() {
        // The request body is a DriverLocation built from the stored "Id" value.
        Call getCall = ApiClient.getClientWithHeader(this).create(APIInterface.class)
                .getDriverDetail(new DriverLocation(
                        AppUtils.getInstance().getStringFromUserDefaults(this, "Id")));
        APIMethod.getInstance().retrofitMethods(getCall, this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse jsonObject) {
                // Only status 1 updates the screen; any other status leaves the fields as they
                // were.
                if (jsonObject.getStatus() == 1) {
                    try {
                        // The cast assumes this call returns a DriverLoginResponse; a mismatch or
                        // any other failure is caught below and the screen stays unchanged.
                        DriverLoginResponse response = (DriverLoginResponse) jsonObject;
                        Driver driver = response.getDriverLoginModel();
                        // The details are stored before setEditTextValues runs because that method
                        // reads them back from preferences rather than from this response.
                        AppUtils.getInstance().saveLoginPreferencesDriver(SettingsActivity.this, driver);
                        textMessagesToggle.setChecked(driver.getTextNotification());
                        setEditTextValues();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, true);
    }

    private void setEditTextValues() {
        // getting saved values from sharedPreferences.
        String firstName = "firstName", lastName = "lastName",
                email = "email", cellPhone = "cellPhone";
        // The keys follow the editTextFields order, so keys[i] fills field i.
        String keys[] = {firstName, lastName, email, cellPhone};
        for (int i = 0; i < keys.length; i++) {
            editTextFields.get(i).setText(sharedPreferences.getString(keys[i], ""));
        }
        this.driverId = AppUtils.getInstance().getStringFromUserDefaults(this, "Id");
        this.uploadedImageURL = AppUtils.getInstance().getStringFromUserDefaults(this, "profilePic");
        // Missing names read as empty strings, so the label shows just the single space between
        // them.
        this.tv_username.setText(sharedPreferences.getString(firstName, "") + " " + sharedPreferences.getString(lastName, ""));
        // The placeholder shows while loading, and the progress bar is hidden whether the load
        // succeeds or fails.
        Picasso.with(SettingsActivity.this)
                .load(sharedPreferences.getString("profilePic", ""))
                .placeholder(R.drawable.ic_profile_pic)
                .into(userImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        progress.setVisibility(View.GONE);
                    }
                });
    }

    private void setToolBar() {
        // The navigation arrow enabled here is wired below to act like the back button.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setBackgroundResource(R.color.colorGreen);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * No ids are listed here; the binding class attaches this handler to userImage,
     * buttonSaveDetail and ic_camera.
     */
    @OnClick
    void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.buttonSaveDetail:
                checkValidations();
                break;
            case R.id.ic_camera:
            case R.id.userImage:
                alertPopUp();
                break;
        }
    }

    /**
     * Stops at the first failing check, so only one field is tinted and nothing later is checked.
     * For example, a first name of "A" (length 1) shows the length toast, tints the first field
     * and focuses it, and the email is never checked. Only when every check passes is the update
     * sent.
     */
    private void checkValidations() {
        try {
            firstName = this.editTextFields.get(0).getText().toString().trim();
            lastName = this.editTextFields.get(1).getText().toString().trim();
            email = this.editTextFields.get(2).getText().toString().trim();
            cellPhone = this.editTextFields.get(3).getText().toString().trim();

            float scale = getResources().getDisplayMetrics().density;
            // Converts 10 dp to pixels, rounding to the nearest whole pixel: at density 2.0 this
            // is 20.5, cut to 20; at 1.5 it is 15.5, cut to 15.
            int pixels = (int) (10 * scale + 0.5f);
            if (firstName.isEmpty()) {
                AppUtils.getInstance().setTintBackground(pixels, editTextFields.get(0), this);
            } else if (firstName.length() < 2) {
                AppUtils.getInstance().showToast(SettingsActivity.this,
                        getString(R.string.first_name_length_error));
                AppUtils.getInstance().setTintBackground(pixels, editTextFields.get(0), this);
                editTextFields.get(0).requestFocus();
            } else if (lastName.isEmpty()) {
                AppUtils.getInstance().setTintBackground(pixels, editTextFields.get(1), this);
            } else if (lastName.length() < 2) {
                AppUtils.getInstance().showToast(SettingsActivity.this,
                        getString(R.string.last_name_length_error));
                AppUtils.getInstance().setTintBackground(pixels, editTextFields.get(1), this);
                editTextFields.get(1).requestFocus();
            } else if (email.isEmpty()) {
                AppUtils.getInstance().setTintBackground(pixels, editTextFields.get(2), this);
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                AppUtils.getInstance().setTintBackground(pixels, editTextFields.get(2), this);
                AppUtils.getInstance().showToast(SettingsActivity.this, getString(R.string.valid_email));
            } else if (TextUtils.isEmpty(cellPhone)) {
                AppUtils.getInstance().setTintBackground(pixels, editTextFields.get(3), this);
            } else if (cellPhone.length() < 14) {
                AppUtils.getInstance().setTintBackground(pixels, editTextFields.get(3), this);
            } else if (uploadedImageURL == null || uploadedImageURL.equals("")) {
                AppUtils.getInstance().showToast(SettingsActivity.this, getString(R.string.upload_image));
            } else {
                callUpdateProfileAPI();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * method to call update profile API
     */
    private void callUpdateProfileAPI() {
        // A SignUpRequest serves as the update payload, carrying the driver id and the toggle
        // state as well as the checked fields.
        SignUpRequest updateProfileRequest = new SignUpRequest();
        updateProfileRequest.setFirstName(firstName);
        updateProfileRequest.setLastName(lastName);
        updateProfileRequest.setEmail(email);
        updateProfileRequest.setPhoneNumber(cellPhone);
        updateProfileRequest.setDriverId(driverId);
        updateProfileRequest.setProfilePic(uploadedImageURL);
        updateProfileRequest.setTextNotification(textMessagesToggle.isChecked());
        Call<JsonObjectResponse> removeCardCall = ApiClient.getClientWithHeader(this).create(APIInterface.class)
                .updateDriverProfile(updateProfileRequest);
        APIMethod.getInstance().retrofitMethods(removeCardCall, this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse jsonObject) {
                if (jsonObject.getStatus() == 1) {
                    AppUtils.getInstance().showToast(SettingsActivity.this, jsonObject.getMessage());
                    // Built from the values just sent rather than from the response, so the stored
                    // copy matches the request.
                    Driver driverLoginModel = new Driver();
                    driverLoginModel.setFirstName(firstName);
                    driverLoginModel.setLastName(lastName);
                    driverLoginModel.setEmail(email);
                    driverLoginModel.setCellPhone(cellPhone);
                    driverLoginModel.setProfilePicURL(uploadedImageURL);
                    driverLoginModel.setTextNotification(textMessagesToggle.isChecked());
                    AppUtils.getInstance().saveLoginPreferencesDriver(SettingsActivity.this, driverLoginModel);
                    // The label is refreshed from the preferences just written, not from the local
                    // fields.
                    tv_username.setText(sharedPreferences.getString("firstName", "") + " " + sharedPreferences.getString("lastName", ""));
                }
            }
        }, true);
    }

    /**
     * The dialog is kept in a field so the button handlers and onActivityResult can dismiss it.
     * The camera button leaves it open, and it is closed after a capture succeeds; the gallery
     * button closes it first.
     */
    private void alertPopUp() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.layout_custom_dialog, null);

        Button cameraButton = view.findViewById(R.id.cameraButton);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pictureFomCamera();
            }
        });
        Button galleryButton = view.findViewById(R.id.galleryButton);
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                galleryIntent();
            }
        });
        Button cancelButton = view.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button selectPdf = view.findViewById(R.id.selectPdf);
        // The PDF option in the shared dialog layout is hidden here, since only images are picked
        // on this screen.
        selectPdf.setVisibility(View.GONE);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(view);
        dialog = dialogBuilder.create();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        // Places the dialog at the bottom and clears the dim flag so the screen behind stays
        // undimmed.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        dialog.show();
    }

    void pictureFomCamera() {
        // Needs both camera and write-storage permission; without them it requests both with code
        // 0, and onRequestPermissionsResult calls this method again once both are granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent takePictureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                File mediaFile = null;
                try {
                    mediaFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                // Continue only if the File was successfully created
                if (mediaFile != null) {
                    // The authority must match a FileProvider declared for the app; the camera app
                    // writes to this content URI instead of a raw file path.
                    Uri photoURI = FileProvider.getUriForFile(this,
                            "com.ezerapp.provider",
                            mediaFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    /**
     * The prefix is built from the local time down to the second, and createTempFile adds a unique
     * part, so two shots in the same second still get separate files in the public Pictures
     * directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // The path is kept with a "file:" prefix because it is later handed to ImageCropActivity
        // as a URI string.
        mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }

    private void galleryIntent() {
        // Gallery picking needs read and write storage permission; otherwise it requests both with
        // code 100.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select File"), REQUEST_GALLERY_IMAGE);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture goes on to cropping; a cancelled capture leaves the dialog
        // open.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            try {

                dialog.dismiss();
                Intent intent = new Intent(this, ImageCropActivity.class);
                intent.putExtra("ACTION", mCurrentPhotoPath);
                startActivityForResult(intent, REQUEST_CODE_UPDATE_PIC);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_CODE_UPDATE_PIC && data != null) {
            String path = data.getStringExtra("image-path");
            if (path != null)

                APIMethod.getInstance().uploadMultipart(path, SettingsActivity.this, "driver", Constants.ImageType.user.name(), new ResultListener() {
                    @Override
                    public void resultSuccess(JsonObjectResponse jsonObject) {
                        isPictureTaken = true;
                        UrlResponse urlResponseModel = (UrlResponse) jsonObject;
                        uploadedImageURL = urlResponseModel.getUrl();
                        // The progress bar is shown just before the new picture loads and is
                        // hidden by either Picasso callback.
                        progress.setVisibility(View.VISIBLE);
                        Picasso.with(SettingsActivity.this)
                                .load(uploadedImageURL)
                                .placeholder(R.drawable.ic_profile_pic)
                                .into(userImage, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        progress.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onError() {
                                        progress.setVisibility(View.GONE);
                                    }
                                });
                    }
                });

        } else if (requestCode == REQUEST_GALLERY_IMAGE) {
            try {
                dialog.dismiss();
                if (resultCode != RESULT_CANCELED) {
                    // The picked content is copied into a local file because ImageCropActivity is
                    // given a file URI string; try-with-resources closes both streams even if the
                    // copy fails.
                    createTempFile();
                    try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
                         FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp)) {
                        copyStream(inputStream, fileOutputStream);
                    }
                    mCurrentPhotoPath = String.format("file://%s", mFileTemp.getPath());
                    Intent intent = new Intent(this, ImageCropActivity.class);
                    intent.putExtra("ACTION", mCurrentPhotoPath);
                    startActivityForResult(intent, REQUEST_CODE_UPDATE_PIC);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; it does not close either stream, which the
     * caller does.
     */
    private static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * The name is fixed, so each gallery pick overwrites the previous copy. The file goes in the
     * external storage root when it is mounted, and in the app's private files directory
     * otherwise.
     */
    private void createTempFile() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 is the camera request and 100 the gallery request. Indexes 0 and 1 match the two
        // permissions asked for in each. If both are granted the action is retried; otherwise,
        // including when the results are empty, a toast is shown.
        if (requestCode == 0) {
            if ((grantResults.length > 0)
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    && (grantResults[1]) == PackageManager.PERMISSION_GRANTED) {
                pictureFomCamera();
            } else
                AppUtils.getInstance().showToast(this, getString(R.string.camera_permission_required));
        } else if (requestCode == 100) {

            if ((grantResults.length > 0)
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    && (grantResults[1]) == PackageManager.PERMISSION_GRANTED)

                galleryIntent();

            else
                AppUtils.getInstance().showToast(this, getString(R.string.storage_permissiom));
        }
    }
}
