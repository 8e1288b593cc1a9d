/*
 * Routes the process's activity lifecycle and one shared WebSocket to the screens that need its
 * messages. An ActivityLifecycleCallbacks tracker counts started activities and records the latest
 * one in currentActivity. When the count leaves zero it can reconnect the socket. When it returns
 * to zero it disconnects a logged-in user's socket and sets isNeedToConnectSocket so the next
 * return reconnects. connectSocketDriver and connectSocketClient attach one listener through
 * listenForOtherMsgs, which sends the auth token on each connect and passes foreground text frames
 * to handleSocket. handleSocket picks a LocalBroadcastManager intent, an alert dialog or a system
 * notification from the message's notificationType and the current screen.
 */
package com.brinetec;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;

import com.brinetec.commactivites.MainActivity;
import com.brinetec.commactivites.SplashScreen;
import com.brinetec.customer.activity.TrackDriverByCustomer;
import com.brinetec.customer.order.activity.OrderActivity;
import com.brinetec.customer.order.activity.OrderHistoryActivity;
import com.brinetec.customer.order.activity.OrderHistoryDetails;
import com.brinetec.customer.order.fragment.SelectLocationFragment;
import com.brinetec.driver.account.model.Driver;
import com.brinetec.driver.account.acivity.VerificationActivityDriver;
import com.brinetec.driver.jobs.activity.HomeActivityDriver;
import com.brinetec.driver.jobs.activity.orderprocess.AcceptedJobDetailsActivity;
import com.brinetec.driver.jobs.activity.orderprocess.DriverTrackingByAnotherDriver;
import com.brinetec.driver.jobs.activity.orderprocess.OrderProcessViewController;
import com.brinetec.driver.jobs.activity.orderprocess.PausedActivity;
import com.brinetec.driver.jobs.activity.orderprocess.ReviewOrderViewController;
import com.brinetec.driver.jobs.activity.orderprocess.ScheduledJobsActivity;
import com.brinetec.driver.jobs.fragment.HomeFragmentDriver;
import com.brinetec.helper.UpdateDriverCurrentLocation;
import com.brinetec.helper.AppUtils;
import com.brinetec.services.NetworkChangeReceiver;
import com.brinetec.socket.SocketManager;
import com.brinetec.utils.Constants;
import com.brinetec.utils.dbhandler.DBHandler;
import com.brinetec.utils.dbhandler.UnfinishedOrderManage;
import com.ezerapp.R;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketState;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the application class. Its static fields are read and written by the lifecycle
 * callbacks on the main thread and by the WebSocket listener, which the library calls on its own
 * thread, so several values here are seen from more than one thread.
 */
public class EzerApplication extends Application {
    /**
     * Assigned in every onActivityStarted and never cleared in this class. After the last stop it
     * still points at the last started activity, and it is null only before the first start.
     * handleSocket and the dialog helpers use it both for instanceof routing and as the window for
     * dialogs.
     */
    public static Activity currentActivity;
    /**
     * Filled in onCreate with the application context. getAppContext returns null if it is called
     * before onCreate has run.
     */
    private static Context context;
    /**
     * True while at least one activity is started, meaning numStarted is above zero. onTextMessage
     * and delayInDisconnect read it to decide between dispatching a message and dropping the
     * socket.
     */
    public static boolean appBackGroundForGround = false;
    /**
     * Counts activities between onStart and onStop. The 0→1 step runs the foreground work and the
     * 1→0 step runs the background work. The lifecycle callbacks touch it only on the main thread.
     */
    private int numStarted = 0;
    /**
     * Set once in onCreate. isNetworkConnected dereferences it without a check, so it must not be
     * called before the application is created.
     */
    static ConnectivityManager cm;
    /**
     * Set true by the listener's onError and cleared by onConnected. onDisconnected reads it to
     * choose how to release the shared socket.
     */
    public static boolean errorInSocketConnect = false;
    /**
     * Created lazily by getDatabaseHelper. One helper is then reused for the life of the process.
     */
    DBHandler databaseHelper;

    /**
     * Raised when the last stop disconnects a logged-in user's socket and cleared by exitEvent. At
     * the next first start it decides whether onActivityStarted reconnects. It starts false, so
     * the very first launch never connects from the lifecycle tracker.
     */
    public boolean isNeedToConnectSocket = false;

    /**
     * Created in onCreate with the no-argument constructor, so it is bound to the main looper.
     * Runnables posted by delayInDisconnect therefore run on the main thread.
     */
    private Handler handler;

    /**
     * A FULL_WAKE_LOCK keeps the screen on at full brightness. It is acquired with no timeout in
     * onCreate, re-acquired on each return to the foreground and released when the last activity
     * stops.
     */
    protected android.os.PowerManager.WakeLock mWakeLock;
    /**
     * Guards listenForOtherMsgs so that only one listener is attached per connection cycle.
     * onDisconnected, the last onActivityStopped and exitEvent reset it so the next connect adds a
     * listener again.
     */
    public static  boolean isSocketReceiversOn=false;

    /**
     * A single instance is used so that each unregisterReceiver call on pause matches the object
     * registered on resume.
     */
    private NetworkChangeReceiver networkChangeReceiver;

    // Number of live driver screens sharing onInternetChangeInOrderProcessing.
    private int internetChangeReceiverUsers = 0;

    /**
     * MultiDex.install must run here, before onCreate and before any class from a secondary dex
     * file is loaded. Moving it later can cause ClassNotFoundException on devices without native
     * multidex support.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so that getAppContext already works for anything the rest of onCreate
        // triggers.
        context = getApplicationContext();
        handler=new Handler();

        // Cached in a static field so the static isNetworkConnected can reach it without a
        // Context.
        cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // The wake lock uses the platform's default reference counting. Each acquire must be
        // matched by a release, which is why the lifecycle callbacks check isHeld before acquiring
        // or releasing it.
        mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Tag:");
        mWakeLock.acquire();
        // Registered before any activity is created, so the first launch's onActivityCreated and
        // onActivityStarted are already counted.
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

        // The pool allows up to 10 simultaneous streams on STREAM_MUSIC, with srcQuality 0 as the
        // default value. load works asynchronously, so a play call made before loading finishes
        // produces no sound rather than an error.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        // The returned sample IDs are what handleSocket later passes to play, one for immediate
        // order alerts and one for scheduled order alerts.
        immediateOrder = soundPool.load(this, R.raw.immediate, 1);
        scheduledOrder = soundPool.load(this, R.raw.scheduled, 1);

        // Only created here. registerInternetConnectionBordcastReceiver and its counterpart toggle
        // this same object on every resume and pause.
        networkChangeReceiver = new NetworkChangeReceiver();
    }

    /**
     * Opens or returns the writable database through the lazily created helper, so callers never
     * need to construct a DBHandler themselves.
     */
    public SQLiteDatabase getWritableDataBase() {
        return getDatabaseHelper().getWritableDatabase();
    }

    /**
     * On the first call it creates a DBHandler bound to this Application, and later calls return
     * that same instance.
     */
    public DBHandler getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = new DBHandler(this);
        }
        return databaseHelper;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Receives callbacks for every activity in the process. It maintains numStarted and
     * currentActivity, registers the driver-screen receivers, and starts or stops the socket at
     * foreground and background transitions.
     */
    private class ActivityLifecycleTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

            // This receiver object is shared by all three driver screens. It is registered once
            // for the first screen and unregistered only when the last of these screens is
            // destroyed.
            if (activity instanceof HomeActivityDriver ||
                    activity instanceof ScheduledJobsActivity ||
                    activity instanceof AcceptedJobDetailsActivity) {
                // Worked example of the post-increment: with the counter at 0 the test sees 0 and
                // registers, leaving 1. A second driver screen sees 1 and skips the registration,
                // leaving 2.
                if (internetChangeReceiverUsers++ == 0) {
                    LocalBroadcastManager.getInstance(activity).registerReceiver(onInternetChangeInOrderProcessing,
                            new IntentFilter("onInternetChanged"));
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

            // Updated before the count check, so the foreground work below and any later
            // handleSocket call see the activity that has just started.
            currentActivity = activity;
            // Only the 0→1 step runs this block. When moving between screens Android starts the
            // new activity before stopping the old one, so the count does not drop to zero during
            // normal navigation.
            if (numStarted == 0) {
                appBackGroundForGround = true;
                // The check avoids a second reference on a lock that onCreate already holds. Only
                // a lock released by an earlier last stop is acquired again here.
                if (!mWakeLock.isHeld()) {
                    mWakeLock.acquire();
                }
                try {
                    // Sent on every return to the foreground. It goes to whichever receivers are
                    // registered for ApplicationDidEnterForeGround at that moment.
                    Intent callActivity = new Intent("ApplicationDidEnterForeGround");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                    // When the first started activity is SplashScreen or MainActivity, no
                    // reconnect happens here. Later screens do not rerun this block because
                    // numStarted is already above zero by then.
                    if (!(activity instanceof SplashScreen) && !(activity instanceof MainActivity)) {
                        if (isNeedToConnectSocket) {
                            // This is an exact, case-sensitive comparison with CUSTOMER's enum
                            // name. Any other stored value takes the driver path, and the connect
                            // methods then check network and token themselves.
                            if (AppUtils.getInstance().getStringFromUserDefaults(EzerApplication.this, "profileType")
                                    .equals(Constants.LoginType.CUSTOMER.name())) {
                                connectSocketClient();
                            } else {
                                connectSocketDriver();
                            }
                        }
                    }
                } catch (Exception e) {
                    // The catch keeps a failure in the broadcast or the reconnect from escaping
                    // the lifecycle callback. The location-service check below still runs.
                    e.printStackTrace();
                }
                // Checked on every return to the foreground, whatever happened with the socket.
                // When UpdateDriverCurrentLocation is not among the running services, the
                // broadcast goes to whichever receivers listen for
                // enableDisableLocationUpdationService.
                if (!isMyServiceRunning(UpdateDriverCurrentLocation.class)) {
                    Intent intent = new Intent("enableDisableLocationUpdationService");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                }
            }

            // The increment comes after the block, so the check above sees the count from before
            // this start.
            numStarted++;

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Registered on each resume and unregistered on each pause, so connectivity changes
            // are received only while some activity is resumed. The pairing works because Android
            // pauses one activity before resuming the next.
            registerInternetConnectionBordcastReceiver();
            if (activity instanceof HomeActivityDriver ||
                    activity instanceof ScheduledJobsActivity ||
                    activity instanceof AcceptedJobDetailsActivity) {
                // These two receivers are registered per resumed driver screen and removed when it
                // pauses. Background-processing updates therefore take effect only while one of
                // the three driver screens is in front.
                LocalBroadcastManager.getInstance(activity).registerReceiver(afterProcessingOrderInBackground,
                        new IntentFilter("onProcessingOrderInBackground"));
                LocalBroadcastManager.getInstance(activity).registerReceiver(beforeProcessingOrderInBackground,
                        new IntentFilter("onBeforeProcessingOrderInBackground"));
            }

        }

        @Override
        public void onActivityPaused(Activity activity) {
            unregisterInternetConnectionBordcastReceiver();
            if (activity instanceof HomeActivityDriver ||
                    activity instanceof ScheduledJobsActivity ||
                    activity instanceof AcceptedJobDetailsActivity) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(afterProcessingOrderInBackground);
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(beforeProcessingOrderInBackground);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Decremented before the test, so the test sees the count after this stop. For
            // example, a stop with one started activity leaves 0 and runs the background block.
            numStarted--;
            if (numStarted == 0) {
                // From here on, onTextMessage no longer dispatches messages. Each incoming frame
                // instead schedules a delayed disconnect.
                appBackGroundForGround = false;
                // Releasing a lock that is not held throws a RuntimeException, so the release
                // happens only when the lock is currently held.
                if (mWakeLock.isHeld()) {
                    mWakeLock.release();
                }
                try {
                    if (!(activity instanceof SplashScreen) && !(activity instanceof MainActivity)) {
                        // Only a stored, non-empty authToken leads to dropping the socket and
                        // raising the reconnect flag. With no token, isNeedToConnectSocket keeps
                        // its previous value.
                        if (!AppUtils.getInstance().getStringFromUserDefaultsSpecialCase(EzerApplication.this, "authToken").equalsIgnoreCase("")) {
                            // The stored profileType string is passed as is, whereas exitEvent
                            // converts it to "driver" or "client" before calling disConnect.
                            SocketManager.getInstance().disConnect(EzerApplication.this, AppUtils.getInstance().getStringFromUserDefaults(EzerApplication.this, "profileType"));
                            isNeedToConnectSocket = true;
                            // Cleared so that the reconnect on the next return to the foreground
                            // attaches a fresh listener through listenForOtherMsgs.
                            isSocketReceiversOn = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity instanceof HomeActivityDriver ||
                    activity instanceof ScheduledJobsActivity ||
                    activity instanceof AcceptedJobDetailsActivity) {
                // The counter is checked to be above zero before it is pre-decremented, so it
                // never goes negative. With two driver screens alive, the first destroy leaves 1
                // and keeps the receiver, and the second leaves 0 and unregisters it.
                if (internetChangeReceiverUsers > 0 && --internetChangeReceiverUsers == 0) {
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(onInternetChangeInOrderProcessing);
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }
    }

    /**
     * Treats any active default network as connected, whether or not it can actually reach the
     * server. getActiveNetworkInfo returns null when there is no default network.
     */
    public static boolean isNetworkConnected() {
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Returns silently when there is no active network or no stored authToken. Otherwise it
     * attaches the listener and opens the shared socket with userType "driver".
     */
    public void connectSocketDriver() {
        if (isNetworkConnected()) {
            if (!AppUtils.getInstance().getStringFromUserDefaultsSpecialCase(this, "authToken").equalsIgnoreCase("")) {
                final WebSocket webSocket = SocketManager.getInstance().getWebSocket();
                // The listener is attached before connecting, so its onConnected is in place to
                // send the token when the handshake completes.
                listenForOtherMsgs("driver");
                // A socket that is already OPEN only needs the listener. connectAsynchronously
                // returns at once, and the outcome arrives later through onConnected or onError on
                // the library's thread.
                if (webSocket.getState() != WebSocketState.OPEN) {
                    webSocket.connectAsynchronously();
                }
            }
        }
    }

    /**
     * Same steps as connectSocketDriver, but the listener it attaches sends userType "client" in
     * the auth frame.
     */
    public void connectSocketClient() {
        if (isNetworkConnected()) {
            if (!AppUtils.getInstance().getStringFromUserDefaultsSpecialCase(this, "authToken").equalsIgnoreCase("")) {
                final WebSocket webSocket = SocketManager.getInstance().getWebSocket();
                listenForOtherMsgs("client");
                if (webSocket.getState() != WebSocketState.OPEN) {
                    webSocket.connectAsynchronously();
                }
            }
        }
    }

    /**
     * Created in onCreate. It plays the short alerts for new order messages alongside the silent
     * system notification.
     */
    private SoundPool soundPool;
    /**
     * Sample ID returned by load for the immediate-order sound. It is valid only after loading
     * finishes.
     */
    private int immediateOrder;
    /**
     * Sample ID returned by load for the scheduled-order sound.
     */
    private int scheduledOrder;

    /**
     * The userType argument is captured by the listener and resent on every onConnected for as
     * long as that listener exists. A later call with another type has no effect while
     * isSocketReceiversOn is set.
     */
    public void listenForOtherMsgs(final String userType) {
        // Repeat calls do nothing until onDisconnected, the last onActivityStopped or exitEvent
        // clears the flag.
        if(!isSocketReceiversOn){
            isSocketReceiversOn=true;
            // The listener is added to the socket object that getWebSocket returns at this moment.
            SocketManager.getInstance().getWebSocket().addListener(new WebSocketAdapter() {

                @Override
                public void onStateChanged(WebSocket webSocket, WebSocketState newState) throws Exception {
                    super.onStateChanged(webSocket, newState);
                }

                // The library calls this on its reading thread rather than the main thread. For
                // that reason the dialog helpers reached from handleSocket go through
                // runOnUiThread.
                @Override
                public void onTextMessage(WebSocket webSocket, String text) {


                    // In the background the frame is not parsed at all. A disconnect is scheduled
                    // instead, so the message is lost.
                    if (!appBackGroundForGround) {
                        delayInDisconnect();
                    } else {
                        try {
                            JSONObject socketUserJsonObject = new JSONObject(text);
                            // A frame whose message is "Connected" in any case is the server's
                            // acknowledgement and is skipped. A frame with no message key, or with
                            // any other message, goes on to handleSocket.
                            if (socketUserJsonObject.has("message")) {
                                if (!(socketUserJsonObject.getString("message").equalsIgnoreCase("Connected"))) {
                                    handleSocket(text);
                                }
                            } else {
                                handleSocket(text);
                            }
                        } catch (Exception ex) {
                            // Text that is not valid JSON lands here, and the frame is dropped.
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void onConnected(WebSocket webSocket, Map<String, List<String>> headers) throws Exception {
                    super.onConnected(webSocket, headers);
                    // Cleared on every successful connect, so onDisconnected takes its error
                    // branch only when an error happened after the latest connect.
                    errorInSocketConnect = false;
                    try {
                        // Builds the auth frame {"token": authToken, "userType": userType}. It is
                        // sent as the first text after each successful connect.
                        JSONObject json = new JSONObject();
                        json.put("token", AppUtils.getInstance().getStringFromUserDefaultsSpecialCase(EzerApplication.this, "authToken"));
                        json.put("userType", userType);
                        webSocket.sendText(json.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onBinaryMessage(WebSocket webSocket, byte[] binary) throws Exception {
                    super.onBinaryMessage(webSocket, binary);
                }

                @Override
                public void onMessageError(WebSocket webSocket, WebSocketException cause, List<WebSocketFrame> frames) throws Exception {
                    super.onMessageError(webSocket, cause, frames);
                }

                @Override
                public void onError(WebSocket webSocket, WebSocketException cause) throws Exception {
                    super.onError(webSocket, cause);
                    // Any error the library reports sets this flag, including errors during the
                    // connect attempt, and it stays set until the next onConnected.
                    errorInSocketConnect = true;
                }

                @Override
                public void onTextMessageError(WebSocket webSocket, WebSocketException cause, byte[] data) throws Exception {
                    super.onTextMessageError(webSocket, cause, data);
                }

                @Override
                public void onDisconnected(WebSocket webSocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
                    super.onDisconnected(webSocket, serverCloseFrame, clientCloseFrame, closedByServer);
                    // Cleared so the next connect call adds a listener again.
                    isSocketReceiversOn=false;
                    // After onError the shared socket is released and its field set to null. A
                    // plain disconnect releases it too while it is still the shared one: a closed
                    // socket cannot connect again.
                    if (errorInSocketConnect) {
                        SocketManager.getInstance().getWebSocket().disconnect();
                        SocketManager.getInstance().webSocket = null;
                    } else if (SocketManager.getInstance().webSocket == webSocket) {
                        // Reached only when the socket that closed is still the one stored in
                        // SocketManager. The identity check keeps a late disconnect of an old
                        // socket from discarding a newer one.
                        SocketManager.getInstance().webSocket = null;
                    }
                }
            });
        }
    }

    // Disconnects the socket shortly after a message arrives while the app is in the background.
    private void delayInDisconnect() {
        // The delay is 2000 ms on the handler created in onCreate, so the disconnect runs on the
        // main thread. Each background message posts its own runnable, so a burst of three
        // messages posts three disconnect calls. Each one is skipped if the app has returned to
        // the foreground by the time it runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs, not when it is posted. A return to the
                // foreground within the 2000 ms delay therefore keeps the socket.
                if (!appBackGroundForGround) {
                    SocketManager.getInstance().disConnect(EzerApplication.this, AppUtils.getInstance().getStringFromUserDefaults(EzerApplication.this, "profileType"));
                }
            }
        }, 2000);
    }

    /**
     * Static accessor for code that has no Context of its own. It returns the application context
     * stored in onCreate.
     */
    public static Context getAppContext() {
        return context;
    }

    /**
     * Expects {"notificationType": <AppSocketTypes name>, "data": {...}}. A message missing either
     * key throws JSONException, which the final catch swallows. Types are compared
     * case-insensitively in one if-else chain, and an unknown type does nothing. sendBroadcast
     * queues delivery to receivers on the main thread.
     */
    private void handleSocket(String msg) {
        Log.e("handle Socket", "" + msg);
        try {
            final JSONObject socketUserJsonObject = new JSONObject(msg);
            String actionTitle = socketUserJsonObject.getString("notificationType");
            JSONObject jsonData = socketUserJsonObject.getJSONObject("data");


            // Sound, broadcast and notification all fire for this type. It is reached only while
            // appBackGroundForGround is true, so the notification also appears while the app is on
            // screen.
            if (actionTitle.equalsIgnoreCase(Constants.AppSocketTypes.customerNotifyToDriver.name())) {
                try {
                    // play arguments: left and right volume 1, priority 1, loop 0 (play once) and
                    // rate 1 (normal speed). It returns 0 without playing if the sample has not
                    // finished loading.
                    soundPool.play(immediateOrder, 1, 1, 1, 0, 1);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The action and the extra key share one name. Receivers read the data object's
                // JSON text from that extra.
                Intent callActivity = new Intent("immediateOrderAvailble");
                callActivity.putExtra("immediateOrderAvailble", jsonData.toString());
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                // addNotification posts with a fixed ID, so this replaces any order notification
                // that is still showing.
                addNotification(getString(R.string.immediate_order_message));
            } else if (actionTitle.equalsIgnoreCase(Constants.AppSocketTypes.newOrderAvailable.name())) {
                try {
                    // Same sequence as the immediate case, with the scheduled sound, the
                    // scheduleOrderAvailble action and its own notification text.
                    soundPool.play(scheduledOrder, 1, 1, 1, 0, 1);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Intent callActivity = new Intent("scheduleOrderAvailble");
                callActivity.putExtra("scheduleOrderAvailble", jsonData.toString());
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                addNotification(getString(R.string.scheduled_order_message));

            } else if (actionTitle.equalsIgnoreCase(Constants.AppSocketTypes.orderCancelFromCustomer.name())) {
                // The order screens and TrackDriverByCustomer get cancelCustomerOrderFromWeb. Any
                // other screen gets orderCancelFromCustomer, with the data under the
                // scheduledOrderCanceled key. Before the first start nothing is sent.
                if (currentActivity != null) {
                    if (currentActivity instanceof OrderActivity) {
                        Intent callActivity = new Intent("cancelCustomerOrderFromWeb");
                        callActivity.putExtra("cancelCustomerOrderFromWeb", jsonData.toString());
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                    } else if (currentActivity instanceof OrderHistoryActivity) {
                        Intent callActivity = new Intent("cancelCustomerOrderFromWeb");
                        callActivity.putExtra("cancelCustomerOrderFromWeb", jsonData.toString());
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                    } else if (currentActivity instanceof OrderHistoryDetails) {
                        Intent callActivity = new Intent("cancelCustomerOrderFromWeb");
                        callActivity.putExtra("cancelCustomerOrderFromWeb", jsonData.toString());
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                    } else if (currentActivity instanceof TrackDriverByCustomer) {
                        Intent callActivity = new Intent("cancelCustomerOrderFromWeb");
                        callActivity.putExtra("cancelCustomerOrderFromWeb", jsonData.toString());
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                    } else {
                        Intent callActivity = new Intent("orderCancelFromCustomer");
                        callActivity.putExtra("scheduledOrderCanceled", jsonData.toString());
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                    }
                }
            } else if (actionTitle.equalsIgnoreCase(Constants.AppSocketTypes.scheduledOrderCancelled.name())) {

                // Sent whatever the current screen is, so every registered receiver decides for
                // itself whether the cancellation concerns it.
                Intent callActivity = new Intent("scheduledOrderCanceled");
                callActivity.putExtra("scheduledOrderCanceled", jsonData.toString());
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);

            } else if (actionTitle.equalsIgnoreCase(Constants.AppSocketTypes.refreshDriverData.name())) {

                // The action is refreshData, but the payload goes under the scheduleOrderAvailble
                // key, so receivers must read that key.
                Intent callActivity = new Intent("refreshData");
                callActivity.putExtra("scheduleOrderAvailble", jsonData.toString());
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);

            } else if (actionTitle.equalsIgnoreCase(Constants.AppSocketTypes.driverNotifyToCustomer.name())) {

                Intent callActivity = new Intent("orderStatusChange");
                callActivity.putExtra("orderStatusChange", jsonData.toString());
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);

            } else if (actionTitle.equalsIgnoreCase(Constants.AppSocketTypes.orderCancelFromDriver.name())) {

                Intent callActivity = new Intent("orderCancelFromDriver");
                callActivity.putExtra("orderCancelFromDriver", jsonData.toString());
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);

            } else if (actionTitle.equalsIgnoreCase(Constants.AppSocketTypes.notifyWhenDriverAvailable.name())) {

                // Carries no extra. The data object is parsed but not forwarded.
                Intent callActivity = new Intent("nearByDriverAvailable");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);

            } else if (actionTitle.equalsIgnoreCase(Constants.AppSocketTypes.orderTimeOut.name())) {

                Intent callActivity = new Intent("orderTimeOut");
                callActivity.putExtra("orderTimeOut", jsonData.toString());
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);

            } else if (actionTitle.equalsIgnoreCase(Constants.AppSocketTypes.adminNotifyToDriver.name())) {
                // All four branches send the same adminNotifyToDriver intent with the same extra,
                // so the current screen does not change the outcome.
                if (currentActivity instanceof AcceptedJobDetailsActivity) {
                    Intent callActivity = new Intent("adminNotifyToDriver");
                    callActivity.putExtra("adminNotifyToDriver", jsonData.toString());
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                } else if (currentActivity instanceof OrderProcessViewController) {
                    Intent callActivity = new Intent("adminNotifyToDriver");
                    callActivity.putExtra("adminNotifyToDriver", jsonData.toString());
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                } else if (currentActivity instanceof PausedActivity) {
                    Intent callActivity = new Intent("adminNotifyToDriver");
                    callActivity.putExtra("adminNotifyToDriver", jsonData.toString());
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                } else {
                    Intent callActivity = new Intent("adminNotifyToDriver");
                    callActivity.putExtra("adminNotifyToDriver", jsonData.toString());
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                }
            } else if (actionTitle.equalsIgnoreCase(Constants.AppSocketTypes.notifyDriverStatusChangedByAdmin.name())) {
                // VerificationActivityDriver is told about the status change first. Then, on any
                // screen, isActivated false logs out through logoutUsingSocket with the current
                // activity and the driverId. When the data has no isActivated key, getBoolean
                // throws, the catch below takes it, and no logout happens.
                if (currentActivity instanceof VerificationActivityDriver) {
                    Intent callActivity = new Intent("notifyDriverStatusChangedByAdmin");
                    callActivity.putExtra("notifyDriverStatusChangedByAdmin", jsonData.toString());
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                }
                try {
                    if (!jsonData.getBoolean("isActivated")) {
                        try {
                            AppUtils.getInstance().logoutUsingSocket(currentActivity, getString(R.string.deactivated_by_admin_msg), jsonData.getString("driverId"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (actionTitle.equalsIgnoreCase(Constants.AppSocketTypes.orderReAssignmentRefreshDriver.name())) {
                Intent callActivity = new Intent("orderReAssignmentRefreshDriver");
                callActivity.putExtra("orderReAssignmentRefreshDriver", jsonData.toString());
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);

            } else if (actionTitle.equalsIgnoreCase(Constants.AppSocketTypes.orderReAssignmentRefreshNewDriver.name())) {
                // On the driver home screen the broadcast goes out only when HomeFragmentDriver
                // fills containerFrame. With another fragment there, nothing is sent and no dialog
                // appears. Every other screen gets an alert showing data.message.
                if (currentActivity instanceof HomeActivityDriver) {
                    Fragment fragment = ((HomeActivityDriver) currentActivity).getSupportFragmentManager().findFragmentById(R.id.containerFrame);
                    if (fragment instanceof HomeFragmentDriver) {
                        Intent callActivity = new Intent("orderReAssignmentRefreshNewDriver");
                        callActivity.putExtra("orderReAssignmentRefreshNewDriver", jsonData.toString());
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                    }

                } else {
                    try {
                        orderReAssignmentRefreshNewDriverFromAdmin(jsonData.getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } else if (actionTitle.equalsIgnoreCase(Constants.AppSocketTypes.orderReAssignmentBeforePickUpRefreshDriver.name())) {
                // The five order-process screens get the broadcast directly. The home screen gets
                // it only while HomeFragmentDriver is showing. Any other screen ignores this type.
                if (currentActivity != null) {
                    if (currentActivity instanceof PausedActivity ||
                            currentActivity instanceof OrderProcessViewController ||
                            currentActivity instanceof ScheduledJobsActivity ||
                            currentActivity instanceof AcceptedJobDetailsActivity ||
                            currentActivity instanceof ReviewOrderViewController) {
                        Intent callActivity = new Intent("orderReAssignmentRefreshNewDriverBeforePickup");
                        callActivity.putExtra("orderReAssignmentRefreshNewDriverBeforePickup", jsonData.toString());
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                    } else if (currentActivity instanceof HomeActivityDriver) {
                        Fragment fragment = ((HomeActivityDriver) currentActivity).getSupportFragmentManager().findFragmentById(R.id.containerFrame);
                        if (fragment instanceof HomeFragmentDriver) {
                            Intent callActivity = new Intent("orderReAssignmentRefreshNewDriverBeforePickup");
                            callActivity.putExtra("orderReAssignmentRefreshNewDriverBeforePickup", jsonData.toString());
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                        }
                    }
                }
            } else if (actionTitle.equalsIgnoreCase(Constants.AppSocketTypes.refreshOrderType.name())) {
                // Sent regardless of screen or profile type.
                Intent callActivity = new Intent("refreshOrderType");
                callActivity.putExtra("refreshOrderType", jsonData.toString());
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);

            } else if (actionTitle.equalsIgnoreCase(Constants.AppSocketTypes.refreshDriverDataWhenOrderCancelFromAdmin.name())) {
                // Sent only while HomeFragmentDriver fills the driver home screen's container. It
                // carries no payload.
                if (currentActivity != null) {
                    if (currentActivity instanceof HomeActivityDriver) {
                        Fragment fragment = ((HomeActivityDriver) currentActivity).getSupportFragmentManager().findFragmentById(R.id.containerFrame);
                        if (fragment instanceof HomeFragmentDriver) {
                            Intent callActivity = new Intent("refreshDriverDataWhenOrderCancelFromAdmin");
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                        }
                    }
                }
            } else if (actionTitle.equalsIgnoreCase(Constants.AppSocketTypes.convertImmediateOrderToScheduleOrder.name())) {
                if (currentActivity != null) {
                    // Drivers: the scheduled, review and accepted-job screens get the broadcast,
                    // and every other screen gets an alert. Other profiles: OrderHistoryDetails,
                    // or OrderActivity showing SelectLocationFragment, get the broadcast.
                    // OrderActivity with another fragment gets nothing, and any other screen gets
                    // the alert.
                    if (AppUtils.getInstance().getStringFromUserDefaults(currentActivity, "profileType").equalsIgnoreCase(Constants.LoginType.DRIVER.toString())) {
                        if (currentActivity instanceof ScheduledJobsActivity ||
                                currentActivity instanceof ReviewOrderViewController) {
                            Intent callActivity = new Intent("convertImmediateOrderToScheduleOrder");
                            callActivity.putExtra("convertImmediateOrderToScheduleOrder", jsonData.toString());
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                        } else if (currentActivity instanceof AcceptedJobDetailsActivity) {
                            Intent callActivity = new Intent("convertImmediateOrderToScheduleOrder");
                            callActivity.putExtra("convertImmediateOrderToScheduleOrder", jsonData.toString());
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                        } else {
                            // getString throws when data has no message key. The outer catch then
                            // ends the handling without a dialog.
                            convertImmediateOrderToScheduleOrder(jsonData.getString("message"));
                        }

                    } else {
                        if (currentActivity instanceof OrderHistoryDetails) {
                            Intent callActivity = new Intent("convertImmediateOrderToScheduleOrder");
                            callActivity.putExtra("convertImmediateOrderToScheduleOrder", jsonData.toString());
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                        } else if (currentActivity instanceof OrderActivity) {
                            Fragment fragment = ((OrderActivity) currentActivity).getSupportFragmentManager().findFragmentById(R.id.containerFrame);
                            if (fragment instanceof SelectLocationFragment) {
                                Intent callActivity = new Intent("convertImmediateOrderToScheduleOrder");
                                callActivity.putExtra("convertImmediateOrderToScheduleOrder", jsonData.toString());
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                            }
                        } else {
                            convertImmediateOrderToScheduleOrder(jsonData.getString("message"));
                        }

                    }
                }
            } else if (actionTitle.equalsIgnoreCase(Constants.AppSocketTypes.additionalChargesNotificationToCustomer.name())) {
                try {
                    if (currentActivity != null) {
                        // Only a customer profile reacts. OrderHistoryDetails gets the broadcast
                        // and any other customer screen gets an alert, while a driver profile
                        // ignores the message.
                        if (AppUtils.getInstance().getStringFromUserDefaults(currentActivity, "profileType").equalsIgnoreCase(Constants.LoginType.CUSTOMER.toString())) {
                            if (currentActivity instanceof OrderHistoryDetails) {
                                Intent callActivity = new Intent("additionalChargesNotificationToCustomer");
                                callActivity.putExtra("additionalChargesNotificationToCustomer", jsonData.toString());
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                            } else {
                                additionalChargesNotificationToCustomer(jsonData.getString("message"));
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (actionTitle.equalsIgnoreCase(Constants.AppSocketTypes.resetOrderNotification.name())) {
                if (currentActivity != null) {
                    // The stored unfinished order is deleted before routing, whatever the profile
                    // and the screen.
                    new UnfinishedOrderManage().deleteUnfinishedOrder(currentActivity);
                    if (AppUtils.getInstance().getStringFromUserDefaults(currentActivity, "profileType").equalsIgnoreCase(Constants.LoginType.DRIVER.toString())) {
                        if (currentActivity instanceof HomeActivityDriver) {
                            Fragment fragment = ((HomeActivityDriver) currentActivity).getSupportFragmentManager().findFragmentById(R.id.containerFrame);
                            if (fragment instanceof HomeFragmentDriver) {
                                Intent callActivity = new Intent("cancelOrderForAdmin");
                                // orderCancelFromAdmin false marks this as a reset rather than an
                                // admin cancellation for the receiver. The orderCancelFromAdmin
                                // handler below sets it true on two customer screens.
                                callActivity.putExtra("orderCancelFromAdmin", false);
                                callActivity.putExtra("cancelOrderForAdmin", jsonData.toString());
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                            } else {
                                try {
                                    setMessageDialog(jsonData.getString("message"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                // OrderProcessViewController gets two broadcasts in order:
                                // orderCancelFromAdmin, then resetOrder with
                                // resetOrderDialogInScheduledScreen false. ScheduledJobsActivity
                                // gets only resetOrder, with that flag true.
                                if (currentActivity instanceof OrderProcessViewController) {
                                    Intent callActivity = new Intent("orderCancelFromAdmin");
                                    callActivity.putExtra("cancelOrderForAdmin", jsonData.toString());
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                                    Intent callActivityMessage = new Intent("resetOrder");
                                    callActivityMessage.putExtra("resetOrder", jsonData.toString());
                                    callActivityMessage.putExtra("resetOrderDialogInScheduledScreen", false);
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivityMessage);
                                } else if (currentActivity instanceof AcceptedJobDetailsActivity) {
                                    Intent callActivity = new Intent("orderCancelFromAdmin");
                                    callActivity.putExtra("cancelOrderForAdmin", jsonData.toString());
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                                } else if (currentActivity instanceof ReviewOrderViewController) {
                                    Intent callActivity = new Intent("orderCancelFromAdmin");
                                    callActivity.putExtra("cancelOrderForAdmin", jsonData.toString());
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                                } else if (currentActivity instanceof ScheduledJobsActivity) {
                                    Intent callActivity = new Intent("resetOrder");
                                    callActivity.putExtra("resetOrder", jsonData.toString());
                                    callActivity.putExtra("resetOrderDialogInScheduledScreen", true);
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                                } else if (currentActivity instanceof PausedActivity) {
                                    Intent callActivity = new Intent("cancelOrderForAdmin");
                                    callActivity.putExtra("cancelOrderForAdmin", jsonData.toString());
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                                } else {
                                    try {
                                        setMessageDialog(jsonData.getString("message"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Customer profile: OrderActivity is notified only while
                        // SelectLocationFragment is showing. Both history screens and the tracking
                        // screen get the broadcast with the false flag, and any other screen gets
                        // an alert.
                        if (currentActivity instanceof OrderActivity) {
                            Fragment fragment = ((OrderActivity) currentActivity).getSupportFragmentManager().findFragmentById(R.id.containerFrame);
                            if (fragment instanceof SelectLocationFragment) {
                                Intent callActivity = new Intent("cancelOrderForAdmin");
                                callActivity.putExtra("orderCancelFromAdmin", false);
                                callActivity.putExtra("cancelOrderForAdmin", jsonData.toString());
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                            }
                        } else if (currentActivity instanceof OrderHistoryActivity) {
                            Intent callActivity = new Intent("cancelOrderForAdmin");
                            callActivity.putExtra("cancelOrderForAdmin", jsonData.toString());
                            callActivity.putExtra("orderCancelFromAdmin", false);
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                        } else if (currentActivity instanceof OrderHistoryDetails) {
                            Intent callActivity = new Intent("cancelOrderForAdmin");
                            callActivity.putExtra("cancelOrderForAdmin", jsonData.toString());
                            callActivity.putExtra("orderCancelFromAdmin", false);
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                        } else if (currentActivity instanceof TrackDriverByCustomer) {
                            Intent callActivity = new Intent("cancelOrderForAdmin");
                            callActivity.putExtra("cancelOrderForAdmin", jsonData.toString());
                            callActivity.putExtra("orderCancelFromAdmin", false);
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                        } else {
                            try {
                                setMessageDialog(jsonData.getString("message"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else if (actionTitle.equalsIgnoreCase(Constants.AppSocketTypes.resumeOrderNotification.name())) {
                if (currentActivity != null) {
                    // Only DriverTrackingByAnotherDriver, and the home screen while
                    // HomeFragmentDriver is showing, receive it. Other screens ignore the message.
                    if (currentActivity instanceof DriverTrackingByAnotherDriver) {
                        Intent callActivity = new Intent("resumeOrderNotification");
                        callActivity.putExtra("resumeOrderNotification", jsonData.toString());
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                    } else if (currentActivity instanceof HomeActivityDriver) {
                        Fragment fragment = ((HomeActivityDriver) currentActivity).getSupportFragmentManager().findFragmentById(R.id.containerFrame);
                        if (fragment instanceof HomeFragmentDriver) {
                            Intent callActivity = new Intent("resumeOrderNotification");
                            callActivity.putExtra("resumeOrderNotification", jsonData.toString());
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                        }
                    }
                }
            } else if (actionTitle.equalsIgnoreCase(Constants.AppSocketTypes.newOrderForCustomer.name())) {
                // Sent to the three customer order screens only. On any other screen the message
                // is dropped without a dialog.
                if (currentActivity != null) {
                    if (currentActivity instanceof OrderActivity) {
                        Intent callActivity = new Intent("customerOrderFromWeb");
                        callActivity.putExtra("customerOrderFromWeb", jsonData.toString());
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                    } else if (currentActivity instanceof OrderHistoryActivity) {
                        Intent callActivity = new Intent("customerOrderFromWeb");
                        callActivity.putExtra("customerOrderFromWeb", jsonData.toString());
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                    } else if (currentActivity instanceof OrderHistoryDetails) {
                        Intent callActivity = new Intent("customerOrderFromWeb");
                        callActivity.putExtra("customerOrderFromWeb", jsonData.toString());
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                    }
                }

            } else if (actionTitle.equalsIgnoreCase(Constants.AppSocketTypes.orderCancelFromAdmin.name())) {
                // Returning here leaves handleSocket early. The outer catch is not involved
                // because nothing has thrown.
                if (currentActivity == null) {
                    return;
                }
                if (AppUtils.getInstance().getStringFromUserDefaults(currentActivity, "profileType").equalsIgnoreCase(Constants.LoginType.DRIVER.toString())) {
                    // Unlike resetOrderNotification, this path deletes no unfinished order, and
                    // OrderProcessViewController gets no resetOrder broadcast.
                    // ScheduledJobsActivity gets cancelOrderForAdmin with
                    // resetOrderDialogInScheduledScreen true.
                    if (currentActivity instanceof HomeActivityDriver) {
                        Fragment fragment = ((HomeActivityDriver) currentActivity).getSupportFragmentManager().findFragmentById(R.id.containerFrame);
                        if (fragment instanceof HomeFragmentDriver) {
                            Intent callActivity = new Intent("cancelOrderForAdmin");
                            callActivity.putExtra("cancelOrderForAdmin", jsonData.toString());
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                        } else {
                            try {
                                setMessageDialog(jsonData.getString("message"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            if (currentActivity instanceof OrderProcessViewController) {
                                Intent callActivity = new Intent("orderCancelFromAdmin");
                                callActivity.putExtra("cancelOrderForAdmin", jsonData.toString());
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                            } else if (currentActivity instanceof AcceptedJobDetailsActivity) {
                                Intent callActivity = new Intent("orderCancelFromAdmin");
                                callActivity.putExtra("cancelOrderForAdmin", jsonData.toString());
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                            } else if (currentActivity instanceof ReviewOrderViewController) {
                                Intent callActivity = new Intent("orderCancelFromAdmin");
                                callActivity.putExtra("cancelOrderForAdmin", jsonData.toString());
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                            } else if (currentActivity instanceof ScheduledJobsActivity) {
                                Intent callActivity = new Intent("cancelOrderForAdmin");
                                callActivity.putExtra("cancelOrderForAdmin", jsonData.toString());
                                callActivity.putExtra("resetOrderDialogInScheduledScreen", true);
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                            } else if (currentActivity instanceof PausedActivity) {
                                Intent callActivity = new Intent("cancelOrderForAdmin");
                                callActivity.putExtra("cancelOrderForAdmin", jsonData.toString());
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                            } else {
                                try {
                                    setMessageDialog(jsonData.getString("message"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Customer path: OrderHistoryDetails and TrackDriverByCustomer add
                    // orderCancelFromAdmin true. OrderActivity, only while SelectLocationFragment
                    // is showing, and OrderHistoryActivity get the broadcast without that extra.
                    if (currentActivity instanceof OrderActivity) {
                        Fragment fragment = ((OrderActivity) currentActivity).getSupportFragmentManager().findFragmentById(R.id.containerFrame);
                        if (fragment instanceof SelectLocationFragment) {
                            Intent callActivity = new Intent("cancelOrderForAdmin");
                            callActivity.putExtra("cancelOrderForAdmin", jsonData.toString());
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                        }
                    } else if (currentActivity instanceof OrderHistoryActivity) {
                        Intent callActivity = new Intent("cancelOrderForAdmin");
                        callActivity.putExtra("cancelOrderForAdmin", jsonData.toString());
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                    } else if (currentActivity instanceof OrderHistoryDetails) {
                        Intent callActivity = new Intent("cancelOrderForAdmin");
                        callActivity.putExtra("cancelOrderForAdmin", jsonData.toString());
                        callActivity.putExtra("orderCancelFromAdmin", true);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                    } else if (currentActivity instanceof TrackDriverByCustomer) {
                        Intent callActivity = new Intent("cancelOrderForAdmin");
                        callActivity.putExtra("cancelOrderForAdmin", jsonData.toString());
                        callActivity.putExtra("orderCancelFromAdmin", true);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                    } else {
                        try {
                            setMessageDialog(jsonData.getString("message"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (actionTitle.equalsIgnoreCase(Constants.AppSocketTypes.orderAssigned.name())) {
                // The order-entry screen is notified only while SelectLocationFragment is showing,
                // and the tracking and details screens get OrderAdded. There is no null check on
                // currentActivity because instanceof is false for null.
                Log.e("orderAssigned", "" + jsonData.toString());
                if (currentActivity instanceof OrderActivity) {
                    Fragment fragment = ((OrderActivity) currentActivity).getSupportFragmentManager().findFragmentById(R.id.containerFrame);
                    if (fragment instanceof SelectLocationFragment) {
                        Intent callActivity = new Intent("customerOrderFromWeb");
                        callActivity.putExtra("customerOrderFromWeb", jsonData.toString());
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                    }
                } else if (currentActivity instanceof TrackDriverByCustomer) {
                    Intent callActivity = new Intent("OrderAdded");
                    callActivity.putExtra("OrderAdded", jsonData.toString());
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);

                } else if (currentActivity instanceof OrderHistoryDetails) {
                    Intent callActivity = new Intent("OrderAdded");
                    callActivity.putExtra("OrderAdded", jsonData.toString());
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);

                }

            } else if (actionTitle.equalsIgnoreCase(Constants.AppSocketTypes.OrderAdded.name())) {
                // Only the order-entry screen showing SelectLocationFragment reacts, through the
                // same customerOrderFromWeb action used for new web orders.
                Log.e("OrderAdded", "" + jsonData.toString());
                if (currentActivity instanceof OrderActivity) {
                    Fragment fragment = ((OrderActivity) currentActivity).getSupportFragmentManager().findFragmentById(R.id.containerFrame);
                    if (fragment instanceof SelectLocationFragment) {
                        Intent callActivity = new Intent("customerOrderFromWeb");
                        callActivity.putExtra("customerOrderFromWeb", jsonData.toString());
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(callActivity);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing Integer.MAX_VALUE asks for every running service the platform will report. On recent
     * Android versions that is limited to the caller's own services, which includes
     * UpdateDriverCurrentLocation.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Compares fully qualified class names, so the match needs the exact service class
            // rather than a subclass.
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears both flags, so neither the next first start nor the next connect reuses the old
     * listener state. It then disconnects with userType "driver" or "client", reading profileType
     * through currentActivity.
     */
    public void exitEvent() {
        isNeedToConnectSocket = false;
        isSocketReceiversOn=false;
        String profileType = AppUtils.getInstance().getStringFromUserDefaults(currentActivity, "profileType");
        // A case-insensitive match with DRIVER disconnects as driver. Any other stored profile
        // type, including an empty one, disconnects as client.
        if (profileType.equalsIgnoreCase(Constants.LoginType.DRIVER.toString())) {
            SocketManager.getInstance().disConnect(this, "driver");
        } else {
            SocketManager.getInstance().disConnect(this, "client");
        }
    }

    void registerInternetConnectionBordcastReceiver() {
        // Registered on the Application context, so the registration is not tied to any single
        // activity and survives screen changes between pause and resume.
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    void unregisterInternetConnectionBordcastReceiver() {
        // Must follow a matching register call. onActivityPaused relies on onActivityResumed
        // having registered the receiver first.
        unregisterReceiver(networkChangeReceiver);
    }

    /**
     * Holds the dialog most recently created by showBackGroundProgressDialog. The three receivers
     * dismiss it through this field.
     */
    public Dialog orderBackGroundProcessDialog;
    /**
     * On onInternetChanged it dismisses any progress dialog and sets HomeFragmentDriver.apiCalled
     * to false when that fragment is showing. afterProcessingOrderInBackground sets the same field
     * to true.
     */
    private BroadcastReceiver onInternetChangeInOrderProcessing = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (orderBackGroundProcessDialog != null) {
                orderBackGroundProcessDialog.dismiss();
            }
            if (currentActivity instanceof HomeActivityDriver) {
                Fragment fragment = ((HomeActivityDriver) currentActivity).getSupportFragmentManager().findFragmentById(R.id.containerFrame);
                if (fragment instanceof HomeFragmentDriver) {
                    ((HomeFragmentDriver) fragment).apiCalled = false;
                }
            }
        }
    };

    /**
     * Shows a non-cancelable alert with data.message. On PausedActivity, pressing OK stops the
     * location service and opens HomeActivityDriver with a new Driver marked AVAILABLE. On
     * DriverTrackingByAnotherDriver it closes that screen.
     */
    private void setMessageDialog(final String msg) {
        if (currentActivity != null) {
            // handleSocket runs on the socket thread, and dialogs must be built on the UI thread,
            // so the work is posted through the activity.
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // currentActivity is read again inside the runnable. The dialog attaches to
                    // whichever activity is current when the runnable executes, which can differ
                    // from the one checked above.
                    AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
                    builder.setTitle(R.string.app_name);
                    builder.setMessage(msg);
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Read at click time, so the action follows the screen that is current
                            // when OK is pressed.
                            if (currentActivity instanceof PausedActivity) {
                                stopService(new Intent(currentActivity, UpdateDriverCurrentLocation.class));
                                Driver driver = new Driver();
                                driver.setStatus(Constants.DriverStatusTypes.AVAILABLE.name());
                                Intent intent = new Intent(currentActivity, HomeActivityDriver.class);
                                intent.putExtra("DriverLoginModel", driver);
                                currentActivity.startActivity(intent);
                                // finishAffinity closes PausedActivity and the activities below it
                                // in the task, leaving the newly started HomeActivityDriver as the
                                // remaining screen.
                                currentActivity.finishAffinity();
                            } else if (currentActivity instanceof DriverTrackingByAnotherDriver) {
                                currentActivity.finish();
                            }
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
        }
    }

    /**
     * Dismisses the progress dialog, then either refreshes ScheduledJobsActivity's list at once,
     * flags AcceptedJobDetailsActivity to refresh later, or sets apiCalled on HomeFragmentDriver.
     */
    private BroadcastReceiver afterProcessingOrderInBackground = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (orderBackGroundProcessDialog != null) {
                orderBackGroundProcessDialog.dismiss();
            }
            if (currentActivity instanceof ScheduledJobsActivity) {
                ((ScheduledJobsActivity) currentActivity).refreshMyJobsList();
            } else if (currentActivity instanceof AcceptedJobDetailsActivity) {
                ((AcceptedJobDetailsActivity) currentActivity).refreshMyJobList = true;
            } else if (currentActivity instanceof HomeActivityDriver) {
                Fragment fragment = ((HomeActivityDriver) currentActivity).getSupportFragmentManager().findFragmentById(R.id.containerFrame);
                if (fragment instanceof HomeFragmentDriver) {
                    ((HomeFragmentDriver) fragment).apiCalled = true;
                }
            }
        }
    };

    /**
     * Registered with afterProcessingOrderInBackground for the three driver screens. The dialog it
     * opens stays until one of the dismissing receivers runs.
     */
    private BroadcastReceiver beforeProcessingOrderInBackground = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showBackGroundProgressDialog();
        }
    };

    /**
     * Built on currentActivity's window and only when an activity has been recorded.
     * setCancelable(false) means back presses cannot close it, so only code that calls dismiss on
     * orderBackGroundProcessDialog can.
     */
    private void showBackGroundProgressDialog() {
        if (currentActivity != null) {
            orderBackGroundProcessDialog = new Dialog(currentActivity);
            orderBackGroundProcessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            orderBackGroundProcessDialog.setCancelable(false);
            orderBackGroundProcessDialog.setContentView(R.layout.layout_background_order_process);
            orderBackGroundProcessDialog.show();
        }
    }

    /**
     * Shows data.message in a non-cancelable alert whose OK button only closes it. The UI-thread
     * posting and the late read of currentActivity match setMessageDialog.
     */
    void convertImmediateOrderToScheduleOrder(final String msg) {
        if (currentActivity != null) {
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
                    builder.setTitle(R.string.app_name);
                    builder.setMessage(msg);
                    builder.setCancelable(false);

                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
        }
    }

    /**
     * Same alert pattern as convertImmediateOrderToScheduleOrder, wrapped in a try so a failure
     * while posting is printed rather than thrown back to handleSocket.
     */
    void additionalChargesNotificationToCustomer(final String msg) {
        try {
            if (currentActivity != null) {
                currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
                        builder.setTitle(R.string.app_name);
                        builder.setMessage(msg);
                        builder.setCancelable(false);

                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same OK-only alert, used when the driver is not on the home screen during a reassignment.
     */
    void orderReAssignmentRefreshNewDriverFromAdmin(final String msg) {
        if (currentActivity != null) {
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
                    builder.setTitle(R.string.app_name);
                    builder.setMessage(msg);
                    builder.setCancelable(false);

                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
        }
    }

    private void addNotification(String msg) {
        // An empty message posts nothing.
        if (!msg.equalsIgnoreCase("")) {
            // The builder starts with an empty channel ID. On Android 8 and later setChannelId
            // replaces it below, while earlier versions ignore channels.
            NotificationCompat.Builder bdr = new NotificationCompat.Builder(this, "").setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(getResources().getString(R.string.notification_title))
                    .setContentText(msg);
            // Silent on purpose, because the SoundPool alert in handleSocket already plays the
            // order sound. The channel is also created without sound.
            bdr.setSound(null);
            bdr.setAutoCancel(true);
            // Tapping the notification opens SplashScreen in a fresh task. CLEAR_TASK removes the
            // activities already in it.
            Intent intent = new Intent(this, SplashScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot, updating its
            // extras instead of creating a new one for each notification.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            bdr.setContentIntent(pendingIntent);
            // Notifications are posted with the fixed ID 101, so each new one replaces the last.
            // An immediate order followed by a scheduled one leaves only the scheduled text
            // visible.
            NotificationManager mNotifyMgr =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // Creating a channel whose ID already exists does not duplicate it, so calling
                // this for every notification is allowed. IMPORTANCE_HIGH lets the notification
                // appear as a heads-up banner.
                NotificationChannel notificationChannel = new NotificationChannel("10002", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                // Configure the notification channel.
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.setSound(null, null);
                bdr.setChannelId("10002");
                mNotifyMgr.createNotificationChannel(notificationChannel);
            }
            // Builds the notification and issues it.
            mNotifyMgr.notify(101, bdr.build());
        }
    }
}
