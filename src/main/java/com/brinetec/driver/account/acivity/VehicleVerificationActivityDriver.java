/*
 * Collects a driver's vehicle details (make, model, year, license plate, a vehicle type and six
 * photos) and submits them to the server. onCreate builds six photo slots shown in a RecyclerView,
 * whose adapter calls back into addPhoto and deletePhoto, and fetches the vehicle types used by a
 * bottom-sheet picker. A photo goes from addPhoto, which remembers the slot, through a camera or
 * gallery result in onActivityResult to uploadImage, which stores the returned URL in that
 * remembered slot. Pressing Complete validates everything and, on server success, reports back by
 * local broadcast or by setResult, depending on how the screen was opened.
 */
package com.brinetec.driver.account.acivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.callback.ResultListener;
import com.brinetec.customer.account.model.UrlResponse;
import com.brinetec.customer.account.model.VehicleTypesResponse;
import com.brinetec.customer.order.model.ImageUpload;
import com.brinetec.driver.account.model.DriverLocation;
import com.brinetec.driver.account.model.VehicleType;
import com.brinetec.driver.account.model.VehicleVerificationModel;
import com.brinetec.driver.account.model.VehicleRequest;
import com.brinetec.driver.adapter.VehicleVerificationRecyclerViewAdaptor;
import com.brinetec.helper.AppUtils;
import com.brinetec.helper.PhotoHelper;
import com.brinetec.utils.Constants;
import com.brinetec.utils.OnTextWatcher;
import com.ezerapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class VehicleVerificationActivityDriver extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.vehicle_type_text)
    TextView vehicle_type_text;
    @BindView(R.id.spinnedClicked)
    RelativeLayout spinnedView;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    /**
     * Order is fixed by the annotation: index 0 is make, 1 model, 2 year, 3 license plate, and
     * checkValdations reads the fields by these indexes.
     */
    @BindViews({R.id.makeEditText, R.id.modelEditText, R.id.yearEditText, R.id.licenseEditText})
    List<EditText> editTextFields;
    AlertDialog alertDialog;
    /**
     * Vehicle types exactly as the server returned them. Picker positions index into this list. It
     * stays null until the first successful fetch, and showVehicleTypeBottomSheet treats null as
     * not loaded.
     */
    List<VehicleType> vehicleTypesNameArrayList;
    /**
     * Holds an entry named by R.string.vehicle_type at index 0, followed by the same server types,
     * so its positions are shifted by one from vehicleTypesNameArrayList.
     */
    ArrayList<VehicleType> vehicleTypesArrayList;
    VehicleVerificationRecyclerViewAdaptor vehicleverfificationRecyclerViewAdaptor;
    /**
     * Set only by the picker's OK button. While false, validation highlights the type selector.
     */
    private boolean isVehicleSelected;
    /**
     * Id of the type picked in the sheet, sent as the request's vehicleTypeId.
     */
    private String vehicleTypeId;
    private com.google.android.material.bottomsheet.BottomSheetDialog bottomDialog;
    /**
     * Position in vehicleTypesNameArrayList, kept between openings so the picker reopens on the
     * last choice. It starts at 0, so pressing OK without scrolling picks the first server type.
     */
    private int selectedVehicleTypeIndex = 0;
    /**
     * The two request codes are handed to PhotoHelper.alertPopUp and matched again in
     * onActivityResult.
     */
    private final int REQUEST_IMAGE_CAPTURE = 1;
    private final int REQUEST_GALLERY_IMAGE = 2;
    /**
     * Receives a copy of the picked gallery content before upload.
     */
    private File mFileTemp;
    /**
     * Six slots in fixed order: 0 insurance, 1 registration, 2 front, 3 right, 4 left, 5 back.
     * Validation and the request read them by index, so the addData calls in onCreate must keep
     * this order.
     */
    ArrayList<VehicleVerificationModel> vehicleVerificationModels;
    /**
     * Slot chosen by the latest addPhoto; uploadImage writes the uploaded URL into it.
     */
    VehicleVerificationModel selectedVehicleVerificationModel;
    boolean isInitialSet = false;
    /**
     * Read from the launching intent and echoed back unchanged in every result or broadcast this
     * screen sends.
     */
    private boolean IsPersonalInfoSubmitted = false;
    /**
     * Chooses the reply channel: true sends setResult with RESULT_OK, false sends the
     * "updateVerificationActivity" local broadcast.
     */
    private boolean isOpenFromVerificationActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_verification_driver);
        ButterKnife.bind(this);
        setToolBar();
        vehicleVerificationModels = new ArrayList<>();
        addData("Photo of Insurance");
        addData("Photo of Registration");
        addData("Vehicle Front");
        addData("Vehicle Right-Side");
        addData("Vehicle Left-Side");
        addData("Vehicle back");

        // Each edit text gets its own OnTextWatcher built around that same field.
        for (int i = 0; i < editTextFields.size(); i++) {
            editTextFields.get(i).addTextChangedListener(new OnTextWatcher(editTextFields.get(i)));
        }

        vehicleverfificationRecyclerViewAdaptor = new VehicleVerificationRecyclerViewAdaptor(this, vehicleVerificationModels);
        recyclerView.setAdapter(vehicleverfificationRecyclerViewAdaptor);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The fetch starts at once so the picker usually has data by the first tap. If it has not
        // arrived yet, tapping the selector fetches again instead of opening.
        getVehicleTypes();

        Intent intent = getIntent();
        if (intent != null) {
            // When launched for a result, the caller's package is checked first, and a caller from
            // any package other than "com.ezerapp" makes the screen finish without reading the
            // extras. A null calling activity passes the check.
            if (intent.getBooleanExtra("startActivityForResult", false)) {
                try {
                    ComponentName componentName;
                    componentName = this.getCallingActivity();

                    if (componentName != null && !componentName.getPackageName().equals("com.ezerapp")) {
                        Log.w("TAG", "Calling activity" + componentName.getPackageName() + " is not trusted. Not forwarding intent.");
                        finish();
                        return;
                    }
                    IsPersonalInfoSubmitted = intent.getBooleanExtra("IsPersonalInfoSubmitted", false);
                    isOpenFromVerificationActivity = intent.getBooleanExtra("IsOpenFromVerificationActivity", false);
                } catch (ActivityNotFoundException exception) {
                    Log.e("TAG", "Can't find activity: ");
                    finish();
                    return;
                }
            } else {
                // Plain launches read the same two extras without the caller check.
                IsPersonalInfoSubmitted = intent.getBooleanExtra("IsPersonalInfoSubmitted", false);
                isOpenFromVerificationActivity = intent.getBooleanExtra("IsOpenFromVerificationActivity", false);
            }
        }
    }

    /**
     * super finishes the activity first, then the broadcast with VehicleInformationSaved false is
     * sent, whatever isOpenFromVerificationActivity holds.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResultForPersonalVerification();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void setToolBar() {
        toolbar.setBackgroundResource(R.color.colorGreen);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolBarTitle.setText(R.string.sign_up);
    }

    /**
     * Up navigation chooses the same channel as a successful submit, but always reports
     * VehicleInformationSaved as false. Both branches finish the activity.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (!isOpenFromVerificationActivity) {
                setResultForPersonalVerification();
            }
            else{
                Intent intent = new Intent();
                intent.putExtra("VehicleInformationSaved",false);
                intent.putExtra("IsPersonalInfoSubmitted",IsPersonalInfoSubmitted);
                setResult(Activity.RESULT_OK, intent);
                finish();

            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reports through LocalBroadcastManager with the action "updateVerificationActivity" instead of
     * setResult, so a receiver must listen for that action. VehicleInformationSaved is always
     * false here.
     */
    private void setResultForPersonalVerification() {
        Intent intent = new Intent("updateVerificationActivity");
        intent.putExtra("VehicleInformationSaved", false);
        intent.putExtra("IsPersonalInfoSubmitted", IsPersonalInfoSubmitted);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        finish();
    }

    /**
     * Sends the driver Id from user defaults, wrapped in DriverLocation. On status 1 both lists
     * are rebuilt from scratch, so a repeat call replaces earlier data. Example: server types [A,
     * B] give the name list [A, B] and the other list [placeholder, A, B]. An exception from the
     * cast is only logged, which can leave the lists empty or partly filled.
     */
    private void getVehicleTypes() {
        retrofit2.Call vehicleTypesCall = ApiClient.getClientWithHeader(this).create(APIInterface.class).getVehicleTypes(new DriverLocation(AppUtils.getInstance().getStringFromUserDefaults(this, "Id")));
        APIMethod.getInstance().retrofitMethods(vehicleTypesCall, this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse response) {
                if (response.getStatus() == 1) {
                    vehicleTypesArrayList = new ArrayList<>();
                    vehicleTypesNameArrayList = new ArrayList<>();
                    try {
                        VehicleType vehicleType = new VehicleType();
                        vehicleType.setName(getString(R.string.vehicle_type));
                        vehicleTypesArrayList.add(vehicleType);
                        vehicleTypesNameArrayList.addAll(Arrays.asList(((VehicleTypesResponse) response).getVehicleTypes()));
                        vehicleTypesArrayList.addAll(Arrays.asList(((VehicleTypesResponse) response).getVehicleTypes()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, true);

    }

    /**
     * A new slot carries only its label. Its URL starts unset, and validation counts an unset URL
     * as a missing photo.
     */
    private void addData(String imageType) {
        VehicleVerificationModel vehicleVerificationModel = new VehicleVerificationModel();
        vehicleVerificationModel.setImageType(imageType);
        vehicleVerificationModels.add(vehicleVerificationModel);
    }

    /**
     * Called from the adapter. The slot is stored before the chooser opens so the later upload
     * lands in it. Only one slot is remembered, so choosing another slot before an upload returns
     * redirects that upload.
     */
    public void addPhoto(VehicleVerificationModel vehicleVerificationModel) {
        selectedVehicleVerificationModel = vehicleVerificationModel;
        alertDialog = PhotoHelper.alertPopUp(this, REQUEST_GALLERY_IMAGE, REQUEST_IMAGE_CAPTURE);
    }

    /**
     * Asks the server to delete the image at the slot's URL. The slot is cleared to "" only on
     * status 1; otherwise the photo stays shown.
     */
    public void deletePhoto(VehicleVerificationModel vehicleVerificationModel) {
        ImageUpload deleteImageRequest = new ImageUpload();
        deleteImageRequest.setImage(vehicleVerificationModel.getImageURL());
        deleteImageRequest.setImageType(Constants.ImageType.user.name());
        deleteImageRequest.setRole(Constants.Roles.driver.name());
        retrofit2.Call<JsonObjectResponse> deleteImageCall = ApiClient.getClient().create(APIInterface.class).deleteImage(deleteImageRequest);
        APIMethod.getInstance().retrofitMethods(deleteImageCall, this, new ResultListener() {
            @Override
            public void resultSuccess(JsonObjectResponse response) {
                if (response.getStatus() == 1) {
                    vehicleVerificationModel.setImageURL("");
                    vehicleverfificationRecyclerViewAdaptor.notifyDataSetChanged();
                }
            }
        }, true);
    }

    /**
     * The binding class routes both the type selector and the Complete button here.
     */
    @OnClick({R.id.spinnedClicked, R.id.buttonComplete})
    void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.spinnedClicked: {
                showVehicleTypeBottomSheet();
                break;
            }
            case R.id.buttonComplete: {
                checkValdations();
                break;
            }
        }
    }

    /**
     * All four field checks run, so every empty field is highlighted at once. Each photo check
     * also requires isValid, so only the first missing photo is reported, and only after the
     * fields pass. Example: with make empty and the insurance photo missing, make is highlighted
     * and no snackbar appears.
     */
    private void checkValdations() {
        String make = editTextFields.get(0).getText().toString().trim();
        String model = editTextFields.get(1).getText().toString().trim();
        String year = editTextFields.get(2).getText().toString().trim();
        String licensePlate = editTextFields.get(3).getText().toString().trim();

        // Convert 10dp to pixels
        int borderWidthPixels = (int) (10 * getResources().getDisplayMetrics().density + 0.5f);
        int selectedYearPickerValue = Calendar.getInstance().get(Calendar.YEAR);

        boolean isValid = true;
        if (make.isEmpty()) {
            AppUtils.getInstance().setErrorBackground(borderWidthPixels, editTextFields.get(0));
            isValid = false;
        }
        if (model.isEmpty()) {
            AppUtils.getInstance().setErrorBackground(borderWidthPixels, editTextFields.get(1));
            isValid = false;
        }
        if (year.isEmpty()) {
            AppUtils.getInstance().setErrorBackground(borderWidthPixels, editTextFields.get(2));
            isValid = false;
        }

        // A year is valid up to the device's current calendar year; current year plus one is
        // rejected with a toast.
        if (!year.isEmpty() && Integer.parseInt(year) > selectedYearPickerValue) {
            AppUtils.getInstance().setErrorBackground(borderWidthPixels, editTextFields.get(2));
            AppUtils.getInstance().showToast(this, "Year should less than or equals to current year!!");
            isValid = false;

        }
        if (licensePlate.isEmpty()) {
            AppUtils.getInstance().setErrorBackground(borderWidthPixels, editTextFields.get(3));
            isValid = false;
        }
        // The selector stays highlighted until OK is pressed in the picker.
        if (!isVehicleSelected) {
            AppUtils.getInstance().setErrorBackground(borderWidthPixels, spinnedView);
            isValid = false;
        }
        if (((vehicleVerificationModels.get(0).getImageURL() == null || vehicleVerificationModels.get(0).getImageURL().equals("")) && isValid)) {
            AppUtils.getInstance().showSnackBar(getApplicationContext(), rootView, getString(R.string.photoOfInsurance));
            isValid = false;
        }
        if (((vehicleVerificationModels.get(1).getImageURL() == null || vehicleVerificationModels.get(1).getImageURL().equals("")) && isValid)) {
            AppUtils.getInstance().showSnackBar(getApplicationContext(), rootView, getString(R.string.photoOfRegistration));
            isValid = false;
        }
        if (((vehicleVerificationModels.get(2).getImageURL() == null || vehicleVerificationModels.get(2).getImageURL().equals("")) && isValid)) {
            AppUtils.getInstance().showSnackBar(getApplicationContext(), rootView, getString(R.string.photoOfVehicleFrontRequired));
            isValid = false;
        }
        if (((vehicleVerificationModels.get(3).getImageURL() == null || vehicleVerificationModels.get(3).getImageURL().equals("")) && isValid)) {
            AppUtils.getInstance().showSnackBar(getApplicationContext(), rootView, getString(R.string.photoOfVehicleRightRequired));
            isValid = false;
        }
        if (((vehicleVerificationModels.get(4).getImageURL() == null || vehicleVerificationModels.get(4).getImageURL().equals("")) && isValid)) {
            AppUtils.getInstance().showSnackBar(getApplicationContext(), rootView, getString(R.string.photoOfVehicleLeftRequired));
            isValid = false;
        }
        if (((vehicleVerificationModels.get(5).getImageURL() == null || vehicleVerificationModels.get(5).getImageURL().equals("")) && isValid)) {
            AppUtils.getInstance().showSnackBar(getApplicationContext(), rootView, getString(R.string.photoOfVehicleBackRequired));
            isValid = false;
        }

        // The request uses the trimmed texts and the six slot URLs, and the bed image receives the
        // same slot 5 URL as the back image.
        if (isValid) {
            VehicleRequest vehicleRequest = new VehicleRequest();
            vehicleRequest.setDriverId(AppUtils.getInstance().getStringFromUserDefaults(this, "Id"));
            vehicleRequest.setMake(make);
            vehicleRequest.setLicensePlate(licensePlate);
            vehicleRequest.setModel(model);
            vehicleRequest.setYear(year);
            vehicleRequest.setVehicleTypeId(vehicleTypeId);
            vehicleRequest.setInsuranceImage(vehicleVerificationModels.get(0).getImageURL());
            vehicleRequest.setRegistrationImage(vehicleVerificationModels.get(1).getImageURL());
            vehicleRequest.setFrontImage(vehicleVerificationModels.get(2).getImageURL());
            vehicleRequest.setRightImage(vehicleVerificationModels.get(3).getImageURL());
            vehicleRequest.setLeftImage(vehicleVerificationModels.get(4).getImageURL());
            vehicleRequest.setBackImage(vehicleVerificationModels.get(5).getImageURL());
            vehicleRequest.setBedImage(vehicleVerificationModels.get(5).getImageURL());

            retrofit2.Call<JsonObjectResponse> vehicleRegisterCall = ApiClient.getClientWithHeader(this).create(APIInterface.class).addVehicleDetails(vehicleRequest);
            APIMethod.getInstance().retrofitMethods(vehicleRegisterCall, this, new ResultListener() {
                @Override
                public void resultSuccess(JsonObjectResponse response) {
                    // Only status 1 sends VehicleInformationSaved true, over the channel chosen by
                    // isOpenFromVerificationActivity; any other status leaves the screen open.
                    if (response.getStatus() == 1) {
                        if (!isOpenFromVerificationActivity) {
                            Intent intent = new Intent("updateVerificationActivity");
                            intent.putExtra("VehicleInformationSaved", true);
                            intent.putExtra("IsPersonalInfoSubmitted", IsPersonalInfoSubmitted);
                            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                            finish();
                        }
                        else{
                            Intent intent = new Intent();
                            intent.putExtra("VehicleInformationSaved",true);
                            intent.putExtra("IsPersonalInfoSubmitted",IsPersonalInfoSubmitted);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            }, true);


        }

    }

    /**
     * Both branches first dismiss the chooser dialog. The camera branch runs only on RESULT_OK.
     * The gallery branch runs for any result other than RESULT_CANCELED, copies the picked content
     * into a new temp file, then uploads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            try {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                if (resultCode != Activity.RESULT_CANCELED) {
                    uploadImage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_GALLERY_IMAGE) {
            try {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                if (resultCode != Activity.RESULT_CANCELED) {
                    mFileTemp = PhotoHelper.createTempFile(this);
                    // try-with-resources closes both streams even when the copy throws. The
                    // IOException is caught below, so the upload is then skipped.
                    try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
                         FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp)) {
                        PhotoHelper.copyStream(inputStream, fileOutputStream);
                    }

                    uploadImage();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compresses the file at PhotoHelper.mCurrentPhotoPath and uploads it as a driver user image.
     * On success the returned URL goes into the remembered slot and the list redraws. Any
     * exception is only logged and leaves the slot unchanged.
     */
    private void uploadImage() {
        try {
            String path = PhotoHelper.compressImage(this, PhotoHelper.mCurrentPhotoPath);
            APIMethod.getInstance().uploadMultipart(path, this, Constants.Roles.driver.name(), Constants.ImageType.user.name(), new ResultListener() {
                @Override
                public void resultSuccess(JsonObjectResponse response) {
                    selectedVehicleVerificationModel.setImageURL(((UrlResponse) response).getUrl());
                    vehicleverfificationRecyclerViewAdaptor.notifyDataSetChanged();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 0 opens the camera only when the first two grants are both given; code 1 opens
     * the gallery when the first grant is given. A denial in either case shows the same
     * camera-permission toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                PhotoHelper.pictureFomCamera(this, REQUEST_IMAGE_CAPTURE);
            } else {
                AppUtils.getInstance().showToast(this, getString(R.string.camera_permission_required));
            }
        } else if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhotoHelper.galleryIntent(this, REQUEST_GALLERY_IMAGE);
            } else {
                AppUtils.getInstance().showToast(this, getString(R.string.camera_permission_required));
            }
        }
    }

    /**
     * OK copies the name and id at selectedVehicleTypeIndex, marks a type as chosen and restores
     * the normal selector background, which clears any error highlight. Cancel keeps the previous
     * choice.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.okButton: {
                isVehicleSelected = true;
                VehicleType vehicleType = vehicleTypesNameArrayList.get(selectedVehicleTypeIndex);
                vehicle_type_text.setText(vehicleType.getName());
                vehicleTypeId = vehicleType.getId();
                spinnedView.setBackgroundResource(R.drawable.drawable_edit_text_background);
                bottomDialog.dismiss();
                break;
            }
            case R.id.cancelButton: {
                bottomDialog.dismiss();
                break;
            }
        }
    }

    /**
     * If the types have not loaded, a new fetch starts and the sheet stays closed, so the user
     * must tap again. Each opening builds a new dialog, and because it is not cancelable it closes
     * only through OK or Cancel.
     */
    private void showVehicleTypeBottomSheet() {
        if (vehicleTypesNameArrayList == null) {
            getVehicleTypes();
            return;
        }
        bottomDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(this);
        bottomDialog.setContentView(R.layout.layout_custom_dialog_vehicle_type);
        Button okButton = bottomDialog.findViewById(R.id.okButton);
        Button cancelButton = bottomDialog.findViewById(R.id.cancelButton);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        bottomDialog.setCancelable(false);
        bottomDialog.show();
        NumberPicker vehiclePicker = bottomDialog.findViewById(R.id.vehicle_picker);

        String[] vehicleNames = getVehicleName();
        // The default minimum of 0 and a maximum of length − 1 give one picker value per name; for
        // example, 3 types give values 0 to 2, matching the displayed array.
        vehiclePicker.setMaxValue(vehicleNames.length - 1);
        vehiclePicker.setDisplayedValues(vehicleNames);
        vehiclePicker.setValue(selectedVehicleTypeIndex);

        // The third lambda argument is the new value, and OK later reads it.
        vehiclePicker.setOnValueChangedListener((numberPicker, i, i1) -> selectedVehicleTypeIndex = i1);
    }

    /**
     * Names keep server order, so array position i matches picker value i and list index i.
     */
    private String[] getVehicleName() {
        String[] strings = new String[vehicleTypesNameArrayList.size()];
        Log.e("VehicleName", String.valueOf(vehicleTypesNameArrayList.size()));
        for (int i = 0; i < vehicleTypesNameArrayList.size(); i++) {
            strings[i] = vehicleTypesNameArrayList.get(i).getName();
        }
        return strings;
    }
}
