package com.brinetec.driver.jobs.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetec.fonts.RobotoBoldText;
import com.ezerapp.R;

/**
 * Binds views found under source into fields of a MapProgressPickUp and sends clicks on five of
 * them to its onViewsClick; unbind later clears both the fields and the listeners.
 */
public class MapProgressPickUp_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as the sign that it has
     * already run.
     */
    private MapProgressPickUp target;

    /**
     * Kept only so unbind can detach the listener. callImageView and showOnMap have no field on
     * the target, so these view fields are the only handles to them.
     */
    private View viewCancelButton;

    private View viewDoneButton;

    private View viewBackNavigationIcon;

    private View viewShowOnMap;

    private View viewCallImageView;

    public MapProgressPickUp_ViewBinding(final MapProgressPickUp target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if no view with this id exists under source; the quoted
        // description is used in that error message.
        view = Utils.findRequiredView(source, R.id.doneButton, "field 'doneButton' and method 'onViewsClick'");
        // castView throws if the view found for doneButton is not a Button.
        target.doneButton = Utils.castView(view, R.id.doneButton, "field 'doneButton'", Button.class);
        viewDoneButton = view;
        // A DebouncingOnClickListener ignores a click that comes too soon after an earlier one, so
        // a quick double tap does not run onViewsClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All five clickable views call the same handler, so onViewsClick must tell them
                // apart by the clicked view, such as by its id.
                target.onViewsClick(clicked);
            }
        });
        target.locationText = Utils.findRequiredViewAsType(source, R.id.locationText, "field 'locationText'", TextView.class);
        // Bound as a plain View, so any view type with this id is accepted without a cast check.
        target.transparentImage = Utils.findRequiredView(source, R.id.transparent_image, "field 'transparentImage'");
        target.mainScrollview = Utils.findRequiredViewAsType(source, R.id.main_scrollview, "field 'mainScrollview'", NestedScrollView.class);
        // The field name differs from the layout id; the field addressLabel is filled from
        // locationValue.
        target.addressLabel = Utils.findRequiredViewAsType(source, R.id.locationValue, "field 'addressLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'onViewsClick'");
        target.cancelButton = Utils.castView(view, R.id.cancelButton, "field 'cancelButton'", Button.class);
        viewCancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewsClick(clicked);
            }
        });
        target.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.backNavigationIcon, "field 'backNavigationIcon' and method 'onViewsClick'");
        target.backNavigationIcon = Utils.castView(view, R.id.backNavigationIcon, "field 'backNavigationIcon'", ImageView.class);
        viewBackNavigationIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewsClick(clicked);
            }
        });
        // The cast throws if the layout holds a different view class at this id.
        target.subHeaderText = Utils.findRequiredViewAsType(source, R.id.subHeaderText, "field 'subHeaderText'", RobotoBoldText.class);
        target.custName = Utils.findRequiredViewAsType(source, R.id.cust_name, "field 'custName'", RobotoBoldText.class);
        // Bound for its click only; the target gets no field for this view.
        view = Utils.findRequiredView(source, R.id.callImageView, "method 'onViewsClick'");
        viewCallImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewsClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.showOnMap, "method 'onViewsClick'");
        viewShowOnMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewsClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MapProgressPickUp target = this.target;
        // A second call to unbind fails here rather than touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the teardown, so the guard above holds even if a later step
        // throws.
        this.target = null;

        // Nulling the target's fields stops the fragment from keeping the old view tree reachable
        // through them.
        target.doneButton = null;
        target.locationText = null;
        target.transparentImage = null;
        target.mainScrollview = null;
        target.addressLabel = null;
        target.cancelButton = null;
        target.headerText = null;
        target.backNavigationIcon = null;
        target.subHeaderText = null;
        target.custName = null;

        // Each anonymous listener captures target, so removing the listeners also drops the views'
        // references back to the fragment.
        viewDoneButton.setOnClickListener(null);
        viewDoneButton = null;
        viewCancelButton.setOnClickListener(null);
        viewCancelButton = null;
        viewBackNavigationIcon.setOnClickListener(null);
        viewBackNavigationIcon = null;
        viewCallImageView.setOnClickListener(null);
        viewCallImageView = null;
        viewShowOnMap.setOnClickListener(null);
        viewShowOnMap = null;
    }
}
