/*
 * Runs as a foreground service that asks the fused location provider for periodic fixes and
 * rebroadcasts each one inside the app. On Android O and later, onCreate first posts an ongoing
 * notification. Each start command removes the previous callback's updates, builds a new client
 * and callback, and requests updates only if coarse location permission is granted. The callback
 * hands the newest fix to onLocationChanged, which sends a local broadcast. The "Stop Service"
 * action calls stopForeground and stopSelf, and onDestroy removes the updates.
 */
package com.brinetec.helper;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.brinetec.commactivites.SplashScreen;
import com.brinetec.services.RestartServiceBroadcastReceiver;
import com.ezerapp.R;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;


public class UpdateDriverCurrentLocation extends Service implements LocationListener {

    /**
     * The same string is both the broadcast action and the extra key that holds the Location, so a
     * receiver filters and reads with one constant.
     */
    private static final String DRIVER_LOCATION_CHANGE_ACTION = "driverlocationchange";
    /**
     * startForeground requires a non-zero id, and reusing the same id keeps a single notification
     * for this service.
     */
    private static final int ON_GOING_NOTIFICATION_ID = 2;

    private com.google.android.gms.location.FusedLocationProviderClient fusedLocationProviderClient;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;



    /**
     * Interval, fastest interval and max wait are all 10000 ms, so fixes are not batched and
     * arrive at most about every 10 s, and only after the device has moved at least 50 m.
     */
    protected void createLocationRequest() {
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(10000L);
        mLocationRequest.setFastestInterval(10000L);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(50.0f);
        mLocationRequest.setMaxWaitTime(10000L);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from API 26, so below that the service starts without
        // calling startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startMyOwnForeground();
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent!=null){
            String action = intent.getAction();
            if(action!=null) {
                switch (action) {
                    case "Stop Service":
                        stopForeground(true);
                        stopSelf();
                        break;
                }
            }

        }
        // A repeated start command would otherwise leave the earlier callback registered, and each
        // location would be broadcast twice; the client and the callback are assigned together, so
        // the client is set whenever a callback exists.
        if (mLocationCallback != null) {
            stopLocationUpdates();
        }
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getApplicationContext());
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // A result can carry several fixes, and only the most recent is forwarded.
                UpdateDriverCurrentLocation.this.onLocationChanged(locationResult.getLastLocation());
            }
        };


        // If the permission is missing, no updates are requested and the service keeps running
        // with nothing to broadcast.
        if (checkPermissions()) {
           createLocationRequest();
            startLocationUpdates();
        }
        // START_STICKY makes the system recreate the service after it is killed and call this
        // method with a null intent, which the null check above handles.
        return START_STICKY;
    }


    /*Stop the service when its task is removed.*/
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        stopSelf();
    }

    /**
     * stop location updates when the service is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();

    }

    /**
     * Location Update Callback listener.
     * broadcasts the received location locally to interested receivers.
     * @param location the new location
     */
    @Override
    public void onLocationChanged(Location location) {
        Log.e("UpdateDriverCurrentLocation","onLocationChanged");
        Intent bcReceiver = new Intent(DRIVER_LOCATION_CHANGE_ACTION);
        bcReceiver.putExtra(DRIVER_LOCATION_CHANGE_ACTION, location);
        // LocalBroadcastManager delivers only to receivers registered in this app's process.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(bcReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service can only be started.
        return null;
    }

    protected void startLocationUpdates() {

        try {
            // Looper.myLooper() is the looper of the thread calling onStartCommand (the main
            // thread), so location callbacks run there; a SecurityException from revoked
            // permission is logged rather than thrown.
            fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
        } catch (SecurityException ex) {
            ex.printStackTrace();
        }

    }

    protected void stopLocationUpdates() {
        fusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startMyOwnForeground() {

        Intent notificationIntent = new Intent(this, RestartServiceBroadcastReceiver.class);
        // The "Dismiss" action sends a broadcast to RestartServiceBroadcastReceiver, and
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
                notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        String NOTIFICATION_CHANNEL_ID = "com.brinetec";
        String channelName = "My Background Service";
        // IMPORTANCE_NONE keeps the channel silent; the ongoing notification still satisfies the
        // foreground requirement.
        NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(chan);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        // open the splash screen when the notification is clicked.
        Intent resultIntent = new Intent(this, SplashScreen.class);
        // These flags clear any existing task and open the splash screen as the root of a new
        // task.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(resultPendingIntent);

        Notification notification = notificationBuilder
                .setOngoing(true)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle("Ezer App is running")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory("service")
                .addAction(R.drawable.ic_launcher_background, "Dismiss", pendingIntent)
                .build();
        startForeground(ON_GOING_NOTIFICATION_ID, notification);

    }


    /**
     * checking permission for coarse location.
     * @return boolean value according to permission granted or not.
     */
    private boolean checkPermissions() {
        // Only coarse location is checked, yet the request asks for high accuracy, so precision
        // depends on what the user granted.
        return androidx.core.app.ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
