package com.brinetec.customer.order;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brinetec.Phone;
import com.brinetec.customer.order.activity.OrderActivity;
import com.brinetec.customer.order.fragment.ItemImageFragment;
import com.brinetec.customer.order.fragment.MapConfirmationFragment;
import com.brinetec.customer.order.fragment.ReviewConfirmOrder;
import com.brinetec.customer.order.fragment.SelectLocationFragment;
import com.ezerapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;
import backend.Store;

/** The customer's order flow as a user takes it, step by step, for the order tests. */
public final class OrderSteps {
    private OrderSteps() { }

    /** The stored customer starts the app and lands on the home (new order) screen; the phone is in Dallas. */
    public static OrderActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager lm = (LocationManager) Phone.app().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(32.7800);
        here.setLongitude(-96.8000);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        OrderActivity home = Phone.customerHome();
        on(home, SelectLocationFragment.class);
        return home;
    }

    /** Waits until that step is the one in front, and lets it settle as a user would look at it. */
    public static <T extends Fragment> T on(OrderActivity home, Class<T> step) {
        Phone.until(step.getSimpleName() + " in front", () -> step.isInstance(home.currentFragment) && home.currentFragment.isResumed());
        Phone.pass(1000);
        return step.cast(home.currentFragment);
    }

    /** Types into the pick-up (0) or drop-off (1) field and taps the first suggestion: its map confirmation opens. */
    public static MapConfirmationFragment suggest(OrderActivity home, int field, String typed) {
        AutoCompleteTextView box = home.findViewById(field == 0 ? R.id.startLocationEditText : R.id.pickUpLocationEditText);
        box.setText(typed);
        Phone.until("suggestions for " + typed, () -> box.getAdapter().getCount() > 0);
        box.getOnItemClickListener().onItemClick(null, null, 0, 0);
        MapConfirmationFragment map = on(home, MapConfirmationFragment.class);
        // The home checks a typed address with a search of its own in the background; a user is slower than that search.
        Phone.until("the typed address is checked", () -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
                .anyMatch(f -> f.getClassName().startsWith(SelectLocationFragment.class.getName() + "$")))
                && ReflectionHelpers.getField(AsyncTask.SERIAL_EXECUTOR, "mActive") == null
                && ((Collection<?>) ReflectionHelpers.getField(AsyncTask.SERIAL_EXECUTOR, "mTasks")).isEmpty());
        Phone.pass(200);
        return map;
    }

    /** Chooses "Now" once the server has said immediate orders are on. */
    public static void now(OrderActivity home) {
        RadioButton now = home.findViewById(R.id.nowRB);
        Phone.until("Now is offered", now::isEnabled);
        now.performClick();
        Phone.pass(100);
    }

    /** The text of the snackbar on the screen, or null. */
    public static String snackbar(Activity screen) {
        TextView text = screen.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Confirms the place shown on the map. */
    public static void confirm(OrderActivity home) {
        home.findViewById(R.id.confirmLocationButton).performClick();
        Phone.pass(500);
    }

    /** Pick-up and drop-off by their suggestions, confirmed on the map, then "get moving": the items step. */
    public static ItemImageFragment locations(OrderActivity home, String pickUp, String dropOff) {
        suggest(home, 0, pickUp);
        confirm(home);
        on(home, SelectLocationFragment.class);
        suggest(home, 1, dropOff);
        confirm(home);
        on(home, SelectLocationFragment.class);
        home.findViewById(R.id.getMovingButton).performClick();
        return on(home, ItemImageFragment.class);
    }

    /** Adds a photo from the gallery: the upload's URL joins the list. */
    public static void addPhoto(OrderActivity home) {
        home.findViewById(R.id.iconAddMore).performClick();
        Phone.pass(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.galleryButton).performClick();
        Phone.pass(100);
        Phone.pickPhoto(home);
    }

    /** Instructions and weight as typed. */
    public static void describe(OrderActivity home, String weight) {
        ((EditText) home.findViewById(R.id.descriptionEditText)).setText("Two boxes of books");
        ((EditText) home.findViewById(R.id.weightEditText)).setText(weight);
    }

    /** Instructions, weight, one photo, then Done: the review step. */
    public static ReviewConfirmOrder items(OrderActivity home, String weight) {
        describe(home, weight);
        addPhoto(home);
        Phone.until("the photo is uploaded", () -> Store.uploads.size() == 1);
        Phone.pass(500);
        home.findViewById(R.id.doneButton).performClick();
        return on(home, ReviewConfirmOrder.class);
    }

    /** The seeded driver goes available at that place, as the driver's app would tell the server. */
    public static void driverAvailableAt(double lat, double lng) {
        synchronized (Backend.LOCK) {
            Store.drivers.get("drv-dan").addProperty("status", "AVAILABLE");
            Store.locations.put("drv-dan", new double[]{lng, lat});
        }
    }

    /** A dialog's button by id, tapped. */
    public static void tapInDialog(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        Phone.pass(200);
    }

    /** The texts a user sees in the dialog in front. */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> out = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) texts(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** Chooses "Later" and takes the time the picker offers (now plus the server's scheduled hours). */
    public static void later(OrderActivity home) {
        home.findViewById(R.id.laterRB).performClick();
        Phone.pass(200);
        doneInPicker();
    }

    /** Takes the time the date and time picker in front offers. */
    public static void doneInPicker() {
        Dialog picker = ShadowDialog.getLatestDialog();
        ArrayList<View> done = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(done, Phone.app().getString(R.string.done), View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        Phone.pass(200);
    }
}
