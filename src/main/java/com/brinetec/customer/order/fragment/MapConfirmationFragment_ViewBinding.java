/*
 * Binds MapConfirmationFragment to its layout. The constructor fills the confirm button, the root
 * layout and the two-element text list, and sends clicks on the confirm and back buttons to
 * onViewsClick. unbind clears the fields and both listeners, once.
 */
package com.brinetec.customer.order.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class MapConfirmationFragment_ViewBinding implements Unbinder {

    private MapConfirmationFragment target;

    private View confirmLocationButtonView;

    private View backButtonView;

    public MapConfirmationFragment_ViewBinding(final MapConfirmationFragment target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.confirmLocationButton, "field 'confirmLocationButton' and method 'onViewsClick'");
        target.confirmLocationButton = Utils.castView(view, R.id.confirmLocationButton, "field 'confirmLocationButton'", Button.class);
        confirmLocationButtonView = view;
        // Both listeners forward to the same handler, which switches on the view id; debouncing
        // ignores rapid repeat taps on confirm.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        // The back button is bound for clicks only; the fragment keeps no field for it.
        view = Utils.findRequiredView(source, R.id.backButton, "method 'onViewsClick'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
        // Argument order sets the list order the fragment relies on: index 0 is the location label
        // and index 1 the address value.
        target.textViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.locationText, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.locationValue, "field 'textViews'", TextView.class));
    }

    @Override
    public void unbind() {
        MapConfirmationFragment target = this.target;
        // Calling unbind a second time throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.confirmLocationButton = null;
        target.rootView = null;
        target.textViews = null;
        confirmLocationButtonView.setOnClickListener(null);
        confirmLocationButtonView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
