/*
 * Shared string keys, messages, event names and enums, plus one helper that turns a file path into
 * a Uri. Most members are compile-time constants, but several static Strings are not final and act
 * as app-wide mutable state. orderStatusType is one of these and starts as the name of
 * OrderStatusType.OPEN. CommonMethods stores OrderStatusType.ON_THE_WAY.name() as an order status,
 * so renaming an enum constant changes the text it produces.
 */
package com.brinetec.utils;

import android.net.Uri;

import java.io.File;

public class Constants {

    public static final String CUSTOMERINTENTFLITER = "com.brinetec.android.customer.order.status";

    public static final String SHARED_PREFERENCE_NAME = "EzerPreferences";
    public static final String BTCustomerId = "BTCustomerId";
    public static final String authToken = "authToken";
    public static final String isEnabled = "isEnabled";
    public static final String isSubAccount = "isSubAccount";
    public static final String isBusinessUser = "isBusinessUser";
    public static final String Id = "Id";
    /**
     * Not final, so any code can reassign it at runtime; its starting value equals its own name.
     */
    public static String PAYMENTOPENEDFROM = "PAYMENTOPENEDFROM";
    public static final String emailUser = "email";
    public static final String password = "password";
    public static final String firstName = "firstName";
    public static final String customerId = "customerId";
    public static final String lastName = "lastName";
    public static final String profilePic = "profilePic";
    public static final String cellPhone = "cellPhone";
    public static final String weightRange = "weightRange";
    public static final String installationId = "installationId";
    public static final String deviceToken = "deviceToken";
    public static final String isPersonalInfoSubmitted = "isPersonalInfoSubmitted";
    public static final String isVehicleInfoSubmitted = "isVehicleInfoSubmitted";
    public static final String IS_ACTIVATED = "isActivated";
    public static final String IS_VERIFIED = "isVerified";
    public static final String driverNumber = "driverNumber";
    public static final String profileType = "profileType";
    public static final String userId = "userId";


    /**
     * Holds the same text as iAmHereNewDriver below.
     */
    public static final String iAmHereNewDriverSharedPreferenceName = "iAmHereNewDriver";

    /**
     * Same text as profileType above, so the two are interchangeable wherever strings are
     * compared.
     */
    public static final String ProfileType = "profileType";
    public static final String JOB_HISTORY_MODEL = "JobHistoryModel";
    public static final String DRIVER_ID = "driverId";
    public static final String enableIAmHereBtn = "enableIAmHereBtn";
    public static final String iAmHereNewDriver = "iAmHereNewDriver";
    public static final String driverLoginModel = "driverLoginModel";
    public static final String availibiltyStatus = "availibiltyStatus";
    /**
     * Fixed English text in code rather than a resource, so it is not localized.
     */
    public static final String SOMETHING_WENT_WRONG = "OOPs!!! Something went wrong...";

    public static final String DEVICE_TYPE = "android";
    public static final String socketURL = "wss://realtime.company.example:54782";


    /**
     * The constant name and its text differ: the stored value is podUploaded.
     */
    public static final String firstDestinationPodUploaded = "podUploaded";
    public static final String vehicleInfoVerified = "vehicleInfoVerified";
    public static final String personalInfoVerified = "personalInfoVerified";

    public static final String termsPrivacyURL = "http://www.company.example/terms.html";

    public static final String toShowPaymentHistory = "paymentHistory";
    /**
     * Ends with a question mark, so callers append query parameters directly with no extra
     * separator.
     */
    public static final String BASE_GOOGLE_MAPS_DISTANCE_MATRIX = "https://maps.googleapis.com/maps/api/distancematrix/json?";
    public static final String API_NOT_CONNECTED = "Google API not connected";

    /**
     * Not final, like the other plain static Strings below; reassigning it changes the value for
     * the whole process.
     */
    public static String PlacesTag = "Google Places Auto Complete";

    public static String IS_DEFAULT_CARD_EXPIRED = "isDefaultCardExpired";
    public static String IS_DEFAULT_CARD_EXPECTED_TO_EXPIRED = "isDefaultCardExpectedToExpired";
    public static String customerSupportEmail = "support@company.example";
    public static String driverSupportEmail = "drivers@company.example";

    /**
     * Set to OPEN's name when the class loads; after that it holds whatever status text was last
     * assigned.
     */
    public static String orderStatusType = OrderStatusType.OPEN.name();


    /**
     * Lower-case constant names, so name() yields exactly driver and client.
     */
    public enum Roles {
        driver, client;
    }

    /**
     * name() keeps the mixed casing of Paused and Resumed, so string matches must use that exact
     * case.
     */
    public enum AppNotificationTypes {
        newOrderAvailable, customerNotifyToDriver, driverNotifyToCustomer, orderCancelFromCustomer, orderCancelFromDriver,
        orderTimeOut, adminNotifyToDriver, scheduledOrderTimingChange, notifyToUsersByZipcode, additionalChargesNotificationToCustomer,Paused,Resumed;
    }

    /**
     * Several names repeat entries in AppNotificationTypes and NotificationCenter. Because these
     * are separate types, the constants are never equal to each other; only their name() strings
     * match.
     */
    public enum AppSocketTypes {
        exitUser, doConnect, customerNotifyToDriver, appOut, newOrderAvailable, orderCancelFromCustomer, scheduledOrderCancelled,
        refreshDriverData, driverNotifyToCustomer, orderCancelFromDriver, notifyWhenDriverAvailable, orderTimeOut, adminNotifyToDriver,
        notifyDriverStatusChangedByAdmin, orderReAssignmentRefreshDriver, orderReAssignmentRefreshNewDriver, orderReAssignmentBeforePickUpRefreshDriver,
        refreshOrderType, orderCancelFromAdmin, refreshDriverDataWhenOrderCancelFromAdmin, convertImmediateOrderToScheduleOrder,
        additionalChargesNotificationToCustomer,resetOrderNotification,resumeOrderNotification, newOrderForCustomer, connectUser,orderAssigned,OrderAdded;
    }

    public class TableNames {
        public static final String IMAGES = "IMAGES";
        public static final String UnfinishedOrder = "UNFINISHEDORDER";
    }

    /**
     * Event name strings. Some field names differ from their values, for example
     * customerOrderTimeOut holds orderTimeOut, so match on the value.
     */
    public class NotificationCenter {
        public static final String retryNetworkCall = "retryNetworkCall";
        public static final String customerOrderFromWeb = "customerOrderFromWeb";
        public static final String scheduledOrderCanceled = "scheduledOrderCanceled";
        public static final String nearByDriverAvailable = "nearByDriverAvailable";
        public static final String immediateOrderAvailble = "immediateOrderAvailble";
        public static final String scheduleOrderAvailble = "scheduleOrderAvailble";
        public static final String customerOrderTimeOut = "orderTimeOut";

        public static final String orderTimeOutFromReviewScreen = "orderTimeOutFromReviewScreen";
        public static final String updateCustomerOrderAutomatically = "updateCustomerOrderAutomatically";
        public static final String locationDialogCancel = "locationDialogCancel";
        public static final String refreshData = "refreshData";
        public static final String updateVerificationActivity = "updateVerificationActivity";
        public static final String connectToSocketAfterInternetOn = "connectToSocketAfterInternetOn";
        public static final String refreshHomeScreenOnInternetAvailable = "refreshHomeScreenOnInternetAvailable";
        public static final String onInternetChangeInOrderProcessing = "onInternetChanged";
        public static final String notifyDriverBeforeUploadingOrderInBackground = "onBeforeProcessingOrderInBackground";
        public static final String notifyDriverAfterUploadingOrderInBackground = "onProcessingOrderInBackground";
        public static final String processingOrderId = "processingOrderId";
        public static final String ApplicationDidEnterForeGround = "ApplicationDidEnterForeGround";
        public static final String enableDisableLocationUpdationService = "enableDisableLocationUpdationService";
        public static final String driverLocationChange = "driverlocationchange";
        public static final String orderReAssignmentRefreshDriver = "orderReAssignmentRefreshDriver";
        public static final String orderReAssignmentRefreshNewDriver = "orderReAssignmentRefreshNewDriver";
        public static final String orderReAssignmentRefreshNewDriverBeforePickup = "orderReAssignmentRefreshNewDriverBeforePickup";
        public static final String refreshOrderType = "refreshOrderType";
        public static final String cancelOrderForAdmin = "cancelOrderForAdmin";
        public static final String refreshDriverDataWhenOrderCancelFromAdmin = "refreshDriverDataWhenOrderCancelFromAdmin";
        public static final String refreshScheduledJobActivity = "refreshScheduledJobActivity";
        public static final String resetOrderDialogInScheduledScreen = "resetOrderDialogInScheduledScreen";
        public static final String enableButtonClicked = "enableButtonClicked";
        public static final String convertImmediateOrderToScheduleOrder = "convertImmediateOrderToScheduleOrder";
        public static final String additionalChargesNotificationToCustomer = "additionalChargesNotificationToCustomer";
        public static final String resetOrder = "resetOrder";
        public static final String resumeOrderNotification = "resumeOrderNotification";
        public static final String adminNotifyToDriver = "adminNotifyToDriver";
        public static final String OrderAdded = "OrderAdded";

        public static final String orderCancelFromCustomer = "orderCancelFromCustomer";

        public static final String cancelCustomerOrderFromWeb = "cancelCustomerOrderFromWeb";
        public static final String orderCancelFromDriver = "orderCancelFromDriver";
        public static final String orderStatusChange = "orderStatusChange";
        public static final String notifyDriverStatusChangedByAdmin = "notifyDriverStatusChangedByAdmin";

        public static final String orderCancelFromAdmin = "orderCancelFromAdmin";

        public static final String refreshMyJobsListIntentFilter = "refreshMyJobsList";

    }

    public class IdentifierNames {
        public static final int cancelOrderTimeout = 40;
    }

    /**
     * Each fragment carries its own spaces so fragments can be concatenated directly.
     * kKeyForSelectQuery + TableNames.IMAGES + kKeyForWhere + a condition gives SELECT * FROM
     * IMAGES where, followed by the condition.
     */
    public class DbQueries {
        public static final String kKeyForWhere = " where ";
        public static final String kKeyForSelectQuery = "SELECT * FROM ";
    }

    /**
     * Interface fields are implicitly public, static and final.
     */
    public interface IntentExtras {
        String IMAGE_PATH = "image-path";
    }

    /**
     * Contains both Assigned and ASSIGNED, and both Unloaded and UNLOADED. name() and valueOf are
     * case-sensitive, so each pair is two distinct statuses, and valueOf with the wrong case
     * throws.
     */
    public enum OrderStatusType {
        OPEN, DRIVER_REVIEW, ACCEPTED, ON_THE_WAY, AT_SOURCE, START_LOADING,
        LOAD_TIMER, LOADED,
        IN_TRANSIT, MULTI_ORDER_PICKUP_IN_TRANSIT, MULTI_ORDER_DROP_IN_TRANSIT,
        AT_DESTINATION, BEFORE_UNLOAD, UNLOAD_TIMER,
        UNLOADED, FINISHED, DONE, CANCELLED, TIMEOUT, PAUSED, PODREQUIRED, Assigned, ONROUTETOORIGIN, ARRIVEDATORIGIN, LOADING, ONROUTEDESTINATION, ARRIVEDATDESTINATION, Unloaded, ASSIGNED, DRAFT
    }

    /**
     * Same three constants as DriverAvailabilityStatus in a different order, so their ordinal()
     * values differ between the two enums.
     */
    public enum DriverStatusTypes {
        AVAILABLE, UNAVAILABLE, BUSY

    }

    public enum DriverAvailabilityStatus {
        BUSY, AVAILABLE, UNAVAILABLE

    }

    public enum LoginType {
        DRIVER, CUSTOMER
    }

    public enum ImageType {
        order, user
    }


    /**
     * Upper-case names, unlike the lower-case ones in ImageType.
     */
    public enum DBImageType {
        BEFORE, AFTER,PODIMAGES
    }

    /**
     * Wraps the path as a file Uri without checking that the file exists; a null path makes the
     * File constructor throw.
     */
    public static Uri getImageUri(String path) {
        return Uri.fromFile(new File(path));
    }
}
