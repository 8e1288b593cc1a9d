/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface. Each method binds a
 * relative path to a Call that does nothing until a caller executes or enqueues it, and a Call can
 * run only once. Paths under client/ serve the customer side and paths under driver/ serve the
 * driver side, while the query-map GETs and assignTwilioNumber have neither prefix. Request bodies
 * are typed as Object, so their JSON shape is fixed by what the caller passes and by the converter
 * the Retrofit instance is built with, not by this interface. Calls whose response type extends
 * JsonObjectResponse can go through APIMethod.retrofitMethods.
 */
package com.brinetec.api;

import com.brinetec.customer.account.model.AddressAvailableResponse;
import com.brinetec.customer.account.model.DriverAvailableJobsResponse;
import com.brinetec.customer.account.model.DriverEstimateResponse;
import com.brinetec.customer.account.model.DriverLoginResponse;
import com.brinetec.customer.account.model.HearAboutEzerResponse;
import com.brinetec.customer.account.model.ImageUrlsHolder;
import com.brinetec.customer.account.model.OrderHistoryResponse;
import com.brinetec.customer.account.model.PaymentItemsResponse;
import com.brinetec.customer.account.model.UrlResponse;
import com.brinetec.customer.account.model.UserResponse;
import com.brinetec.customer.account.model.VehicleTypesResponse;
import com.brinetec.customer.order.model.AdditionalChargesResponse;
import com.brinetec.customer.order.model.CouponResponse;
import com.brinetec.customer.order.model.DistanceTimeResponse;
import com.brinetec.customer.order.model.HourDataResponse;
import com.brinetec.customer.order.model.CostModelResponse;
import com.brinetec.customer.order.model.CurrentOrderResponse;
import com.brinetec.customer.order.model.OrderStatusResponse;
import com.brinetec.customer.order.model.DirectionsResponse;
import com.brinetec.customer.order.model.RoutesResponse;
import com.brinetec.driver.account.model.AppConfigResponse;
import com.brinetec.driver.account.model.ReassignedOrderResponse;
import com.brinetec.driver.account.model.DriverJobResponse;
import com.brinetec.driver.account.model.AvailableJobsResponse;
import com.brinetec.driver.jobs.model.LocationAwayResponse;
import com.brinetec.driver.jobs.model.TwilioNumberResponse;
import com.brinetec.driver.model.OrderListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface APIInterface {

    @POST(value = "client/createAuthorizationToken")
    Call<JSONAuthrozationToken> getAuthorizationToken(@Body Object object);

    @POST(value = "client/login")
    Call<UserResponse> getLoginResponse(@Body Object object);

    /**
     * Location pushes return a plain JsonObjectResponse;
     * APIMethod.retrofitMethodsForDriverLocationUpdate is the handler typed for calls like this,
     * running them with no spinner or touch blocking.
     */
    @POST(value = "driver/updateDriverLocation")
    Call<JsonObjectResponse> updateDriverLocation(@Body Object object);

    @POST(value = "client/logout")
    Call<JsonObjectResponse> getLogoutResponse(@Body Object object);

    @POST(value = "driver/logout")
    Call<JsonObjectResponse> getDriverLogoutResponse(@Body Object object);

    @POST(value = "client/forgotPassword")
    Call<JsonObjectResponse> getForgotPasswordResponse(@Body Object object);

    @POST(value = "driver/forgotPassword")
    Call<JsonObjectResponse> getForgotPasswordDriver(@Body Object object);

    @POST(value = "driver/login")
    Call<DriverLoginResponse> getDriverLoginResponse(@Body Object object);

    /**
     * GET with no parameters, so anything the server needs to identify the customer must come from
     * outside this declaration, such as headers on the client that creates it.
     */
    @GET(value = "client/checkImmediateOrder")
    Call<JsonObjectResponse> checkImmediateOrder();

    @POST(value = "driver/getScheduledJob")
    Call<AvailableJobsResponse> getScheduledJobs(@Body Object object);

    @GET(value = "client/order/scheduled/hour")
    Call<HourDataResponse> getScheduledHour();

    /**
     * Returns the AvailableJobsResponse from driver.jobs.model, spelled out in full because the
     * import binds the simple name to the driver.account.model class, which getScheduledJobs,
     * getOrderForDrivers, getJobHistory and getDriverPaymentsHistory use.
     */
    @POST(value = "driver/getOnDemandOrder")
    Call<com.brinetec.driver.jobs.model.AvailableJobsResponse> getOnDemandOrder(@Body Object object);

    @Multipart
    @POST(value = "client/imageUploadOnS3")
    Call<UrlResponse> postImage(@Part MultipartBody.Part image, @Part(value = "role") String role, @Part(value = "imageType") String imageType);

    /**
     * Posts to the same endpoint as postImage but adds every part in the list to one request and
     * parses the reply as ImageUrlsHolder instead of UrlResponse.
     */
    @Multipart
    @POST(value = "client/imageUploadOnS3")
    Call<ImageUrlsHolder> postImageList(@Part List<MultipartBody.Part> image, @Part(value = "role") String role, @Part(value = "imageType") String imageType);

    @POST(value = "driver/register")
    Call<JsonObjectResponse> registerDriver(@Body Object object);

    @POST(value = "client/register")
    Call<JsonObjectResponse> registerCustomer(@Body Object object);

    @POST(value = "driver/getDriverDetail")
    Call<DriverLoginResponse> getDriverDetail(@Body Object object);

    @POST(value = "driver/getOrderForDriver")
    Call<AvailableJobsResponse> getOrderForDrivers(@Body Object object);

    @POST(value = "driver/getOrderDetail")
    Call<com.brinetec.driver.jobs.model.AvailableJobsResponse> getOrderDetails(@Body Object object);

    @POST(value = "driver/getCurrentOrderForDriver")
    Call<com.brinetec.driver.jobs.model.AvailableJobsResponse> getCurrentOrderForDriverResponse(@Body Object object);

    @POST(value = "driver/updateWorkOrderStatus")
    Call<JsonObjectResponse> updateWorkOrderStatus(@Body Object object);

    /**
     * The offline status sync answers with an OrderListResponse rather than the status-only
     * JsonObjectResponse from updateWorkOrderStatus, so callers of the two read different models.
     */
    @POST(value = "driver/updateWorkOrderStatusOffLine")
    Call<OrderListResponse> updateWorkOrderStatusOffline(@Body Object object);

    @POST(value = "driver/changePassword")
    Call<JsonObjectResponse> changeDriverPassword(@Body Object object);

    @POST(value = "driver/jobHistory")
    Call<AvailableJobsResponse> getJobHistory(@Body Object object);

    @POST(value = "client/changePassword")
    Call<JsonObjectResponse> changeClientPassword(@Body Object object);

    @POST(value = "client/insertInterestedUser")
    Call<JsonObjectResponse> insertInterestedUser(@Body Object object);

    @POST(value = "driver/getVehicleTypes")
    Call<VehicleTypesResponse> getVehicleTypes(@Body Object object);

    /**
     * Each map entry becomes one query parameter; Retrofit rejects a null key or value when it
     * builds the request. The host depends on the base URL of the Retrofit instance that creates
     * this interface.
     */
    @GET(value = "maps/api/directions/json")
    Call<RoutesResponse> getPolyline(@QueryMap Map<String, String> object);

    /**
     * This method and getDistanceTimeResponse post to the same path and differ only in the model
     * the reply is parsed into, LocationAwayResponse here and DistanceTimeResponse there.
     */
    @POST(value = "client/getTotalDistanceAndTime")
    Call<LocationAwayResponse> getTotalDistanceAndTime(@Body Object object);

    @POST(value = "client/getTotalDistanceAndTime")
    Call<DistanceTimeResponse> getDistanceTimeResponse(@Body Object object);

    @POST(value = "client/getOrdersList")
    Call<OrderHistoryResponse> getOrderHistoryResponse(@Body Object object);

    @POST(value = "driver/addVehicleDetail")
    Call<JsonObjectResponse> addVehicleDetails(@Body Object object);

    @POST(value = "driver/updateDriverAvailabilityStatus")
    Call<DriverJobResponse> updateDriverAvailabilityStatus(@Body Object object);

    @POST(value = "client/submitOrder")
    Call<OrderStatusResponse> getSubmitOrderResponse(@Body Object object);

    /**
     * The Java name says cancel but the path is updateOrderStatusTimeOut; cancelJob is the method
     * bound to driver/cancelOrder.
     */
    @POST(value = "driver/updateOrderStatusTimeOut")
    Call<JsonObjectResponse> cancelCurrentOrder(@Body Object object);

    @POST(value = "driver/addDriverRatingToUser")
    Call<JsonObjectResponse> addDriverRatingToUser(@Body Object object);

    @POST(value = "driver/getdriverStatus")
    Call<JsonObjectResponse> getDriverStatus(@Body Object object);

    /**
     * POST with no parameters, so Retrofit sends an empty request body; getCustomRegisterOptions
     * follows the same pattern.
     */
    @POST(value = "driver/getAppOutConfigs")
    Call<AppConfigResponse> getCurrentVersion();

    @POST(value = "driver/declineOrder")
    Call<JsonObjectResponse> declineOrder(@Body Object object);

    @POST(value = "driver/updateDriverProfile")
    Call<JsonObjectResponse> updateDriverProfile(@Body Object object);

    @POST(value = "driver/getNotesOfReAssignedOrder")
    Call<ReassignedOrderResponse> getNotesOfReAssignedOrder(@Body Object object);

    @POST(value = "driver/getDriverAccountDetail")
    Call<DriverJobResponse> getDriverAccountDetailResponse(@Body Object object);

    @POST(value = "client/getCurrentOrderDetail")
    Call<CurrentOrderResponse> getCurrentOrderResponse(@Body Object object);

    @POST(value = "client/cancelOrder")
    Call<JsonObjectResponse> getCancelOrderResponse(@Body Object object);

    @POST(value = "client/getCustomerDetail")
    Call<UserResponse> getCustomerDetail(@Body Object object);

    @POST(value = "client/updateCustomerProfile")
    Call<JsonObjectResponse> updateCustomerProfile(@Body Object object);

    @POST(value = "client/checkNearbyDriver")
    Call<JsonObjectResponse> checkNearbyDriver(@Body Object object);

    @POST(value = "client/checkActiveArea")
    Call<AddressAvailableResponse> getActiveAreaResponse(@Body Object object);

    /**
     * Unlike every other POST here, the path has no client/ or driver/ prefix, so it resolves
     * directly under the base URL.
     */
    @POST(value = "assignTwilioNumber")
    Call<TwilioNumberResponse> getTwilioNumber(@Body Object object);

    @POST(value = "client/getDriverLocation")
    Call<DriverEstimateResponse> getDriverUpdateLocation(@Body Object object);

    /**
     * This and getAutoCompleteResponse both take a query map and parse into DirectionsResponse;
     * APIMethod.retrofitGoogleMethods is the handler typed for these calls.
     */
    @GET(value = "details/json")
    Call<DirectionsResponse> getDetailsResponse(@QueryMap Map<String, String> object);

    @POST(value = "client/applyCoupon")
    Call<CouponResponse> getAppliedCouponResponse(@Body Object object);

    @GET(value = "autocomplete/json")
    Call<DirectionsResponse> getAutoCompleteResponse(@QueryMap Map<String, String> object);

    @POST(value = "client/getCost")
    Call<CostModelResponse> getCostResponse(@Body Object object);

    @POST(value = "client/updateOrderImmediateToScheduled")
    Call<JsonObjectResponse> updateImmdediateOrderToScheduled(@Body Object object);

    @POST(value = "client/getPaymentMethods")
    Call<PaymentItemsResponse> getPaymentMethods(@Body Object object);

    @POST(value = "client/savePaymentMethod")
    Call<JsonObjectResponse> savePaymentMethod(@Body Object object);

    @POST(value = "client/updatePaymentMethod")
    Call<JsonObjectResponse> updatePaymentMethods(@Body Object object);

    @POST(value = "client/deletePaymentMethod")
    Call<JsonObjectResponse> deletePaymentMethods(@Body Object object);

    /**
     * deleteImageResponse posts to this same path with the same parameter and return types, so
     * either method sends the same request.
     */
    @POST(value = "client/deleteImageFromS3")
    Call<JsonObjectResponse> deleteImage(@Body Object object);

    /**
     * The rating and tip request answers with AdditionalChargesResponse rather than a status-only
     * model.
     */
    @POST(value = "client/addUserRatingAndTipToDriver")
    Call<AdditionalChargesResponse> getRatingResponse(@Body Object object);

    @POST(value = "driver/cancelOrder")
    Call<JsonObjectResponse> cancelJob(@Body Object object);

    @POST(value = "driver/iAmHereNotificationToAdmin")
    Call<JsonObjectResponse> iAmHereNotificationToAdmin(@Body Object object);

    /**
     * Finishing an order parses into its own JsonObjectResponseFinishedOrder model rather than the
     * shared JsonObjectResponse.
     */
    @POST(value = "driver/finishOrder")
    Call<JsonObjectResponseFinishedOrder> finishDriverOrder(@Body Object object);

    @POST(value = "client/getEzerQA")
    Call<HearAboutEzerResponse> getCustomRegisterOptions();

    @POST(value = "driver/driverOrderStart")
    Call<DriverJobResponse> driverOrderStart(@Body Object object);

    @POST(value = "client/updateScheduleDateTime")
    Call<JsonObjectResponse> updateScheduleDateTime(@Body Object object);

    /**
     * The parameter named Object only shadows the type name as an identifier; the body is sent the
     * same way as in the other methods.
     */
    @POST(value = "client/orderDetail")
    Call<DriverAvailableJobsResponse> getOrderHistoryDetail(@Body Object Object);

    @POST(value = "driver/addDriverPersonalInfo")
    Call<JsonObjectResponse> addPersonalInfo(@Body Object object);

    @POST(value = "driver/getDriverPaymentsHistory")
    Call<AvailableJobsResponse> getDriverPaymentsHistory(@Body Object object);

    @POST(value = "client/deleteImageFromS3")
    Call<JsonObjectResponse> deleteImageResponse(@Body Object object);

}
