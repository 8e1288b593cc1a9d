/*
 * Runs the driver sign-up screen. It checks five text fields, requires an uploaded profile photo
 * and a chosen 'hear about' option, then registers the driver and, on status 1, logs in with the
 * same email and password and opens the verification screen. The photo comes from the camera or
 * the gallery, goes through ImageCropActivity, and the cropped file is uploaded; the returned URL
 * is kept in uploadedImageURL, which validation requires. The option list is fetched once, cached
 * in optionsList, and passed to and from RegisterOptionsActivity along with rbValue and
 * rbPosition. Activity and permission results are routed by request code.
 */
package com.brinetec.driver.account.acivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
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
import com.brinetec.customer.account.activity.RegisterOptionsActivity;
import com.brinetec.customer.account.model.AccountRequest;
import com.brinetec.customer.account.model.DriverLoginResponse;
import com.brinetec.customer.account.model.HearAboutEzerResponse;
import com.brinetec.customer.account.model.RegisterOption;
import com.brinetec.customer.account.model.UrlResponse;
import com.brinetec.driver.account.model.Driver;
import com.brinetec.driver.account.model.SignUpRequest;
import com.brinetec.helper.AppUtils;
import com.brinetec.helper.ImageCropActivity;
import com.brinetec.helper.PhotoHelper;
import com.brinetec.utils.OnTextWatcher;
import com.ezerapp.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RegisterActivityDriver extends AppCompatActivity {

    @BindView(R.id.userImage)
    CircleImageView userImage;

    /**
     * Holds the photo-source dialog built in alertPopUp, so its button listeners, which run later,
     * can dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Local copy of a gallery pick, made in onActivityResult so the crop screen can be given a
     * file path.
     */
    private File mFileTemp;
    boolean isPictureTaken = false;

    /**
     * Request code for ImageCropActivity, whose result carries the cropped file path under
     * 'image-path'.
     */
    public final int REQUEST_CODE_UPDATE_PIC = 10;
    /**
     * Request code for the camera capture, matched in onActivityResult.
     */
    private final int TAKE_PICTURE   = 1;
    private final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Request code for the gallery chooser started by galleryIntent.
     */
    private final int REQUEST_GALLERY_IMAGE = 2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;
    @BindView(R.id.hearAboutEzer)
    Button hearAboutEzer;
    @BindView(R.id.progress)
    ProgressBar progress;
    /**
     * Set only when a multipart upload succeeds; checkValidations will not register while it is
     * null or empty.
     */
    private String uploadedImageURL;
    /**
     * URI of the image to crop. createImageFile sets it before the camera starts, and the gallery
     * branch sets it after copying. It is then sent as the 'ACTION' extra.
     */
    private String mCurrentPhotoPath = null;
    private final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * The order is relied on by index: 0 first name, 1 last name, 2 email, 3 password, 4 confirm
     * password, in checkValidations and loginDriver.
     */
    @BindViews({R.id.firstNameEditText,
            R.id.lastNameEditText,
            R.id.emailEditText,
            R.id.passwordEditText,
            R.id.confirmPasswordEditText})
    List<EditText> editTextFields;
    /**
     * Text returned by RegisterOptionsActivity; blank means no choice, and the button then shows
     * its default prompt.
     */
    private String rbValue = "";
    /**
     * Empty until optionApi succeeds; onViewsClick uses its size to choose between fetching and
     * reopening the cached list.
     */
    private List<RegisterOption> optionsList;
    /**
     * Index of the selected option, -1 for none; it is sent to the options screen and read back
     * from its result.
     */
    private int rbPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_driver);
        // Binding must come before setToolBar and the watcher loop, which both use the bound
        // views.
        ButterKnife.bind(this);
        setToolBar();
        // Created here so onViewsClick can test its size before any fetch.
        optionsList = new ArrayList<>();
        for(int index = 0; index < editTextFields.size(); index++){
            editTextFields.get(index).addTextChangedListener(new OnTextWatcher(editTextFields.get(index)));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void setToolBar() {
        toolbar.setBackgroundResource(R.color.colorGreen);
        setSupportActionBar(toolbar);
        // The title is shown through toolBarTitle instead, and the home arrow is handled in
        // onOptionsItemSelected by finishing the activity.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolBarTitle.setText(R.string.sign_up);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Takes no ids here; the bindings class attaches this handler to hearAboutEzer, buttonRegister
     * and imageLayout.
     */
    @OnClick
    void onViewsClick(View view) {
        switch (view.getId()){
            case R.id.buttonRegister:
                checkValidations();
                break;
            case R.id.hearAboutEzer:
                // Options are fetched only while the list is empty; after that the cached list,
                // with its selection flags, is reopened without another request.
                if(optionsList.size() > 0){
                    openRegisterOptions();
                }
                else{
                    optionApi();
                }
                break;
            case R.id.imageLayout:
                alertPopUp();
                break;
        }

    }

    /**
     * Checks in a fixed order and stops at the first failure, marking and focusing that field. The
     * register request is sent only when every check passes. Exceptions are printed and swallowed,
     * so a failure leaves the screen unchanged.
     */
    private void checkValidations() {
        try{
            String firstName = editTextFields.get(0).getText().toString().trim();
            String lastName = editTextFields.get(1).getText().toString().trim();
            final String email = editTextFields.get(2).getText().toString().trim();
            String password = editTextFields.get(3).getText().toString().trim();
            String confirmPassword = editTextFields.get(4).getText().toString().trim();
            String hearAboutEzerValue = hearAboutEzer.getText().toString();
            // Converts 10dp to pixels, rounding to nearest: at density 2.0 this is (int)(20 + 0.5)
            // = 20.
            int redRoundedCorner = (int) (10 * this.getResources().getDisplayMetrics().density + 0.5f);
            if (firstName.isEmpty()) {
                // Clears input that was only whitespace, so the field is truly empty.
                editTextFields.get(0).setText("");
                AppUtils.getInstance().setErrorBackground(redRoundedCorner, editTextFields.get(0));
                editTextFields.get(0).requestFocus();
            }
            else if(firstName.length() < 2){
                AppUtils.getInstance().showToast(this, getString(R.string.first_name_length_error));
                AppUtils.getInstance().setErrorBackground(redRoundedCorner, editTextFields.get(0));
                editTextFields.get(0).requestFocus();
            }
            else if(lastName.isEmpty()){
                editTextFields.get(1).setText("");
                AppUtils.getInstance().setErrorBackground(redRoundedCorner, editTextFields.get(1));
                editTextFields.get(1).requestFocus();
            }
            else if(lastName.length() < 2){
                AppUtils.getInstance().showToast(this, getString(R.string.last_name_length_error));
                AppUtils.getInstance().setErrorBackground(redRoundedCorner, editTextFields.get(1));
                editTextFields.get(1).requestFocus();
            }
            else if (email.isEmpty()) {
                editTextFields.get(2).setText("");
                AppUtils.getInstance().setErrorBackground(redRoundedCorner, editTextFields.get(2));
                editTextFields.get(2).requestFocus();
            }
            else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                AppUtils.getInstance().setErrorBackground(redRoundedCorner, editTextFields.get(2));
                AppUtils.getInstance().showToast(this, getString(R.string.valid_email));
                editTextFields.get(2).requestFocus();
            }
            else if (password.isEmpty()) {
                editTextFields.get(3).setText("");
                AppUtils.getInstance().setErrorBackground(redRoundedCorner, editTextFields.get(3));
                editTextFields.get(3).requestFocus();
            }
            else if (password.length() < 6) {
                AppUtils.getInstance().setErrorBackground(redRoundedCorner, editTextFields.get(3));
                AppUtils.getInstance().showToast(this, getString(R.string.password_length_error));
                editTextFields.get(3).requestFocus();
            }
            else if (confirmPassword.isEmpty()) {
                editTextFields.get(4).setText("");
                AppUtils.getInstance().setErrorBackground(redRoundedCorner, editTextFields.get(4));
                editTextFields.get(4).requestFocus();
            }
            else if (!password.equals(confirmPassword)) {
                // A mismatch only shows a toast; no field is marked or focused.
                AppUtils.getInstance().showToast(this, getString(R.string.confirm_password_not_matched));
            }
            else if(!AppUtils.getInstance().passwordValidation(password)){
                AppUtils.getInstance().showToast(this, getString(R.string.password_special_character_validations_message));
            }
            else if(uploadedImageURL == null || uploadedImageURL.equals("")) {
                setMessageDialog(getString(R.string.upload_image));
            }
            else if(hearAboutEzerValue.equalsIgnoreCase(getString(R.string.hear_about_ezer))){
                AppUtils.getInstance().setErrorBackground(redRoundedCorner, hearAboutEzer);
            }
            else {

                // The chosen option is sent as the button text, together with the current Firebase
                // token.
                SignUpRequest registerDriverRequest = new SignUpRequest(firstName, lastName, email, password,
                        uploadedImageURL,"", FirebaseInstanceId.getInstance().getToken(), hearAboutEzerValue);
                retrofit2.Call call = ApiClient.getClient().create(APIInterface.class).registerDriver(registerDriverRequest);
                APIMethod.getInstance().retrofitMethods(call, this, response -> {
                    // Only status 1 goes on to login; any other status does nothing here.
                    if (response.getStatus() == 1) {
                        loginDriver();
                    }
                }, true);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads email and password again from the fields instead of taking them as parameters, so it
     * depends on the fields being unchanged since registration.
     */
    private void loginDriver() {
        String emailAddress = editTextFields.get(2).getText().toString().trim();
        String passwordString = editTextFields.get(3).getText().toString().trim();
        retrofit2.Call call = ApiClient.getClient().create(APIInterface.class).getDriverLoginResponse(new AccountRequest(emailAddress,
                passwordString, "android", FirebaseInstanceId.getInstance().getToken(), Build.MODEL, "2.60"));

        APIMethod.getInstance().retrofitMethods(call, this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse response) {
                if (response.getStatus() == 1) {
                    try{
                        // The cast assumes the login call returns a DriverLoginResponse; any
                        // exception here is caught below and the user stays on this screen.
                        Driver driverResponse = (((DriverLoginResponse) response).getDriverLoginModel());
                        // Email and password are put on the model before it is saved, so the
                        // stored login includes them.
                        driverResponse.setEmail(emailAddress);
                        driverResponse.setPassword(passwordString);

                        AppUtils.getInstance().saveLoginPreferencesDriver(RegisterActivityDriver.this, driverResponse);
                        Intent verification = new Intent(RegisterActivityDriver.this, VerificationActivityDriver.class);
                        verification.putExtra("driverLoginModel", driverResponse);
                        startActivity(verification);
                        // finishAffinity also closes the screens below this one in the task, so
                        // going back does not return to sign-up.
                        finishAffinity();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }, true);

    }

    /**
     * Builds a dialog anchored at the bottom with camera, gallery and cancel buttons, and hides
     * the PDF button of the shared layout. The dialog is stored in the field before it is shown,
     * so the click lambdas can dismiss it.
     */
    private void alertPopUp() {
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams")
        View alertLayout = inflater.inflate(R.layout.layout_custom_dialog, null);
        Button cameraButton = alertLayout.findViewById(R.id.cameraButton);
        cameraButton.setOnClickListener(view -> {
            dialog.dismiss();
            pictureFomCamera();
        });
        Button galleryButton = alertLayout.findViewById(R.id.galleryButton);
        galleryButton.setOnClickListener(view -> {
            dialog.dismiss();
            galleryIntent();
        });
        Button cancelButton = alertLayout.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(view -> dialog.dismiss());
        Button selectPdf = alertLayout.findViewById(R.id.selectPdf);
        selectPdf.setVisibility(View.GONE);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(alertLayout);
        dialog = alert.create();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        // Clearing the dim flag leaves the screen behind the dialog undarkened.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        dialog.show();

    }

    /**
     * Needs both CAMERA and WRITE_EXTERNAL_STORAGE. If either is missing, it asks for both under
     * request code 0 and returns, and onRequestPermissionsResult calls it again once both are
     * granted.
     */
    void pictureFomCamera() {
        // Request camera and storage permissions if not yet granted
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    ex.printStackTrace();
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The camera app is handed a content URI from FileProvider rather than a raw
                    // file path.
                    Uri photoURI = FileProvider.getUriForFile(this,
                            "com.ezerapp.provider",
                            photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    // The photo is written to the file given in EXTRA_OUTPUT, and onActivityResult
                    // finds it again through mCurrentPhotoPath.
                    startActivityForResult(takePictureIntent, TAKE_PICTURE);
                }
            }
        }

    }

    /**
     * Creates an empty .jpg in the public Pictures directory, named 'JPEG_' plus the current time
     * as yyyyMMdd_HHmmss and '_', with a unique part added by createTempFile. It also sets
     * mCurrentPhotoPath, which the camera result step needs.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result of mkdirs is ignored. If the directory still does not exist, createTempFile
        // throws IOException, which pictureFomCamera catches.
        if (!storageDir.exists())
            storageDir.mkdirs();
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Keep a file: path to hand to the crop screen
        mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }

    /**
     * Asks only for storage permission, under request code 1, and onRequestPermissionsResult calls
     * this again once it is granted.
     */
    private void galleryIntent() {
        // Request storage permission if not yet granted
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // The picked item comes back as a URI in data.getData().
            startActivityForResult(Intent.createChooser(intent, "Select File"), REQUEST_GALLERY_IMAGE);
        }
    }


    /**
     * Chains camera or gallery result, then the crop screen, then the upload. Both image sources
     * end by starting ImageCropActivity with REQUEST_CODE_UPDATE_PIC, and that result's path is
     * uploaded. Code 101 carries the option selection back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cropping starts only on RESULT_OK and uses the path set by createImageFile before the
        // capture.
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK ) {
            try {
                Intent cropIntent = new Intent(this,ImageCropActivity.class);
                cropIntent.putExtra("ACTION", mCurrentPhotoPath);
                startActivityForResult(cropIntent, REQUEST_CODE_UPDATE_PIC);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        else if(requestCode == REQUEST_CODE_UPDATE_PIC && data != null){
            final String imagePath = data.getStringExtra("image-path");
            if(imagePath != null) {
                APIMethod.getInstance().uploadMultipart(imagePath, this, "driver", "user",  new ResultListener(){
                    @Override
                    public void resultSuccess(JsonObjectResponse response) {
                        isPictureTaken = true;
                        // Stored before the image loads, so validation passes even if Picasso
                        // fails to display it.
                        uploadedImageURL = ((UrlResponse) response).getUrl();
                        // The spinner shows while Picasso loads and is hidden in both its success
                        // and error callbacks.
                        progress.setVisibility(View.VISIBLE);
                        Picasso.with(RegisterActivityDriver.this).load(uploadedImageURL).placeholder(R.drawable.ic_profile_pic)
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
            }
        }
        else if (requestCode == REQUEST_GALLERY_IMAGE) {
            // Any result other than RESULT_CANCELED is treated as a pick.
            if (resultCode != RESULT_CANCELED) {
                try {
                    // The picked content is copied into a local file so the crop screen gets a
                    // file path, like the camera branch.
                    mFileTemp = PhotoHelper.createTempFile(this);
                    // try-with-resources closes both streams, even if the copy throws.
                    try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
                         FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp)) {
                        copyStream(inputStream, fileOutputStream);
                    }
                    mCurrentPhotoPath = String.format("file://%s", mFileTemp.getPath());
                    Intent cropIntent = new Intent(this,ImageCropActivity.class);
                    cropIntent.putExtra("ACTION", mCurrentPhotoPath);
                    startActivityForResult(cropIntent, REQUEST_CODE_UPDATE_PIC);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        else if(requestCode == 101 && resultCode == RESULT_OK){
            rbValue = data.getStringExtra("rbValue");
            // A blank result restores the default prompt, which checkValidations treats as no
            // choice.
            if(rbValue.trim().equals(""))
                hearAboutEzer.setText(R.string.hear_about_ezer);
            else
                hearAboutEzer.setText(rbValue);
            rbPosition = data.getIntExtra("rbPosition", -1);
            // Only the returned position is marked selected; with rbPosition -1, every option is
            // cleared.
            for(int index = 0; index < optionsList.size(); index ++){
                if(rbPosition == index)
                    optionsList.get(index).setSelected(true);
                else
                    optionsList.get(index).setSelected(false);
            }
            // The last entry is the free-text "Other" option
            if(optionsList.size() == (rbPosition + 1)){
                optionsList.get(rbPosition).setValue(rbValue);
            }
        }

    }

    /**
     * Copies in chunks of up to 1024 bytes until read returns -1; a 3000-byte image may go as
     * 1024, 1024 and 952. Neither stream is closed here; the caller's try-with-resources does
     * that.
     */
    private static void copyStream(InputStream input, OutputStream output) throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Codes 0 and 1 match the requests in pictureFomCamera and galleryIntent. When the permission
     * is granted, the original action runs again; otherwise a toast names the permission needed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 0) {
            // Code 0 asked for two permissions, so both results must be granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                pictureFomCamera();
            else
                AppUtils.getInstance().showToast(this, getString(R.string.camera_permission_required));
        }
        else if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                galleryIntent();
            else
                AppUtils.getInstance().showToast(this, getString(R.string.storage_permissiom));
        }
    }


    /**
     * Non-cancelable message dialog titled with the app name; only OK closes it.
     */
    private void setMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * Sends the cached list, the current text and the current position in a bundle under
     * 'arrayList'. The cast holds because onCreate creates optionsList as an ArrayList.
     */
    private void openRegisterOptions(){
        Intent hearAboutEzer = new Intent(RegisterActivityDriver.this, RegisterOptionsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("categories", (ArrayList<? extends android.os.Parcelable>) optionsList);
        bundle.putString("rbValue", rbValue);
        bundle.putInt("rbPosition", rbPosition);
        hearAboutEzer.putExtra("arrayList", bundle);
        hearAboutEzer.putExtra("userType", "Driver");
        startActivityForResult(hearAboutEzer, 101);
    }

    /**
     * On status 1, adds the fetched options, appends an 'Other' entry with an empty value as the
     * last item, then opens the options screen. Any other status leaves the list unchanged, so the
     * next click fetches again.
     */
    private void optionApi() {
        retrofit2.Call call = ApiClient.getClient().create(APIInterface.class).getCustomRegisterOptions();
        APIMethod.getInstance().retrofitMethods(call, this, response -> {
            if (response.getStatus() == 1) {
                optionsList.addAll(Arrays.asList(((HearAboutEzerResponse)response).getHearAboutEzerModels()));
                optionsList.add(new RegisterOption("Other", "", false));
                openRegisterOptions();
            }
        }, true);
    }
}
