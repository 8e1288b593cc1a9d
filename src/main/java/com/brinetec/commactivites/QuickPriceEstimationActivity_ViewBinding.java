/*
 * Assigns QuickPriceEstimationActivity's annotated fields from views found under a given root,
 * wires the estimate button to onViewsClick, and removes that click wiring on unbind. The
 * constructor writes straight into the activity's fields, so those must stay visible to this
 * package.
 */
package com.brinetec.commactivites;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class QuickPriceEstimationActivity_ViewBinding implements Unbinder {
    private QuickPriceEstimationActivity target;

    private View buttonGetPriceEstimation;

    public QuickPriceEstimationActivity_ViewBinding(QuickPriceEstimationActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
        target.pickupzipcode = Utils.findRequiredViewAsType(source, R.id.pickupzipcode,
                "field 'pickupzipcode'", EditText.class);
        target.destinationzipcode = Utils.findRequiredViewAsType(source,
                R.id.destinationzipcode, "field 'destinationzipcode'", EditText.class);
        target.estimatedPriceValue = Utils.findRequiredViewAsType(source, R.id.expected_price_value, "field 'estimatedPriceValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.buttonGetPriceEstimation, "method 'onViewsClick'");

        buttonGetPriceEstimation = view;

        // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not
        // start two geocoding tasks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewsClick(clickedView);
            }
        });

    }

    /**
     * A second call throws because target is already null; removing the button's listener stops it
     * from calling into the activity.
     */
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;


        buttonGetPriceEstimation.setOnClickListener(null);
        buttonGetPriceEstimation = null;

    }
}
