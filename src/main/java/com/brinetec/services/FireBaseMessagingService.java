/*
 * Receives Firebase Cloud Messaging data messages and turns each one into a system notification, a
 * local broadcast, or both, choosing by the case-insensitive "type" entry of the data map.
 * onMessageReceived is the single entry point and dispatches to private builders that share one
 * pattern. An empty message shows nothing, and a "sound" value of immediate.mp3 or scheduled.mp3
 * picks a bundled raw sound. On Android 8 and later a notification channel carries that sound, and
 * three builders name the channel through soundChannelId. Most builders post under notification id
 * 101, so a newer notice replaces the older one, and two branches read the static EzerApplication
 * state to choose between a plain notification and a full builder.
 */
package com.brinetec.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brinetec.EzerApplication;
import com.brinetec.commactivites.SplashScreen;
import com.brinetec.driver.jobs.activity.orderprocess.AcceptedJobDetailsActivity;
import com.brinetec.driver.jobs.activity.orderprocess.OrderProcessViewController;
import com.brinetec.driver.jobs.activity.orderprocess.ScheduledJobsActivity;
import com.brinetec.utils.Constants;
import com.ezerapp.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.json.JSONObject;

/**
 * Holds no fields of its own: every notification and intent is built from the incoming message,
 * apart from the static appBackGroundForGround flag and currentActivity read from EzerApplication.
 */
public class FireBaseMessagingService extends FirebaseMessagingService {
    /**
     * The new registration token is only handed to the superclass; nothing here stores it or sends
     * it anywhere.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }
    /**
     * Each branch reads getData() again rather than caching the map. The first type that matches
     * wins, and any type not listed falls to the final else, where it is shown as an order
     * reassignment.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The log call is wrapped so that a failure while building the log text cannot stop the
        // dispatch below.
        try {
            Log.e("FireBase", "From: " + remoteMessage.getData().toString() + remoteMessage.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only data messages are handled; a message whose data map is empty is logged above and
        // then dropped.
        if (remoteMessage.getData().size() > 0) {
            // A new order and a customer-to-driver notice both use the live-order builder, whose
            // channel is named after the sound, then broadcast the order-status action to
            // receivers registered with LocalBroadcastManager.
            if (remoteMessage.getData().get("type").equalsIgnoreCase(Constants.AppNotificationTypes.newOrderAvailable.name())){
                try {
                    addLiveScheduledOrderNotification(remoteMessage.getData().get("message"),remoteMessage.getData().get("sound"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The broadcast is sent outside the try, so receivers hear it even when building
                // the notification throws.
                Intent mIntent = new Intent("com.brinetec.android.customer.order.status");
                LocalBroadcastManager.getInstance(this).sendBroadcast(mIntent);

            }else if (remoteMessage.getData().get("type").equalsIgnoreCase(Constants.AppNotificationTypes.customerNotifyToDriver.name())) {
                try {
                    addLiveScheduledOrderNotification(remoteMessage.getData().get("message"),remoteMessage.getData().get("sound"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent mIntent = new Intent("com.brinetec.android.customer.order.status");
                LocalBroadcastManager.getInstance(this).sendBroadcast(mIntent);

            }else if (remoteMessage.getData().get("type").equalsIgnoreCase(Constants.AppNotificationTypes.driverNotifyToCustomer.name())) {
                try {
                    addNotification(remoteMessage.getData().get("message"),remoteMessage.getData().get("sound"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent mIntent = new Intent("com.brinetec.android.customer.order.status");
                LocalBroadcastManager.getInstance(this).sendBroadcast(mIntent);
            }else if (remoteMessage.getData().get("type").equalsIgnoreCase(Constants.AppNotificationTypes.orderCancelFromCustomer.name())){
                try {
                    addNotification(remoteMessage.getData().get("message"),remoteMessage.getData().get("sound"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent mIntent = new Intent("com.brinetec.android.customer.order.status");
                LocalBroadcastManager.getInstance(this).sendBroadcast(mIntent);
            }else if (remoteMessage.getData().get("type").equalsIgnoreCase(Constants.AppNotificationTypes.orderCancelFromDriver.name())){
                try {
                    addNotification(remoteMessage.getData().get("message"),remoteMessage.getData().get("sound"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent mIntent = new Intent("com.brinetec.android.customer.order.status");
                LocalBroadcastManager.getInstance(this).sendBroadcast(mIntent);
            }else if (remoteMessage.getData().get("type").equalsIgnoreCase(Constants.AppNotificationTypes.orderTimeOut.name())){
                try {
                    addNotification(remoteMessage.getData().get("message"),remoteMessage.getData().get("sound"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent mIntent = new Intent("orderTimeOut");
                LocalBroadcastManager.getInstance(this).sendBroadcast(mIntent);
            }else if (remoteMessage.getData().get("type").equalsIgnoreCase(Constants.AppNotificationTypes.adminNotifyToDriver.name())){
                try {
                    addNotification(remoteMessage.getData().get("message"),remoteMessage.getData().get("sound"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent("adminNotifyToDriver");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }else if (remoteMessage.getData().get("type").equalsIgnoreCase(Constants.AppNotificationTypes.scheduledOrderTimingChange.name())){
                // With the flag true, the screen held in EzerApplication.currentActivity decides
                // which notification is shown; with it false the full SplashScreen builder runs
                // without checking any activity.
                if(EzerApplication.appBackGroundForGround){
                    try {
                        // new JSONObject(Map) copies the map's string values, so "data" comes back
                        // as a string and needs the second parse below.
                        JSONObject payload = new JSONObject(remoteMessage.getData());
                        String data = payload.getString("data");
                        JSONObject jsonObject=new JSONObject(data);
                        // Channel "12" is only replaced on Android 8 and later; on older versions
                        // the channel id is ignored.
                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "12");
                        // The vibrate pattern alternates off and on durations in milliseconds:
                        // wait 1000, vibrate 1000, wait 1000, vibrate 1000, wait 1000.
                        mBuilder.setContentTitle(getResources().getString(R.string.notification_title))
                                .setContentText(jsonObject.getString("message")).setSmallIcon(R.drawable.ic_notification).setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_HIGH).setDefaults(NotificationCompat.DEFAULT_ALL).setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
                        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Channel 10001 is created here without a custom sound. Creating it
                            // again once it exists keeps its earlier settings, and
                            // soundChannelId(null) also gives 10001, so addNotification shares
                            // this channel whenever no sound is sent.
                            NotificationChannel notificationChannel = new NotificationChannel("10001", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                            notificationChannel.enableLights(true);
                            notificationChannel.setLightColor(Color.RED);
                            mBuilder.setChannelId("10001");
                            mNotificationManager.createNotificationChannel(notificationChannel);
                        }
                        // True when no activity is recorded, or when the current one is
                        // OrderProcessViewController, AcceptedJobDetailsActivity or
                        // ScheduledJobsActivity.
                        if ((EzerApplication.currentActivity == null)||(EzerApplication.currentActivity instanceof OrderProcessViewController || EzerApplication.currentActivity instanceof AcceptedJobDetailsActivity||EzerApplication.currentActivity instanceof ScheduledJobsActivity)) {
                            // A tap sends a broadcast to CancelNotification with notificationId
                            // 1002, the same id passed to notify below, instead of opening an
                            // activity.
                            Intent intent = new Intent(getApplicationContext(), CancelNotification.class);
                            intent.putExtra("notificationId", 1002); //integer constant used to identify the notification
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 1002, intent, 0);
                            mBuilder.setContentIntent(pendingIntent);
                            mNotificationManager.notify(1002, mBuilder.build());
                        } else {
                            // Any other current activity gets the SplashScreen notification whose
                            // tap carries orderId and orderNumber.
                            scheduledOrderTimingChange(jsonObject.getString("message"),jsonObject.getString("orderId"),jsonObject.getInt("orderNumber"),remoteMessage.getData().get("sound"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    try {
                        JSONObject payload = new JSONObject(remoteMessage.getData());
                        String data = payload.getString("data");
                        JSONObject jsonObject=new JSONObject(data);
                        // The same keys as the foreground path are required here, so a payload
                        // without orderNumber shows nothing in either case.
                        scheduledOrderTimingChange(jsonObject.getString("message"),jsonObject.getString("orderId"),jsonObject.getInt("orderNumber"),remoteMessage.getData().get("sound"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }else if  (remoteMessage.getData().get("type").equalsIgnoreCase(Constants.AppNotificationTypes.notifyToUsersByZipcode.name())){
                // With the flag true, a plain notification with id 1001 is posted, and tapping it
                // broadcasts to CancelNotification. Otherwise addNotification shows the text under
                // id 101 with a SplashScreen tap target.
                if(EzerApplication.appBackGroundForGround){
                    try {
                        JSONObject payload = new JSONObject(remoteMessage.getData());
                        String data = payload.getString("data");
                        // parsed only to reject a malformed payload
                        new JSONObject(data);
                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "12");
                        mBuilder.setContentTitle(getResources().getString(R.string.notification_title))
                                .setContentText(remoteMessage.getData().get("message")).setSmallIcon(R.drawable.ic_notification).setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_HIGH).setDefaults(NotificationCompat.DEFAULT_ALL).setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
                        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            NotificationChannel notificationChannel = new NotificationChannel("10001", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                            notificationChannel.enableLights(true);
                            notificationChannel.setLightColor(Color.RED);
                            mBuilder.setChannelId("10001");
                            mNotificationManager.createNotificationChannel(notificationChannel);
                        }

                        Intent intent = new Intent(getApplicationContext(), CancelNotification.class);
                        intent.putExtra("notificationId", 1001); //integer constant used to identify the notification
                        // Request code 0 differs from the 1002 used in the scheduled-change
                        // branch, so the two broadcast PendingIntents are kept apart even though
                        // both target CancelNotification.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, 0);
                        mBuilder.setContentIntent(pendingIntent);
                        // Notification id 1001 is also used by
                        // addAdditionalChargesNotificationToCustomer, so either one replaces the
                        // other while both would be showing.
                        mNotificationManager.notify(1001, mBuilder.build());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        JSONObject payload = new JSONObject(remoteMessage.getData());
                        String data = payload.getString("data");
                        // parsed only to reject a malformed payload
                        new JSONObject(data);
                        addNotification(remoteMessage.getData().get("message"),remoteMessage.getData().get("sound"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }else if (remoteMessage.getData().get("type").equalsIgnoreCase(Constants.AppNotificationTypes.additionalChargesNotificationToCustomer.name())) {
                try {
                    JSONObject payload = new JSONObject(remoteMessage.getData());
                    String data = payload.getString("data");
                    JSONObject jsonObject=new JSONObject(data);
                    addAdditionalChargesNotificationToCustomer(remoteMessage.getData().get("message"),jsonObject.getString("orderId"),jsonObject.getInt("orderNumber"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if (remoteMessage.getData().get("type").equalsIgnoreCase(Constants.AppNotificationTypes.Paused.name())||remoteMessage.getData().get("type").equalsIgnoreCase(Constants.AppNotificationTypes.Resumed.name())) {
                try {
                    addNotification(remoteMessage.getData().get("message"),remoteMessage.getData().get("sound"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The notification above is shown for both Paused and Resumed. Only when
                // appBackGroundForGround is true are the type, message and the orderId of "data"
                // also sent, as a JSON string under the adminNotifyToDriver extra.
                if(EzerApplication.appBackGroundForGround){
                    JsonObject notificationJson = new JsonObject();
                    notificationJson.addProperty("notificationType", remoteMessage.getData().get("type"));
                    notificationJson.addProperty("message", remoteMessage.getData().get("message"));
                    // A missing or malformed "data" entry only leaves orderId out of the JSON; the
                    // broadcast still goes out with the type and message.
                    try {
                        notificationJson.addProperty("orderId", new JSONObject(remoteMessage.getData().get("data")).getString("orderId"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent("adminNotifyToDriver");
                    intent.putExtra("adminNotifyToDriver", notificationJson.toString());
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                }


            }else {
                // Every type not matched above, unknown ones included, lands here. It shows a
                // notification whose SplashScreen tap carries type
                // orderReAssignmentRefreshNewDriver, and no broadcast is sent.
                try {
                    orderReAssignmentRefreshNewDriver(remoteMessage.getData().get("message"),remoteMessage.getData().get("sound"));
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    }catch (Exception e2) {
                        e2.printStackTrace();
                    }

                }
            }
        }
    }

    /**
     * The channel for a sound value: 10001 followed by the value in lower case, or 10001 alone
     * with none. A channel's sound is fixed once it exists, so each sound needs its own channel.
     */
    private String soundChannelId(String notificationSound) {
        // For "Immediate.MP3" the id is 10001immediate.mp3, for "scheduled.mp3" it is
        // 10001scheduled.mp3, and for null it is 10001.
        return "10001" + (notificationSound == null ? "" : notificationSound.toLowerCase());
    }

    /**
     * Posts a notification that opens SplashScreen with no extras, and an empty message shows
     * nothing. The sound is set twice: on the builder for versions before Android 8, and on the
     * channel for later ones, where the channel's sound is the one used.
     */
    private void addNotification(String message,String notificationSound) {
        if(!message.equalsIgnoreCase("")){
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(getResources().getString(R.string.notification_title))

                    .setContentText(message);
            // Sound names match case-insensitively; any other value, null included, falls back to
            // the default notification sound.
            if (notificationSound!=null && notificationSound.equalsIgnoreCase("immediate.mp3")) {
                mBuilder.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.immediate));
            }else if (notificationSound!=null && notificationSound.equalsIgnoreCase("scheduled.mp3")) {
                mBuilder.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.scheduled));
            }else{
                mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);
            }

            mBuilder.setAutoCancel(true);
            Intent intent = new Intent(this, SplashScreen.class);
            // CLEAR_TOP with SINGLE_TOP reuses a SplashScreen already on top of its task instead
            // of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mBuilder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android 8 and later a channel's sound cannot be changed once the channel
                // exists, and one deleted and rebuilt under its id keeps its old settings.
                String channelId = soundChannelId(notificationSound);
                if(mNotificationManager.getNotificationChannel(channelId)!=null){
                    Log.e("Delete Chanle","channel");
                    mNotificationManager.deleteNotificationChannel(channelId);
                }

                // IMPORTANCE_HIGH lets the notification make a sound and appear as a heads-up.
                NotificationChannel mChannel = new NotificationChannel(channelId, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);

                // USAGE_ALARM plays the channel's sound as an alarm, unlike
                // addLiveScheduledOrderNotification, which uses USAGE_NOTIFICATION.
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build();

                if (notificationSound!=null && notificationSound.equalsIgnoreCase("immediate.mp3")) {
                    mChannel.setSound(Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.immediate),audioAttributes);
                }else if (notificationSound!=null && notificationSound.equalsIgnoreCase("scheduled.mp3")) {
                    mChannel.setSound(Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.scheduled),audioAttributes);
                }else{
                    // With no matching sound, the channel keeps the system default sound, and the
                    // builder default asks for the same.
                    mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);
                }
                mBuilder.setChannelId(channelId);
                mNotificationManager.createNotificationChannel(mChannel);
            }

            // Id 101 is shared with the scheduled-change, reassignment and live-order builders, so
            // each post replaces whichever of them is showing.
            mNotificationManager.notify(101, mBuilder.build());
        }
    }

    /**
     * Built like addNotification, but the SplashScreen tap carries OrderId, OrderNumber, from "TO"
     * and estimatePrice "visible" as extras, and the channel is not deleted before it is created.
     */
    private void scheduledOrderTimingChange(String message,String orderId,int orderNumber,String notificationSound) {
        if(!message.equalsIgnoreCase("")){
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(getResources().getString(R.string.notification_title))
                    .setContentText(message);
            if (notificationSound!=null && notificationSound.equalsIgnoreCase("immediate.mp3")) {
                mBuilder.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.immediate));
            }else if (notificationSound!=null && notificationSound.equalsIgnoreCase("scheduled.mp3")) {
                mBuilder.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.scheduled));
            }else{
                mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);
            }

            mBuilder.setAutoCancel(true);
            Intent intent = new Intent(this, SplashScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("OrderId", orderId);
            intent.putExtra("OrderNumber", orderNumber);
            intent.putExtra("from","TO");
            intent.putExtra("estimatePrice", "visible");
            // The other SplashScreen notifications in this class share request code 0, and extras do not
            // count when matching PendingIntents. With FLAG_UPDATE_CURRENT, tapping an older
            // notification therefore opens with the newest OrderId and OrderNumber.
            mBuilder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating an existing channel again keeps its earlier sound.
                String channelId = soundChannelId(notificationSound);
                NotificationChannel mChannel = new NotificationChannel(channelId, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);

                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build();

                if (notificationSound!=null && notificationSound.equalsIgnoreCase("immediate.mp3")) {
                    mChannel.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.immediate),audioAttributes);
                }else if (notificationSound!=null && notificationSound.equalsIgnoreCase("scheduled.mp3")) {
                    mChannel.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.scheduled),audioAttributes);
                }else{
                    mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);
                }
                mBuilder.setChannelId(channelId);
                mNotificationManager.createNotificationChannel(mChannel);
            }
            // Posted under 101 like addNotification, so a scheduled-change notice and a plain
            // notice never show side by side.
            mNotificationManager.notify(101, mBuilder.build());
        }
    }

    /**
     * Shows an expandable notice whose full text is set through BigTextStyle, with the default
     * sound on the builder, under id 1001. Its SplashScreen tap uses request code 1001, so its
     * OrderId, OrderNumber and type extras are kept apart from the request-code-0 intents
     * elsewhere in this class.
     */
    private void addAdditionalChargesNotificationToCustomer(String message,String orderId,int orderNumber) {
        if(!message.equalsIgnoreCase("")){
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(getResources().getString(R.string.notification_title))
                    .setContentText(message);
            mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);
            mBuilder.setAutoCancel(true);
            Intent intent = new Intent(this, SplashScreen.class);
            intent.putExtra("OrderId", orderId);
            intent.putExtra("OrderNumber", orderNumber);
            intent.putExtra("type", Constants.AppNotificationTypes.additionalChargesNotificationToCustomer.name());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mBuilder.setContentIntent(PendingIntent.getActivity(this, 1001, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            mBuilder.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(message));
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Shares channel 10001 with the foreground notices and with addNotification's
                // no-sound case, so it keeps whatever settings that channel was first created
                // with.
                NotificationChannel mChannel = new NotificationChannel("10001", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);
                mBuilder.setChannelId("10001");
                mNotificationManager.createNotificationChannel(mChannel);
            }
            mNotificationManager.notify(1001, mBuilder.build());
        }
    }

    /**
     * Built like scheduledOrderTimingChange, but the only tap extra is type
     * orderReAssignmentRefreshNewDriver. It is the fallback for any message type that
     * onMessageReceived does not recognize.
     */
    private void orderReAssignmentRefreshNewDriver(String message,String notificationSound) {
        if(!message.equalsIgnoreCase("")){
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(getResources().getString(R.string.notification_title))
                    .setContentText(message);
            if (notificationSound!=null && notificationSound.equalsIgnoreCase("immediate.mp3")) {
                mBuilder.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.immediate));
            }else if (notificationSound!=null && notificationSound.equalsIgnoreCase("scheduled.mp3")) {
                mBuilder.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.scheduled));
            }else{
                mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);
            }

            mBuilder.setAutoCancel(true);
            Intent intent = new Intent(this, SplashScreen.class);
            intent.putExtra("type", "orderReAssignmentRefreshNewDriver");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mBuilder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = soundChannelId(notificationSound);
                NotificationChannel mChannel = new NotificationChannel(channelId, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build();

                if (notificationSound!=null && notificationSound.equalsIgnoreCase("immediate.mp3")) {
                    mChannel.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.immediate),audioAttributes);
                }else if (notificationSound!=null && notificationSound.equalsIgnoreCase("scheduled.mp3")) {
                    mChannel.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.scheduled),audioAttributes);
                }else{
                    mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);
                }
                mBuilder.setChannelId(channelId);
                mNotificationManager.createNotificationChannel(mChannel);
            }
            mNotificationManager.notify(101, mBuilder.build());
        }
    }


    /**
     * Unlike the other builders, its channel id is "immediate" or "scheduled", named after the
     * sound, and its audio usage is USAGE_NOTIFICATION rather than alarm.
     */
    private void addLiveScheduledOrderNotification(String message,String notificationSound) {
        // Stays empty unless the sound is one of the two known files; on Android 8 and later it is
        // then used as the channel id.
        String id="";
        if(!message.equalsIgnoreCase("")){
            NotificationManager notificationmanager = null;
            // The builder's first channel id is the notification title string; on Android 8 and
            // later it is replaced by id below.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this,(getResources().getString(R.string.notification_title)))
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(getResources().getString(R.string.notification_title))
                    .setContentText(message);
            mBuilder. setAutoCancel(true);
            Intent intent = new Intent(this, SplashScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mBuilder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            notificationmanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            Log.e("Sdk",""+Build.VERSION.SDK_INT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Uri uri = null;
                android.media.AudioAttributes att = new android.media.AudioAttributes.Builder()
                        .setContentType(android.media.AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(android.media.AudioAttributes.USAGE_NOTIFICATION)
                        .build();


                if (notificationSound != null && notificationSound.equalsIgnoreCase("immediate.mp3")) {
                    uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.immediate);
                    id = "immediate";

                } else if (notificationSound != null && notificationSound.equalsIgnoreCase("scheduled.mp3")) {
                     uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.scheduled);
                    id = "scheduled";
                }
                NotificationChannel mChannel = new NotificationChannel(id, "Ezer", NotificationManager.IMPORTANCE_HIGH);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                mChannel.setDescription("dd");
                // uri stays null for any other sound, and a channel given a null sound plays none.
                mChannel.setSound(uri,att);
                mBuilder.setChannelId(id);
                mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);
                // notificationmanager comes from getSystemService just above, so this check and
                // the one before notify only guard against a null return.
                if (notificationmanager != null) {
                   notificationmanager.createNotificationChannel(mChannel);
                }
            }else if (notificationSound != null && notificationSound.equalsIgnoreCase("immediate.mp3")) {
                mBuilder.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.immediate));
            } else if (notificationSound != null && notificationSound.equalsIgnoreCase("scheduled.mp3")) {
                mBuilder.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.scheduled));
            } else {
                mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);
            }
            if(notificationmanager!=null){
                notificationmanager.notify(101, mBuilder.build());
            }

        }
    }
}
