/*
 * Opens the map from the pick-up pin, feeds a tap straight to the map's click listener, and checks
 * the address that reaches the pick-up field. The map starts at the phone's own place, so the
 * first address awaited is that place.
 */
package com.brinetec.customer.order.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.brinetec.Phone;
import com.brinetec.customer.order.OrderSteps;
import com.brinetec.customer.order.activity.OrderActivity;
import com.ezerapp.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The pin opens the map at the phone's place; a tap on the map moves the point, which is confirmed. */
@RunWith(RobolectricTestRunner.class)
public class MapConfirmationFragmentTest {
    @Before
    public void serve() {
        Phone.serve();
    }

    @Test
    public void aPointTappedOnTheMapIsConfirmedAsThePickUp() {
        OrderActivity home = OrderSteps.home();
        home.findViewById(R.id.startLocationPin).performClick();
        MapConfirmationFragment map = OrderSteps.on(home, MapConfirmationFragment.class);
        TextView address = home.findViewById(R.id.locationValue);
        Phone.until("the phone's place shows", () -> address.getText().toString().equals("1500 Marilla St, Dallas, TX 75201, USA"));

        // The fragment's private googleMap field and the listener field inside the map are read by
        // reflection. The test can then call the same listener a real tap would reach, without
        // drawing the map.
        GoogleMap googleMap = ReflectionHelpers.getField(map, "googleMap");
        GoogleMap.OnMapClickListener tap = ReflectionHelpers.getField(googleMap, "onMapClickListener");
        tap.onMapClick(new LatLng(32.7790, -96.7600));
        Phone.until("the tapped place shows", () -> address.getText().toString().equals("3809 Grand Ave, Dallas, TX 75210, USA"));
        OrderSteps.confirm(home);
        OrderSteps.on(home, SelectLocationFragment.class);
        // After confirm, the home is back on SelectLocationFragment with the tapped address as the
        // start.
        assertEquals("3809 Grand Ave, Dallas, TX 75210, USA", ((TextView) home.findViewById(R.id.startLocationEditText)).getText().toString());
    }
}
