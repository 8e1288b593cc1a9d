package com.brinetec.driver.jobs.activity.orderprocess;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinetec.EzerApplication;
import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.customer.order.adapters.ItemImageAdapter;
import com.brinetec.driver.account.model.DeliveryInfo;
import com.brinetec.driver.account.model.Order;
import com.brinetec.driver.account.model.ShippingItem;
import com.brinetec.driver.jobs.activity.orderprocess.viewmodel.OrderProcessOfflineViewModel;
import com.brinetec.driver.jobs.adaptor.MultipleDescriptionListAdapter;
import com.brinetec.driver.jobs.adaptor.SourceDestinationLocationAdaptor;
import com.brinetec.driver.jobs.model.CancelOrderRequest;
import com.brinetec.driver.jobs.model.DriverOrderStatus;
import com.brinetec.driver.jobs.model.ImageList;
import com.brinetec.driver.jobs.model.ItemDescription;
import com.brinetec.driver.jobs.model.OrderRequest;
import com.brinetec.driver.jobs.model.TwilioNumberResponse;
import com.brinetec.fonts.RobotoBoldText;
import com.brinetec.fonts.RobotoMediumText;
import com.brinetec.helper.AppUtils;
import com.brinetec.utils.CommonMethods;
import com.brinetec.utils.Constants;
import com.ezerapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Details of a job the driver has taken (from My jobs, or an immediate job just accepted). Go
 * starts it as ReviewOrderViewController's Continue does (ACCEPTED, offline through the local
 * queue) and opens OrderProcessViewController; a job already under way just reopens there.
 * Decline cancels the job. The my-jobs list is told to refresh whenever the job changes.
 */
public class AcceptedJobDetailsActivity extends AppCompatActivity {

    @BindView(R.id.tv_pickUpDate) TextView tv_pickUpDate;
    @BindView(R.id.tv_pickUpTime) TextView tv_pickUpTime;
    @BindView(R.id.descriptionTextValue) TextView descriptionTextValue;
    @BindView(R.id.notesTextValue) TextView notesTextValue;
    @BindView(R.id.inner_recycler) RecyclerView inner_recycler;
    @BindView(R.id.itemImagesRecyclerView) RecyclerView itemImagesRecyclerView;
    @BindView(R.id.buttonGo) Button buttonGo;
    @BindView(R.id.callImageView) ImageView callImageView;
    @BindView(R.id.headerText) TextView headerText;
    @BindView(R.id.milesValue) TextView milesValue;
    @BindView(R.id.estimatedEarningValue) TextView estimatedEarningValue;
    @BindView(R.id.buttonDecline) Button buttonDecline;
    @BindView(R.id.backNavigationIcon) ImageView backNavigationIcon;
    @BindView(R.id.labelPod) TextView labelPod;
    @BindView(R.id.weight_value) RobotoMediumText weightValue;
    @BindView(R.id.dimension_value) RobotoMediumText dimensionValue;
    @BindView(R.id.subHeaderText) RobotoBoldText subHeaderText;
    @BindView(R.id.cust_name) RobotoBoldText custName;
    @BindView(R.id.multiple_order_desc_list) RecyclerView multipleOrderDescList;
    @BindView(R.id.singleOrderDescriptionLayout) LinearLayout singleOrderDescriptionLayout;
    @BindView(R.id.quantityValue) TextView quantityValue;
    @BindView(R.id.unitTypeValue) TextView unitTypeValue;
    @BindView(R.id.poValue) TextView poValue;
    @BindView(R.id.txtEarning) TextView txtEarning;
    @BindView(R.id.orderStatus) TextView orderStatus;

    /**
     * Set by EzerApplication when offline changes were sent while this screen was in front; the
     * my-jobs list is then refreshed when the screen is left.
     */
    public boolean refreshMyJobList = false;
    Order driverJob;
    /**
     * The driver's order in progress, as ScheduledJobsActivity found it; "" when none.
     */
    String unfinishedOrderId;
    private OrderProcessOfflineViewModel offlineViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accepted_job_details_driver);
        ButterKnife.bind(this);
        driverJob = getIntent().getParcelableExtra("DriverJob");
        unfinishedOrderId = getIntent().getStringExtra("unfinishedOrderId");
        if (unfinishedOrderId == null) {
            unfinishedOrderId = "";
        }
        offlineViewModel = new OrderProcessOfflineViewModel(this);
        buttonGo.setText(R.string.continue_text);
        setData(driverJob);
        addObserver();
    }

    void addObserver() {
        for (String action : new String[]{"scheduledOrderCanceled", "orderCancelFromCustomer", "orderCancelFromAdmin",
                "convertImmediateOrderToScheduleOrder", "orderReAssignmentRefreshNewDriverBeforePickup"}) {
            LocalBroadcastManager.getInstance(this).registerReceiver(orderChanged, new IntentFilter(action));
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(handlePauseOrder, new IntentFilter("adminNotifyToDriver"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(orderChanged);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(handlePauseOrder);
    }

    /** The administrator paused this job: it waits on the paused screen, as from the job lists. */
    private BroadcastReceiver handlePauseOrder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                JSONObject jsonObject = new JSONObject(intent.getStringExtra("adminNotifyToDriver"));
                if (jsonObject.optString("notificationType").equalsIgnoreCase("Paused")
                        && driverJob.getOrderId().equals(jsonObject.optString("orderId"))) {
                    Intent orderPauseIntent = new Intent(AcceptedJobDetailsActivity.this, PausedActivity.class);
                    orderPauseIntent.putExtra("DriverJobId", jsonObject.getString("orderId"));
                    orderPauseIntent.putExtra("message", jsonObject.optString("message"));
                    startActivity(orderPauseIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * This job was cancelled, converted or re-assigned elsewhere: the message is shown and the
     * screen closes. Each action carries its JSON under its own name, except the two cancels.
     */
    private BroadcastReceiver orderChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String key = action.equals("orderCancelFromAdmin") ? "cancelOrderForAdmin"
                    : action.equals("orderCancelFromCustomer") ? "scheduledOrderCanceled" : action;
            try {
                JSONObject jsonObject = new JSONObject(intent.getStringExtra(key));
                if (driverJob.getOrderId().equals(jsonObject.optString("orderId"))) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AcceptedJobDetailsActivity.this, R.style.MyAlertDialogStyle);
                    builder.setTitle(R.string.app_name);
                    builder.setMessage(jsonObject.optString("message", getString(R.string.orderCancelByUser)));
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", (dialog, which) -> closeAndRefreshMyJobs());
                    builder.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void setData(Order job) {
        boolean podRequired = job.isPodRequired();
        if (job.isMultiOrder()) {
            for (int i = 0; i < job.getExtraDestinationLocations().size(); i++) {
                podRequired |= job.getExtraDestinationLocations().get(i).isPodRequired();
            }
        }
        labelPod.setVisibility(podRequired ? View.VISIBLE : View.GONE);
        CommonMethods commonMethods = new CommonMethods(this);
        commonMethods.updateLocalDateTime(job);
        String dateTime = commonMethods.getProperDate(job.getPickupDateTime());
        tv_pickUpDate.setText(commonMethods.getCurrentDate(dateTime));
        tv_pickUpTime.setText(commonMethods.getCurrentTime(dateTime));
        inner_recycler.setLayoutManager(new LinearLayoutManager(this));
        inner_recycler.setAdapter(new SourceDestinationLocationAdaptor(this, job, 0, AppUtils.getInstance().getStringFromUserDefaults(this, "profileType"), false));

        ShippingItem firstItem = job.getShippingItems().get(0);
        if (job.isMultiOrder() && job.getExtraStartLocations() != null && job.getExtraStartLocations().size() != 0) {
            singleOrderDescriptionLayout.setVisibility(View.GONE);
            multipleOrderDescList.setVisibility(View.VISIBLE);
            List<ItemDescription> itemList = new ArrayList<>();
            ItemDescription item = itemDescription(firstItem, job.getDescriptionToShow(), job.getUserNotes());
            item.setTopRecord(true);
            itemList.add(item);
            for (DeliveryInfo deliveryInfo : job.getExtraStartLocations()) {
                if (deliveryInfo.getShippingItems() != null) {
                    for (ShippingItem shippingItem : deliveryInfo.getShippingItems()) {
                        itemList.add(itemDescription(shippingItem, deliveryInfo.getInstruction(), deliveryInfo.getUserNotes()));
                    }
                }
            }
            multipleOrderDescList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            multipleOrderDescList.setAdapter(new MultipleDescriptionListAdapter(this, itemList));
        } else {
            descriptionTextValue.setText(job.getDescriptionToShow());
            notesTextValue.setText(job.getUserNotes() != null && !job.getUserNotes().isEmpty()
                    ? job.getUserNotes() : getString(R.string.additional_note_empty_text));
            weightValue.setText(String.format("%s %s%s", getString(R.string.weight_colon), firstItem.getWeight(), getString(R.string.text_lb)));
            dimensionValue.setText(firstItem.getHeight() + "in. (H)  x " + firstItem.getLength() + "in. (L)  x " + firstItem.getWidth() + "in. (W)");
            if (firstItem.getQuantity() != null && firstItem.getUnitName() != null && !firstItem.getUnitName().isEmpty()) {
                quantityValue.setText(getString(R.string.quantity_text).concat("  ").concat(String.valueOf(firstItem.getQuantity())));
                unitTypeValue.setText(getString(R.string.unite_type).concat("  ").concat(firstItem.getUnitName()));
            } else {
                quantityValue.setVisibility(View.GONE);
                unitTypeValue.setVisibility(View.GONE);
            }
            if (firstItem.getPo() != null) {
                poValue.setText(getString(R.string.poValue).concat("  ").concat(firstItem.getPo()));
            } else {
                poValue.setVisibility(View.GONE);
            }
            singleOrderDescriptionLayout.setVisibility(View.VISIBLE);
            multipleOrderDescList.setVisibility(View.GONE);
            itemImagesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            itemImagesRecyclerView.setAdapter(new ItemImageAdapter(this, job.getAllImages(), false));
        }
        if (job.getCustomers() != null) {
            custName.setText(String.format("%s %s", job.getCustomers().getFirstName(), job.getCustomers().getLastname()));
        }
        headerText.setText(String.format("%s %s", getString(R.string.order_number), job.getOrderNumber()));
        subHeaderText.setText(job.isImmediate() ? getString(R.string.now) : getString(R.string.scheduled));
        orderStatus.setText(job.getStatus());
        milesValue.setText(String.format("%.2f", job.getTotalDistance()) + " miles");
        if (job.isSpecialRateApplied() && job.getDriverSpecialRate() != 0) {
            txtEarning.setText(getString(R.string.earnings));
            estimatedEarningValue.setText(String.valueOf(job.getDriverSpecialRate()));
        } else {
            txtEarning.setText(getString(R.string.estimatedEarningText));
            String minPayout = job.getEstimatedMinPrice() != null ? "$" + String.format("%.2f", Double.parseDouble(job.getEstimatedMinPrice())) : "$0";
            String maxPayout = job.getEstimatedMaxPrice() != null ? "$" + String.format("%.2f", Double.parseDouble(job.getEstimatedMaxPrice())) : "$0";
            estimatedEarningValue.setText(minPayout + " to " + maxPayout);
        }
    }

    private ItemDescription itemDescription(ShippingItem shippingItem, String description, String userNotes) {
        ItemDescription item = new ItemDescription();
        item.setImages(shippingItem.getImages());
        item.setDescription(description);
        item.setUserNotes(userNotes);
        item.setWeight(shippingItem.getWeight());
        item.setLength(shippingItem.getLength());
        item.setWidth(shippingItem.getWidth());
        item.setHeight(shippingItem.getHeight());
        item.setQuantity(shippingItem.getQuantity());
        item.setUnitName(shippingItem.getUnitName());
        item.setPo(shippingItem.getPo());
        return item;
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.callImageView:
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                } else {
                    getTwilioNumber();
                }
                break;
            case R.id.buttonDecline:
                declinePopUp();
                break;
            case R.id.buttonGo:
                processGOCall();
                break;
            case R.id.backNavigationIcon:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getTwilioNumber();
            } else {
                AppUtils.getInstance().showToast(this, getString(R.string.call_permission_required));
            }
        }
    }

    /**
     * The number comes from the server on every tap and is shown for confirmation before dialing.
     */
    private void getTwilioNumber() {
        Call callAPI = ApiClient.getClientWithHeader(this).create(APIInterface.class).getTwilioNumber(new OrderRequest(driverJob.getOrderId()));
        APIMethod.getInstance().retrofitMethods(callAPI, this, res -> {
            if (res.getStatus() == 1) {
                final String number = ((TwilioNumberResponse) res).getTwilioNumber();
                new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(number).setCancelable(false)
                        .setPositiveButton("Call", (dialog, which) -> startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number))))
                        .setNegativeButton("Cancel", null).show();
            }
        }, true);
    }

    /**
     * Another order in progress must be finished first. A job already under way reopens its
     * process screen; a scheduled one is started no earlier than 2 hours before pick-up.
     */
    private void processGOCall() {
        if (!unfinishedOrderId.isEmpty() && !unfinishedOrderId.equals(driverJob.getOrderId())) {
            AppUtils.getInstance().showToast(this, "Please finish your current order first");
            return;
        }
        if (!driverJob.getStatus().equalsIgnoreCase(Constants.OrderStatusType.DRIVER_REVIEW.name())) {
            openOrderProcessViewController();
            return;
        }
        if (!driverJob.isImmediate()) {
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                if (format.parse(driverJob.getPickupDateTime()).getTime() - System.currentTimeMillis() >= 2 * 60 * 60 * 1000L) {
                    AppUtils.getInstance().showToast(this, getString(R.string.timeIsDelayed));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        DriverOrderStatus statusRequest = new DriverOrderStatus();
        statusRequest.setOrderId(driverJob.getOrderId());
        statusRequest.setOrderStatus(Constants.OrderStatusType.ACCEPTED.name());
        statusRequest.setLoadingImages(new ImageList());
        statusRequest.setUnloadingImages(new ImageList());
        statusRequest.setMultiWOStatus("");
        statusRequest.setStopPoint("");
        statusRequest.setDriverId(AppUtils.getInstance().getStringFromUserDefaults(this, "Id"));
        if (EzerApplication.isNetworkConnected()) {
            Call callAPI = ApiClient.getClientWithHeader(this).create(APIInterface.class).updateWorkOrderStatus(statusRequest);
            APIMethod.getInstance().retrofitMethods(callAPI, this, res -> {
                if (res.getStatus() == 1) {
                    driverJob.setStatus(Constants.OrderStatusType.ACCEPTED.name());
                    refreshMyJobsList();
                    openOrderProcessViewController();
                } else if (res.getStatus() == 5) {
                    showMessageAndClose(res.getMessage());
                }
            }, true, true);
        } else {
            // Queued for the next connection; the view model calls openOrderProcessViewControllerOffline once stored.
            driverJob.setStatus(Constants.OrderStatusType.ACCEPTED.name());
            offlineViewModel.updateMyJobOrderStatus(driverJob);
            offlineViewModel.saveOrderDetail(statusRequest);
        }
    }

    public void openOrderProcessViewControllerOffline() {
        refreshMyJobsList();
        openOrderProcessViewController();
    }

    private void openOrderProcessViewController() {
        Intent intent = new Intent(this, OrderProcessViewController.class);
        intent.putExtra("DriverJob", driverJob);
        startActivity(intent);
        finish();
    }

    /**
     * Reasons in a bottom sheet, as on the review screen; "other" needs a typed reason. Needs a
     * connection.
     */
    private void declinePopUp() {
        if (!EzerApplication.isNetworkConnected()) {
            AppUtils.getInstance().showToast(this, getString(R.string.decline_order_without_internet));
            return;
        }
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_custom_decline_dialog);
        final RadioButton otherRadioButton = dialog.findViewById(R.id.otherRadioButton);
        final EditText reasonEditText = dialog.findViewById(R.id.reasonEditText);
        final RadioButton[] reasons = {dialog.findViewById(R.id.orderRadioButton), dialog.findViewById(R.id.declineOptions1),
                dialog.findViewById(R.id.declineOptions2), dialog.findViewById(R.id.declineOptions3)};
        for (RadioButton reason : reasons) {
            reason.setOnClickListener(v -> reasonEditText.setVisibility(View.GONE));
        }
        otherRadioButton.setOnClickListener(v -> reasonEditText.setVisibility(View.VISIBLE));
        dialog.findViewById(R.id.noButton).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.yesButton).setOnClickListener(v -> {
            String reasonName = "";
            if (otherRadioButton.isChecked()) {
                reasonName = reasonEditText.getText().toString();
                if (reasonName.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter reason", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            for (RadioButton reason : reasons) {
                if (reason.isChecked()) {
                    reasonName = reason.getText().toString();
                }
            }
            dialog.dismiss();
            CancelOrderRequest cancelOrderRequest = new CancelOrderRequest();
            cancelOrderRequest.setOrderId(driverJob.getOrderId());
            cancelOrderRequest.setDriverId(AppUtils.getInstance().getStringFromUserDefaults(this, "Id"));
            cancelOrderRequest.setCancelReason(reasonName);
            Call callAPI = ApiClient.getClientWithHeader(this).create(APIInterface.class).cancelJob(cancelOrderRequest);
            APIMethod.getInstance().retrofitMethods(callAPI, this, res -> {
                if (res.getStatus() == 1) {
                    Toast.makeText(this, res.getMessage(), Toast.LENGTH_LONG).show();
                    closeAndRefreshMyJobs();
                } else if (res.getErrorCode() == 400 || res.getStatus() == 5) {
                    showMessageAndClose(res.getMessage());
                } else {
                    Toast.makeText(this, res.getMessage(), Toast.LENGTH_LONG).show();
                }
            }, true, true);
        });
        dialog.show();
    }

    private void showMessageAndClose(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.returns_to_my_job), (dialog, which) -> closeAndRefreshMyJobs());
        builder.show();
    }

    private void refreshMyJobsList() {
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent(Constants.NotificationCenter.refreshMyJobsListIntentFilter));
    }

    private void closeAndRefreshMyJobs() {
        refreshMyJobList = true;
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (refreshMyJobList) {
            refreshMyJobsList();
        }
        finish();
    }
}
