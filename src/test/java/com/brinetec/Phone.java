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
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) while (!stack.isEmpty()) end(0);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                for (int i = 0; i < stack.size(); i++) {
                    if (stack.get(i).get().getClass().getName().equals(intent.getComponent().getClassName())) {
                        while (stack.size() > i) end(stack.size() - 1);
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

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
