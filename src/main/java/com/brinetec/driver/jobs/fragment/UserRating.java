/*
 * Shows the completion screen for a driver's order and collects the driver's rating of the
 * customer. On view creation it saves the order status locally, then asks the server to finish the
 * order; success shows the final price and deletes the local unfinished-order record. Once the
 * activity is created it fills the header and broadcasts FINISHED to the home screen. Submitting a
 * nonzero rating posts it to the server and, on success, stops location updates and reopens the
 * home activity with the driver available. The caller must set statusType and driverAvailableJobs
 * before the view is created, and the host activity must be an OrderProcessViewController.
 */
package com.brinetec.driver.jobs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.api.APIInterface;
import com.brinetec.api.APIMethod;
import com.brinetec.api.ApiClient;
import com.brinetec.api.JsonObjectResponse;
import com.brinetec.api.JsonObjectResponseFinishedOrder;
import com.brinetec.callback.ResultListener;
import com.brinetec.driver.account.model.Driver;
import com.brinetec.driver.account.model.Order;
import com.brinetec.driver.jobs.activity.HomeActivityDriver;
import com.brinetec.driver.jobs.activity.orderprocess.OrderProcessViewController;
import com.brinetec.driver.jobs.model.OrderRating;
import com.brinetec.driver.jobs.model.OrderStatusDetails;
import com.brinetec.fonts.RobotoBoldText;
import com.brinetec.helper.AppUtils;
import com.brinetec.helper.UpdateDriverCurrentLocation;
import com.brinetec.utils.Constants;
import com.brinetec.utils.dbhandler.UnfinishedOrderManage;
import com.ezerapp.R;

import retrofit2.Call;

import java.util.Locale;

public class UserRating extends Fragment {

  @BindView(R.id.ratingBar)
  RatingBar ratingBar;

  @BindView(R.id.totalTextView)
  TextView totalTextView;

  @BindView(R.id.headerText)
  TextView headerText;

  @BindView(R.id.backNavigationIcon)
  ImageView backNavigationIcon;

  @BindView(R.id.subHeaderText)
  RobotoBoldText subHeaderText;

  /**
   * Must be set before onCreateView, because saveToDatabase calls name() on it and a null value
   * would throw.
   */
  public Constants.OrderStatusType statusType;

  /**
   * Order whose id is sent to the server and broadcast, and whose number fills the header; it must
   * also be set before onCreateView.
   */
  public Order driverAvailableJobs;
  /**
   * Stays 0 until finishOrder's response arrives with status 1.
   */
  public double finalPrice = 0;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The view is inflated and bound before the two calls below because finishOrder's callback
    // writes to totalTextView.
    View view = inflater.inflate(R.layout.activity_user_rating, container, false);
    ButterKnife.bind(this, view);
    backNavigationIcon.setImageResource(R.mipmap.ic_icon_view_detail);
    // The local record is written before the finish request, and only a response with status 1
    // removes it, so a rejected finish leaves the order recorded as unfinished.
    saveToDatabase();
    finishOrder();
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // If the order string reads "Order" and the order number is 1042, the header shows "Order
    // 1042".
    headerText.setText(String.format("%s %d", getString(R.string.order), driverAvailableJobs
        .getOrderNumber()));
    subHeaderText.setVisibility(View.VISIBLE);
    if (getContext() != null)
      subHeaderText.setText(getContext().getString(R.string.status_completed));
    // Sends the enum constant's toString form as the status, which receivers must compare against.
    sendOrderStatusToHomeScreen(Constants.OrderStatusType.FINISHED.toString());
  }

  @OnClick({R.id.submitButton, R.id.reportIssueButton, R.id.callImageView, R.id.backNavigationIcon})
  protected void onViewsClick(View view) {
    switch (view.getId()) {
      case R.id.submitButton:
        // A rating of 0 means no stars were chosen, so a validation toast is shown instead of
        // calling the server.
        if (ratingBar.getRating() != 0) {
          addRatingToUser();
        } else {
          AppUtils.getInstance().showToast(getActivity(), getString(R.string.rating_validation));
        }
        break;
      case R.id.reportIssueButton:
        // Builds a send intent addressed to the support email with blank subject and body, wrapped
        // in an app chooser.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("vnd.android.cursor.item/email");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{Constants.customerSupportEmail});
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        Intent mailer = Intent.createChooser(intent, "Choose Email Client");
        // The check is made on the inner intent; when no app can handle it, nothing is started and
        // the tap has no effect.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
          startActivity(mailer);
        }
        break;
      case R.id.callImageView:
        ((OrderProcessViewController) getActivity()).makeCall();
        break;
      case R.id.backNavigationIcon:
        ((OrderProcessViewController) getActivity()).onClickViewOrderButton(view);
        break;
    }
  }

  private void addRatingToUser() {
    OrderRating orderRating = new OrderRating();
    orderRating.setOrderId(driverAvailableJobs.getOrderId());
    // The rating is truncated to an int, so 3.5 stars is sent as 3.
    orderRating.setRating((int) ratingBar.getRating());
    APIInterface apiInterface = ApiClient.getClientWithHeader(getActivity())
        .create(APIInterface.class);
    Call<JsonObjectResponse> call = apiInterface.addDriverRatingToUser(orderRating);

    APIMethod.getInstance().retrofitMethods(call, getActivity(), new ResultListener() {
      @Override
      public void resultSuccess(JsonObjectResponse jsonObjectResponse) {
        // Status 1 is treated as success; any other status only shows the server's message.
        if (jsonObjectResponse.getStatus() == 1) {
          AppUtils.getInstance().showToast(getActivity(), jsonObjectResponse.getMessage());
          // Stops location updates, then opens the home activity with a new Driver whose status is
          // AVAILABLE; finishAffinity closes this activity and those below it in the task with the
          // same affinity.
          getActivity().stopService(new Intent(getActivity(), UpdateDriverCurrentLocation.class));
          Driver driver = new Driver();
          driver.setStatus(Constants.DriverStatusTypes.AVAILABLE.name());
          Intent intent = new Intent(getActivity(), HomeActivityDriver.class);
          intent.putExtra("DriverLoginModel", driver);
          startActivity(intent);
          getActivity().finishAffinity();
        } else {
          AppUtils.getInstance().showToast(getActivity(), jsonObjectResponse.getMessage());
        }
      }
    }, true);
  }

  private void finishOrder() {
    OrderRating orderRating = new OrderRating();
    orderRating.setOrderId(driverAvailableJobs.getOrderId());
    APIInterface apiInterface = ApiClient.getClientWithHeader(getActivity())
        .create(APIInterface.class);
    Call call = apiInterface.finishDriverOrder(orderRating);

    APIMethod.getInstance().retrofitMethods(call, getActivity(), new ResultListener() {
      @Override
      public void resultSuccess(JsonObjectResponse jsonObjectResponse) {
        // The callback is typed for JsonObjectResponse, but this path assumes the finished-order
        // subtype; any other response object throws ClassCastException here.
        JsonObjectResponseFinishedOrder jsonObjectResponseFinishedOrder = (JsonObjectResponseFinishedOrder) jsonObjectResponse;
        if (jsonObjectResponseFinishedOrder.getStatus() == 1) {
          finalPrice = jsonObjectResponseFinishedOrder.getFinalPrice();
          // A final price of 12.5 shows as "$12.50"; the default locale sets the decimal
          // separator, so some locales show "$12,50".
          totalTextView.setText(String.format(Locale.getDefault(), "$%.2f", finalPrice));
          removeFromDatabase();
        } else {
          AppUtils.getInstance().showToast(getActivity(), jsonObjectResponse.getMessage());
        }
      }
    }, true);
  }

  /**
   * Records the current status under the order id from the host controller's order, not this
   * fragment's driverAvailableJobs.
   */
  private void saveToDatabase() {
    OrderProcessViewController controller = ((OrderProcessViewController) getActivity());

    OrderStatusDetails orderStatusDetails = new OrderStatusDetails();
    orderStatusDetails.setStatus(statusType.name());
    orderStatusDetails.setOrderId(statusType.name());
    orderStatusDetails.setOrderId(controller.driverAvailableJobs.getOrderId());
    UnfinishedOrderManage unfinishedOrderManage = new UnfinishedOrderManage();
    unfinishedOrderManage.updateUnfishedOrder(orderStatusDetails, getActivity());
  }

  /**
   * No order id is passed; which record gets deleted is decided by UnfinishedOrderManage.
   */
  private void removeFromDatabase() {
    UnfinishedOrderManage unfinishedOrderManage = new UnfinishedOrderManage();
    unfinishedOrderManage.deleteUnfinishedOrder(getActivity());
  }

  // Tells the home screen about the current order's status through a local broadcast.
  private void sendOrderStatusToHomeScreen(String orderStatus) {
    // The action string and the id extra key are the same literal, and receivers must register for
    // that action; the order number is sent as a String.
    Intent intent = new Intent("processingOrderId");
    intent.putExtra("processingOrderId", driverAvailableJobs.getOrderId());
    intent.putExtra("orderNumber", String.valueOf(driverAvailableJobs.getOrderNumber()));
    intent.putExtra("orderStatus", orderStatus);
    LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intent);
  }

  /**
   * Offline path: deletes the local record and returns home the same way as a successful online
   * rating, but sends no rating to the server.
   */
  public void submitUserRatingInOffline() {
    removeFromDatabase();
    getActivity().stopService(new Intent(getActivity(), UpdateDriverCurrentLocation.class));
    Driver driver = new Driver();
    driver.setStatus(Constants.DriverStatusTypes.AVAILABLE.name());
    Intent intent = new Intent(getActivity(), HomeActivityDriver.class);
    intent.putExtra("DriverLoginModel", driver);
    startActivity(intent);
    getActivity().finishAffinity();
  }
}
