/*
 * Collects the details of an item being shipped: delivery instructions, a weight, and up to five
 * photos or PDFs, each uploaded right away so that only its server URL is kept. The add button
 * opens a bottom sheet. Camera, gallery or PDF is then launched through the host activity, after
 * any needed permission is granted, and the result comes back to onActivityResult. There the
 * picked content is copied into a temp file and uploaded, and the returned URL is appended to
 * itemsImagesList, which the horizontal adapter and the progress bar both read. The done button
 * runs validations, then a cost request, then a move to the review screen carrying the filled
 * orderCostModel.
 */
package com.brinetec.customer.order.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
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
import com.brinetec.callback.AdapterNotifyListener;
import com.brinetec.callback.ResultListener;
import com.brinetec.customer.account.model.UrlResponse;
import com.brinetec.customer.order.model.CostModelResponse;
import com.brinetec.customer.order.model.ScheduledOrder;
import com.brinetec.customer.order.activity.OrderActivity;
import com.brinetec.customer.order.adapters.ItemImageAdapter;
import com.brinetec.driver.account.model.ShippingItem;
import com.brinetec.helper.AppUtils;
import com.brinetec.helper.PhotoHelper;
import com.brinetec.utils.CommonMethods;
import com.brinetec.utils.Constants;
import com.brinetec.utils.OnTextWatcher;
import com.ezerapp.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import retrofit2.Call;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the bottom sheet's buttons and as the adapter's notify
 * callback; orderTypeSelected comes from OrderTypeFragment and is forwarded on both cancel and
 * done.
 */
public class ItemImageFragment extends OrderTypeFragment implements View.OnClickListener, AdapterNotifyListener {
    @BindView(R.id.rootLayout)
    ScrollView rootLayout;
    @BindView(R.id.descriptionText)
    TextView descriptionText;

    @BindView(R.id.itemImagesRecyclerView)
    RecyclerView itemImagesRecyclerView;

    @BindView(R.id.itemImage)
    ImageView itemImage;
    @BindView(R.id.imageProgressBar)
    ProgressBar imageProgressBar;
    @BindView(R.id.iconAddMore)
    ImageButton iconAddMore;
    /**
     * The order of the ids fixes the indexes: 0 is the done button, 1 is the outer cancel button.
     */
    @BindViews({R.id.doneButton, R.id.cancelButtonOuter})
    List<Button> buttonList;
    /**
     * Index 0 is the instructions field and index 1 the weight field; validations and apiCost read
     * them by these indexes.
     */
    @BindViews({R.id.instructionsEditText, R.id.weightEditText})
    List<EditText> editTextList;
    /**
     * Activity request codes for the camera and the gallery; PDF picking uses the literal 106, and
     * permission requests use 0, 1 and 105.
     */
    private final int REQUEST_IMAGE_CAPTURE = 1;
    private final int REQUEST_GALLERY_IMAGE = 2;
    private String mCurrentPhotoPath = null;
    private CommonMethods commonMethods;
    /**
     * Server URLs of the uploaded files, passed by reference to the adapter and later to the
     * shipping item; the click handler caps it at five entries.
     */
    private ArrayList<String> itemsImagesList;
    private ItemImageAdapter adapterItemImage;
    private BottomSheetDialog bottomDialog;
    private OrderActivity orderActivity;
    /**
     * Parcelable order from the "object" argument; apiCost fills in weight, prices, images and
     * description, then it is handed on to the next screen.
     */
    private ScheduledOrder orderCostModel;
    /**
     * Copy target for gallery and PDF picks; it always gets a fixed file name, so each pick
     * overwrites the previous temp file of the same type.
     */
    private File mFileTemp;
    public boolean immediateOrderEnable = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_description, container, false);
        // Binding must run before initViews, which reads the bound edit texts.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // Requires arguments holding a parcelable under "object"; without arguments,
        // getArguments() returns null and this line throws.
        orderCostModel = getArguments().getParcelable("object");
        commonMethods = new CommonMethods(getContext());
        // Both fields get the same watcher type with the value 3 and this context.
        editTextList.get(0).addTextChangedListener(new OnTextWatcher(editTextList.get(0), 3, getContext()));
        editTextList.get(1).addTextChangedListener(new OnTextWatcher(editTextList.get(1), 3, getContext()));
        // The list is created only when the view is built, so URLs collected earlier survive pause
        // and resume.
        itemsImagesList = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume because toolBarMethods and the permission toasts use it.
        orderActivity = (OrderActivity) getActivity();
        toolBarMethods();
        // With no uploads yet, the same reset as an empty-adapter notification puts the screen in
        // its empty state.
        if (itemsImagesList != null && itemsImagesList.size() == 0)
            onAdapterNotify(0);
        // Builds a new adapter over the same list each time, so already uploaded URLs reappear
        // after returning to this screen.
        setRecyclerView();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets the multi-line instructions field scroll inside the outer ScrollView: the parent
        // may not intercept touches until the finger lifts, and returning false keeps normal text
        // handling.
        editTextList.get(0).setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return false;
        });
    }

    @OnClick({ R.id.doneButton, R.id.cancelButtonOuter, R.id.iconAddMore, R.id.itemImage})
    void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.cancelButtonOuter:
                // Cancelling resets the inherited order type to 1 before going back.
                orderTypeSelected = 1;
                getActivity().onBackPressed();
                break;
            case R.id.doneButton:
                validations();
                break;
            // Tapping the preview image has no break, so it falls through and acts like the add
            // button.
            case R.id.itemImage:

            case R.id.iconAddMore:
                // Five uploads is the limit; for example, with 4 URLs the picker opens, and with 5
                // a toast is shown instead.
                if (itemsImagesList.size() != 5) {
                    alertPopUp();
                } else {
                    AppUtils.getInstance().showToast(getActivity(), getResources().getString(R.string.upload_image_validation));
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Initializing the Recycler for Images
     */
    private void setRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        itemImagesRecyclerView.setLayoutManager(layoutManager);
        // The adapter shares this fragment's list and calls back here through
        // AdapterNotifyListener.
        adapterItemImage = new ItemImageAdapter(getContext(), itemsImagesList, this, false);
        itemImagesRecyclerView.setAdapter(adapterItemImage);
    }

    /**
     * Alert Pop up view to select pictures from gallery and camera
     */
    private void alertPopUp() {
        // A new sheet is built on each tap and kept in a field so onClick can dismiss it. Since it
        // is not cancelable, only its buttons close it.
        bottomDialog = new BottomSheetDialog(getActivity());
        bottomDialog.setContentView(R.layout.layout_custom_dialog);
        Button cameraButton = bottomDialog.findViewById(R.id.cameraButton);
        Button galleryButton = bottomDialog.findViewById(R.id.galleryButton);
        Button cancelButton = bottomDialog.findViewById(R.id.cancelButton);
        Button selectPdf = bottomDialog.findViewById(R.id.selectPdf);

        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        selectPdf.setOnClickListener(this);
        bottomDialog.setCancelable(false);
        bottomDialog.show();
    }

    /**
     * Method to launch Camera
     */
    private void pictureFomCamera() {
        // The camera needs both camera and storage access; if either is missing, both are
        // requested with code 0, and onRequestPermissionsResult calls this method again once both
        // are granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    // Besides returning the file, createImageFile stores its path in
                    // mCurrentPhotoPath for the result handler.
                    photoFile = createImageFile();
                } catch (Exception ex) {
                ex.printStackTrace();
                }
                if (photoFile != null) {
                    // The camera app is given a FileProvider content URI to write the full image
                    // into; the authority has to match a provider declared in the app manifest.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(getActivity(),
                                    "com.ezerapp.provider",
                                    photoFile));
                    // Started from the activity with code 1, so the result is matched in
                    // onActivityResult by that code.
                    getActivity().startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        }
    }

    /**
     * Function to create image from camera
     */
    private File createImageFile() {
        // Picks the photo location by API level. On 30 and up it uses the app-specific external
        // directory when storage is mounted, otherwise internal files. Below 30 it always uses a
        // subfolder of the public Pictures directory, without checking mount state.
        File image = null;
        String state = Environment.getExternalStorageState();

        if (Build.VERSION.SDK_INT >= 30) {
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                // The trailing slash plus "/..." gives a double slash, which File tolerates when
                // building the folder path.
                String path = getActivity().getExternalFilesDir(null)+"/";
                File folder = new File(path + "/Ezer");

                if (!folder.exists()) {
                    folder.mkdirs();
                }
                image = new File(folder.getAbsolutePath(), "temp_photo.jpeg");
            } else {
                image = new File(getActivity().getFilesDir(), "temp_photo.jpeg");
            }
        } else {
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

            File folder = new File(file.getAbsolutePath() + "/Ezer");

            if (!folder.exists()) {
                folder.mkdirs();
            }
            image = new File(folder, "temp_photo.jpeg");
        }
        mCurrentPhotoPath = String.format("file://%s", image.getPath());
        return image;
    }

    /**
     * Resolves the same locations as createImageFile but stores the result in mFileTemp and leaves
     * mCurrentPhotoPath alone; below API 30 it also falls back to internal files when external
     * storage is not mounted.
     */
    private void createTempFile() {
        String state = Environment.getExternalStorageState();

        if (Build.VERSION.SDK_INT >= 30) {
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                String path = getActivity().getExternalFilesDir(null) +"/";
                File folder = new File(path + "/Ezer");
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                mFileTemp = new File(folder.getAbsolutePath(), "temp_photo.jpeg");
            } else {
                mFileTemp = new File(getActivity().getFilesDir(), "temp_photo.jpeg");
            }
        } else {
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

                File folder = new File(file.getAbsolutePath() + "/Ezer");

                if (!folder.exists()) {
                    folder.mkdirs();
                }

                mFileTemp = new File(folder.getAbsolutePath(), "temp_photo.jpeg");
            } else {
                mFileTemp = new File(getActivity().getFilesDir(), "temp_photo.jpeg");
            }
        }
    }

    /**
     * Same location rules as createTempFile but with a .pdf name, so a PDF pick and a gallery pick
     * do not share a file.
     */
    private void createTempPdfFile() {
        String state = Environment.getExternalStorageState();

        if (Build.VERSION.SDK_INT >= 30) {
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                String path = getActivity().getExternalFilesDir(null) +"/";
                File folder = new File(path + "/Ezer");
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                mFileTemp = new File(folder.getAbsolutePath(), "temp_photo.pdf");
            } else {
                mFileTemp = new File(getActivity().getFilesDir(), "temp_photo.pdf");
            }
        } else {
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

                File folder = new File(file.getAbsolutePath() + "/Ezer");

                if (!folder.exists()) {
                    folder.mkdirs();
                }

                mFileTemp = new File(folder.getAbsolutePath(), "temp_photo.pdf");
            } else {
                mFileTemp = new File(getActivity().getFilesDir(), "temp_photo.pdf");
            }
        }
    }

    /**
     * Method to launch Gallery
     */
    private void galleryIntent() {
        // Gallery picking only asks for the storage permission, with code 1, and is retried after
        // it is granted.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            Intent intent = new Intent();
            // Any image type through a chooser; the result comes back as a content URI under code
            // 2.
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            getActivity().startActivityForResult(
                    Intent.createChooser(intent, "Select File"),
                    REQUEST_GALLERY_IMAGE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each choice launches its flow and then closes the sheet, even when the launch turned
            // into a permission request.
            case R.id.cameraButton:
                pictureFomCamera();
                bottomDialog.dismiss();
                break;
            case R.id.galleryButton:
                galleryIntent();
                bottomDialog.dismiss();
                break;
            case R.id.selectPdf:
                pickPdfFile();
                bottomDialog.dismiss();
                break;
            case R.id.cancelButton:
                bottomDialog.dismiss();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results carry no data here; the image is already in the file whose path was saved
        // before launch.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            getItemImageUrl(mCurrentPhotoPath);
        } else if (requestCode == REQUEST_GALLERY_IMAGE && resultCode == Activity.RESULT_OK) {
            try {
                // A gallery result is a content URI, not a file path, so its bytes are copied into
                // the temp file before compressing and uploading; try-with-resources closes both
                // streams.
                createTempFile();
                try (InputStream is = getActivity().getContentResolver().openInputStream(data.getData());
                     OutputStream outputStream = new FileOutputStream(mFileTemp)) {
                    copyStream(is, outputStream);
                }
                mCurrentPhotoPath = String.format("file://%s", mFileTemp.getPath());
                getItemImageUrl(mCurrentPhotoPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            createTempPdfFile();
            try {
                try (InputStream is = getActivity().getContentResolver().openInputStream(data.getData());
                     OutputStream outputStream = new FileOutputStream(mFileTemp)) {
                    copyStream(is, outputStream);
                }
                mCurrentPhotoPath = String.format("file://%s", mFileTemp.getPath());
                getItemPdfUrl(mCurrentPhotoPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any result that is not OK, or has an unknown request code, ends up here with the
            // cancelled message.
            AppUtils.getInstance().showSnackBarAtTop(getContext(), rootLayout, "Picture selection cancelled");
        }
    }

    /**
     * Web service for getting the url of image from server
     */
    private void getItemImageUrl(String imageUrl) {
        try {
            // The image is compressed first and then sent as a multipart upload with the driver
            // role and the order image type; only the success callback changes state.
            APIMethod.getInstance().uploadMultipart(PhotoHelper.compressImage(getActivity(), imageUrl), getActivity(), Constants.Roles.driver.name(), Constants.ImageType.order.name(), new ResultListener() {
                @Override
                public void resultSuccess(JsonObjectResponse jsonObjectResponse) {
                    // The response is cast to UrlResponse and its URL appended, so a list entry is
                    // added only after a successful upload.
                    itemsImagesList.add(((UrlResponse) jsonObjectResponse).getUrl());
                    adapterItemImage.notifyDataSetChanged();
                    // Also shows the list and moves the progress bar.
                    makeItemsVisible();
                    try {
                        // Clears the subfolder of public Pictures that below API 30 holds the temp
                        // photo: every child is deleted, then the folder itself.
                        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/Ezer");
                        if (dir.isDirectory()) {
                            String[] children = dir.list();
                            for (int i = 0; i < children.length; i++) {
                                new File(dir, children[i]).delete();
                            }
                        }
                        // Each branch calls delete; deleting a folder succeeds only once it is
                        // empty, so this depends on the loop having removed every child.
                        if (dir.list() != null) {
                            if (dir.list().length == 0) {
                                dir.delete();
                            } else {
                                dir.delete();
                            }
                        } else {
                            dir.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Web service for getting the url of the pdf from server
     */
    private void getItemPdfUrl(String pdfUrl) {
        try {
            // A PDF is uploaded as is, without compression, with the same role and type; the
            // callback then adds its URL and cleans up just like the image path.
            APIMethod.getInstance().uploadMultipart(pdfUrl, getActivity(), Constants.Roles.driver.name(), Constants.ImageType.order.name(), jsonObjectResponse -> {
                itemsImagesList.add(((UrlResponse) jsonObjectResponse).getUrl());
                adapterItemImage.notifyDataSetChanged();
                makeItemsVisible();
                try {
                    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/Ezer");
                    if (dir.isDirectory()) {
                        String[] children = dir.list();
                        for (int i = 0; i < children.length; i++) {
                            new File(dir, children[i]).delete();
                        }
                    }
                    if (dir.list() != null) {
                        if (dir.list().length == 0) {
                            dir.delete();
                        } else {
                            dir.delete();
                        }
                    } else {
                        dir.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1; callers close both streams, and closing the
     * output flushes it.
     */
    private static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For the camera request the results follow the two-permission array at 216: index 0 is
        // camera and index 1 is storage, and both must be granted.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                pictureFomCamera();
            } else {
                AppUtils.getInstance().showToast(orderActivity, getString(R.string.camera_permission_required));
            }
        } else if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                galleryIntent();
            } else {
                AppUtils.getInstance().showToast(orderActivity, getString(R.string.camera_permission_required));
            }
        } else if (requestCode == 105) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickPdfFile();
            } else {
                AppUtils.getInstance().showToast(orderActivity, getString(R.string.camera_permission_required));
            }
        }
    }

    @Override
    public void onAdapterNotify(int pos) {
        if (itemsImagesList.size() == 0) {
            itemImagesRecyclerView.setVisibility(View.GONE);
            imageProgressBar.setVisibility(View.GONE);
            imageProgressBar.setProgress(0);
            iconAddMore.setVisibility(View.VISIBLE);
            buttonList.get(0).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The progress is 20 per upload, so the five-item cap fills the bar: for example, 1 URL gives
     * 20 and 5 give 100.
     */
    private void makeItemsVisible() {
        if (itemsImagesList.size() > 0) {
            itemImagesRecyclerView.setVisibility(View.VISIBLE);
            imageProgressBar.setVisibility(View.VISIBLE);
            imageProgressBar.setProgress(itemsImagesList.size() * 20);
            iconAddMore.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Method to set toolbar title and Back button
     */
    private void toolBarMethods() {
        // The drawer stays shut on this screen, and the toolbar arrow goes back like the system
        // back button.
        orderActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        commonMethods.setToolBarBackButton();
        orderActivity.toolBarTitle.setText(R.string.new_order);
        orderActivity.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderActivity.onBackPressed();
            }
        });
    }

    private void validations() {
        // Turns 15dp into pixels with rounding; for example, density 2.0 gives 15 × 2.0 + 0.5 =
        // 30.5, which becomes 30.
        float scale = getResources().getDisplayMetrics().density;
        int pixels = (int) (15.0f * scale + 0.5f);
        try {
            // Instructions are trimmed, so whitespace alone counts as empty; the weight is taken
            // as typed.
            String instructions = editTextList.get(0).getText().toString().trim();
            String weight = editTextList.get(1).getText().toString();
            // Max weight comes from the stored "weightRange" string and is parsed only if the
            // earlier checks pass.
            String maxWeight = AppUtils.getInstance().getStringFromUserDefaults(getActivity(), "weightRange");
            // Checks run in order and the first failure wins: instructions, empty weight, weight
            // below 1, weight above max (a popup instead of a snackbar), no uploads, and only then
            // the cost request. For example, "0.5" fails as an invalid weight.
            if (instructions.isEmpty()) {
                AppUtils.getInstance().showSnackBarAtTop(getContext(), rootLayout, getString(R.string.instruction_validation));
                AppUtils.getInstance().setErrorBackgroundPadding(pixels, editTextList.get(0));
            } else if (weight.isEmpty()) {
                AppUtils.getInstance().showSnackBarAtTop(getContext(), rootLayout, getString(R.string.invalid_weight));
                AppUtils.getInstance().setErrorBackgroundPadding(pixels, editTextList.get(1));
            } else if (Double.parseDouble(weight) < 1) {
                AppUtils.getInstance().showSnackBarAtTop(getContext(), rootLayout, getString(R.string.invalid_weight));
                AppUtils.getInstance().setErrorBackgroundPadding(pixels, editTextList.get(1));
            } else if (Double.parseDouble(weight) > Double.parseDouble(maxWeight)) {
                showOverWeightPopUp();
            } else if (itemsImagesList.size() <= 0) {
                AppUtils.getInstance().showSnackBarAtTop(getContext(), rootLayout, getString(R.string.upload_images));
            } else {
                apiCost();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void apiCost() {
        try {
            ShippingItem shippingItem = new ShippingItem();
            // The weight is parsed as an integer here even though validations accepted decimals;
            // for example, "2.5" passes validation but throws here and shows the invalid-weight
            // toast.
            shippingItem.setWeight(Integer.valueOf(editTextList.get(1).getText().toString()));
            // Dimensions are fixed at 1, so the cost depends on the weight.
            shippingItem.setWidth(1);
            shippingItem.setHeight(1);
            shippingItem.setLength(1);
            orderCostModel.setShippingItem(shippingItem);
            Call obj = ApiClient.getClientWithHeader(getActivity()).create(APIInterface.class).getCostResponse(orderCostModel);
            // The cost is requested with the order as it now stands; the fields below are written
            // only after a reply.
            APIMethod.getInstance().retrofitMethods(obj, getActivity(), new ResultListener() {
                @Override
                public void resultSuccess(JsonObjectResponse jsonObjectResponse) {
                    // Only status 1 fills in prices, images and description and moves on; any
                    // other status leaves the user on this screen.
                    if (jsonObjectResponse.getStatus() == 1) {
                        CostModelResponse costModelResponse = (CostModelResponse) jsonObjectResponse;
                        orderCostModel.setMinPrice(costModelResponse.getCostModel().getMinPrice());
                        orderCostModel.setMaxPrice(costModelResponse.getCostModel().getMaxPrice());
                        // The image list is attached by reference, so the shipping item holds the
                        // same list object this screen uses.
                        orderCostModel.getShippingItem().setImages(itemsImagesList);
                        orderCostModel.setDescription(editTextList.get(0).getText().toString());
                        nextFragment();
                    }
                }
            }, true);
        } catch (NumberFormatException e) {
            AppUtils.getInstance().showToast(getContext(), getString(R.string.invalid_weight));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void nextFragment() {
        AppUtils.getInstance().hideKeyboardFrom(getContext(), rootLayout);
        // Calls the overridden onPause directly, which here only delegates to super.
        onPause();
        ReviewConfirmOrder reviewConfirmOrderFragment = new ReviewConfirmOrder();
        Bundle bundle = new Bundle();
        bundle.putParcelable("object", orderCostModel);
        // The order type travels as "nowLaterText", next to the order and the immediate-order
        // flag.
        bundle.putInt("nowLaterText", orderTypeSelected);
        bundle.putBoolean("immediateOrderEnable", immediateOrderEnable);
        reviewConfirmOrderFragment.setArguments(bundle);
        ((OrderActivity) getActivity()).changeFragment(reviewConfirmOrderFragment);
    }

    /**
     * Returns the inherited order type, which the cancel button sets to 1.
     */
    public int getOrderType() {
        return orderTypeSelected;
    }

    /**
     * Needs storage permission, requested with 105; once granted, it picks one local PDF with no
     * chooser, and the result is matched by code 106.
     */
    private void pickPdfFile() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 105);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            getActivity().startActivityForResult(intent, 106);
        }
    }

    /**
     * A blocking notice that the weight is over the limit; OK only closes it, leaving the user on
     * this screen to change the weight.
     */
    private void showOverWeightPopUp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setCancelable(false);
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.overwightpopupmessage);
        builder.setCancelable(false);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }
}
