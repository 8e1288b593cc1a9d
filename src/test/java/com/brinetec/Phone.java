package com.brinetec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import backend.Backend;

/**
 * The phone, for tests and the start command: starts activities the way the system would when the app asks for them,
 * and lets time pass on the main looper while the backend replacement answers on its own threads.
 */
public final class Phone {
    private Phone() { }

    /** The backend replacement, running and back at its seed. */
    public static void serve() {
        newProcess();
        stack.clear();
        started.clear();
        Backend.start();
        Backend.reset();
    }

    public static Context app() { return RuntimeEnvironment.getApplication(); }

    public static void prefs(String... keyValues) {
        android.content.SharedPreferences.Editor e = app().getSharedPreferences("EzerPreferences", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < keyValues.length; i += 2) e.putString(keyValues[i], keyValues[i + 1]);
        e.commit();
    }

    /** The profile a login leaves behind, for the seeded customer or driver ("customer" or "driver"). */
    public static void storedProfile(String who) {
        prefs("profileType", who.equals("driver") ? "DRIVER" : "CUSTOMER", "email", who + "@example.com", "password", "Secret123",
                "deviceToken", "device-token-of-this-phone");
    }

    /** Another phone of the seeded customer or driver ("customer" or "driver"), logged in with its socket open: the
     *  messages it gets on the socket from now on, as text. */
    public static List<String> listening(String who) {
        String token;
        synchronized (Backend.LOCK) {
            token = backend.Store.login(who.equals("driver") ? backend.Store.drivers : backend.Store.customers, who + "@example.com",
                    "Secret123", null).getAsJsonObject("data").get("authToken").getAsString();
        }
        List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
        org.java_websocket.client.WebSocketClient phone = new org.java_websocket.client.WebSocketClient(
                java.net.URI.create("ws://" + Backend.HOST + ":" + Backend.WS_PORT + "/")) {
            @Override public void onOpen(org.java_websocket.handshake.ServerHandshake handshake) {
                send("{\"token\":\"" + token + "\",\"userType\":\"" + (who.equals("driver") ? "driver" : "client") + "\"}");
            }
            @Override public void onMessage(String message) { heard.add(message); }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception e) { }
        };
        phone.setDaemon(true);
        phone.connect();
        until("the " + who + "'s socket is open", () -> !heard.isEmpty());
        return heard;
    }

    /** Turns the phone's network off or on. */
    public static void network(boolean on) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
    }

    /** Starts an activity as the launcher or another app would; it comes to the front. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        Activity below = front();
        if (below != null) stack.get(stack.size() - 1).pause();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent == null ? new Intent(app(), type) : intent);
        stack.add(new Screen(controller, -1));
        controller.setup();
        return controller.get();
    }

    /** Lets up to ms of clock time pass, in small steps, so that network answers and delayed posts run. */
    public static void pass(long ms) {
        for (long t = 0; t < ms; t += 50) step(50);
    }

    /** Lets time pass until the condition holds (at most 30 s of clock time); fails otherwise. */
    public static void until(String what, BooleanSupplier condition) {
        for (int i = 0; i < 600; i++) {
            if (condition.getAsBoolean()) return;
            step(50);
        }
        throw new AssertionError("never happened: " + what);
    }

    private static void step(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        try { Thread.sleep(5); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        startNext();
    }

    /** An activity the phone runs: its controller, the request code it was started for (or -1), its state. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int request;
        boolean resumed = true;
        Screen(ActivityController<? extends Activity> controller, int request) { this.controller = controller; this.request = request; }
        Activity get() { return controller.get(); }
        void pause() { if (resumed) { controller.pause(); resumed = false; } }
    }

    /** The app's activities, the one in front last. */
    private static final List<Screen> stack = new ArrayList<>();

    /** Intents for other apps (a dialer, a browser, e-mail) that the app asked the system to start. */
    public static final List<Intent> started = new ArrayList<>();

    /** Starts what the app has asked for, and ends what it has finished, as the system would. */
    private static void startNext() {
        while (true) {
            Intent intent;
            int request = -1;
            Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (below == null) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            } else {
                ShadowActivity.IntentForResult next = shadowOf(below.get()).getNextStartedActivityForResult();
                intent = next == null ? null : next.intent;
                if (next != null) request = next.requestCode;
            }
            if (intent == null) break;
            if (intent.getComponent() == null) { started.add(intent); continue; }
            if (below != null) below.pause();
            List<Screen> cleared = new ArrayList<>();
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) cleared.addAll(stack);
            else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                for (int i = 0; i < stack.size() && cleared.isEmpty(); i++) {
                    if (stack.get(i).get().getClass().getName().equals(intent.getComponent().getClassName())) {
                        cleared.addAll(stack.subList(i, stack.size()));
                    }
                }
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                stack.add(new Screen(Robolectric.buildActivity(type, intent).setup(), request));
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            // As on a device, the screens a new one clears end after it has come to the front.
            for (Screen gone : cleared) end(stack.indexOf(gone));
            if (below != null && stack.contains(below) && !below.get().isFinishing()) below.controller.stop();
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i < stack.size() && stack.get(i).get().isFinishing()) end(i);
        }
    }

    /** Ends the activity at this place in the stack; its result goes to the one below, which comes to the front. */
    private static void end(int i) {
        Screen gone = stack.remove(i);
        gone.pause();
        if (i == stack.size() && !stack.isEmpty()) {
            Screen back = stack.get(stack.size() - 1);
            if (gone.request >= 0) {
                ShadowActivity shadow = shadowOf(gone.get());
                shadowOf(back.get()).callOnActivityResult(gone.request, shadow.getResultCode(), shadow.getResultIntent());
            }
            if (!back.get().isFinishing() && !back.resumed) {
                back.controller.restart().resume();
                back.resumed = true;
            }
        }
        gone.controller.stop().destroy();
    }

    /** The activity in front. */
    public static Activity front() {
        startNext();
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Goes back, as the back key does. */
    public static void back() {
        front().onBackPressed();
        pass(200);
    }

    /** Lets time pass until an activity of this class is in front. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T reach(Class<T> type) {
        until(type.getSimpleName() + " in front", () -> type.isInstance(front()));
        return (T) front();
    }

    /** The texts a user sees on the screen, in order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** The message dialog the screen shows, once it shows one (not a progress spinner); its OK is pressed. */
    public static String okDialog() {
        until("a message is shown", () -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
                && !(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        pass(200);
        return message;
    }

    /** Taps the visible text (or the clickable view around it) on the activity's screen, as a finger would. */
    public static void tap(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        find(activity.getWindow().getDecorView(), text, found);
        if (found.isEmpty()) throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName());
        View v = found.get(0);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        pass(100);
    }

    private static void find(View v, String text, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), text, out);
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** An order of the seeded customer from Dallas City Hall to Fair Park, picked up now, stored in this status; past OPEN it has the seeded driver. */
    public static backend.Order placedOrder(String status) {
        backend.Order o = new backend.Order();
        o.customerId = "cust-carol";
        o.customer = new backend.Order.Name("Carol", "Customer");
        o.status = status;
        if (!status.equals("OPEN") && !status.equals("TIMEOUT")) { o.driverId = "drv-dan"; o.driverName = "Dan Driver"; }
        o.immediate = true;
        o.startAddress = "1500 Marilla St, Dallas, TX 75201, USA";
        o.startLocation = new backend.Order.Geo(32.7763, -96.7969);
        o.destinationAddress = "3809 Grand Ave, Dallas, TX 75210, USA";
        o.destinationLocation = new backend.Order.Geo(32.7792, -96.7594);
        o.contentDescription = "An oak desk";
        com.google.gson.JsonObject item = new com.google.gson.JsonObject();
        for (String k : new String[]{"weight", "length", "width", "height"}) item.addProperty(k, k.equals("weight") ? 60 : 30);
        item.add("images", new com.google.gson.JsonArray());
        o.shippingItems.add(item);
        o.estimatedMinPrice = "27.20";
        o.estimatedMaxPrice = "40.80";
        o.cost = o.totalCost = 34f;
        o.pickupDateTime = java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss").withZone(java.time.ZoneOffset.UTC)
                .format(java.time.Instant.ofEpochMilli(System.currentTimeMillis()));
        synchronized (Backend.LOCK) { return backend.Store.add(o); }
    }

    /** The seeded driver as a login leaves the phone (prefs with a fresh token), on this screen, with the socket open as
     *  the driver's screens open it. */
    public static <T extends Activity> T asDriver(Class<T> type, Intent intent) {
        storedProfile("driver");
        String token;
        synchronized (Backend.LOCK) {
            token = backend.Store.login(backend.Store.drivers, "driver@example.com", "Secret123", null).getAsJsonObject("data").get("authToken").getAsString();
        }
        prefs("Id", "drv-dan", "authToken", token, "firstName", "Dan", "lastName", "Driver", "enableIAmHereBtn", "650", "availibiltyStatus", "AVAILABLE");
        T screen = launch(type, intent);
        ((com.brinetec.EzerApplication) app()).connectSocketDriver();
        until("the driver's socket is open", () -> { synchronized (Backend.LOCK) { return backend.Store.sockets.containsKey("drv-dan"); } });
        return screen;
    }

    /** Drops what an earlier test's app left in statics, as a new process would: its socket (SocketManager), so this
     *  test's app opens its own; its screens' local broadcast receivers (LocalBroadcastManager), so they hear nothing more;
     *  a tap whose debounce never ended because the test stopped first, so it no longer blocks taps; and the snackbar
     *  queue (SnackbarManager), whose snackbar still on screen when a test stopped would hold back this test's; and the
     *  request spinner (APIMethod), which a test that stopped during a request left on its own, gone screen. */
    private static void newProcess() {
        com.neovisionaries.ws.client.WebSocket old = com.brinetec.socket.SocketManager.getInstance().webSocket;
        if (old != null) { old.clearListeners(); old.disconnect(); }
        com.brinetec.socket.SocketManager.getInstance().webSocket = null;
        EzerApplication.isSocketReceiversOn = false;
        EzerApplication.errorInSocketConnect = false;
        com.brinetec.api.APIMethod.getInstance().progressDialog = null;
        try {
            java.lang.reflect.Field f = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
            f.setAccessible(true);
            f.set(null, null);
            f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.set(null, true);
            f = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static final java.util.Map<String, org.robolectric.android.controller.ServiceController<?>> services = new java.util.HashMap<>();

    /** Stops, then starts, the services the app asked for since the last call, as the system would (a service that stops
     *  itself ends); returns the running service of this class, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends android.app.Service> T services(Class<T> type) {
        services.values().removeIf(s -> s.get().getApplication() != app());
        org.robolectric.shadows.ShadowApplication system = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent i; (i = system.getNextStoppedService()) != null; ) {
            org.robolectric.android.controller.ServiceController<?> s = services.remove(i.getComponent().getClassName());
            if (s != null) s.destroy();
        }
        for (Intent i; (i = system.getNextStartedService()) != null; ) {
            String name = i.getComponent().getClassName();
            try {
                if (!services.containsKey(name)) services.put(name, Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(name), i).create());
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            services.get(name).withIntent(i).startCommand(0, 1);
            if (shadowOf(services.get(name).get()).isStoppedBySelf()) services.remove(name).destroy();
        }
        return services.containsKey(type.getName()) ? (T) services.get(type.getName()).get() : null;
    }

    /** The gallery the activity opened (the last intent in started) answers with a fresh JPEG photo, as a file: Uri. */
    public static void pickPhoto(Activity activity) {
        front();
        java.io.File photo = new java.io.File(app().getCacheDir(), "picked-" + System.nanoTime() + ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(320, 240, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(activity).receiveResult(started.remove(started.size() - 1), Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        pass(100);
    }

    /** The seeded customer logged in from the launcher and at home, with the socket the home opens. */
    public static com.brinetec.customer.order.activity.OrderActivity customerHome() {
        storedProfile("customer");
        launch(com.brinetec.commactivites.SplashScreen.class, null);
        com.brinetec.customer.order.activity.OrderActivity home = reach(com.brinetec.customer.order.activity.OrderActivity.class);
        until("the customer's socket is open", () -> { synchronized (Backend.LOCK) { return backend.Store.sockets.containsKey("cust-carol"); } });
        return home;
    }

    /** The seeded driver logged in from the launcher and at home; the device may use its location and knows it (Dallas). */
    public static com.brinetec.driver.jobs.activity.HomeActivityDriver driverHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager lm = (android.location.LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        android.location.Location at = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        at.setLatitude(32.7767);
        at.setLongitude(-96.7970);
        at.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, at);
        storedProfile("driver");
        launch(com.brinetec.commactivites.SplashScreen.class, null);
        return reach(com.brinetec.driver.jobs.activity.HomeActivityDriver.class);
    }
}
