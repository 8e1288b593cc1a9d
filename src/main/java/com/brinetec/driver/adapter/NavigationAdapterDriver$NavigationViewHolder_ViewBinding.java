/*
 * Binds a navigation menu row's icon and title views and routes presses on its root layout to the
 * holder's OnClick. The click listener is ButterKnife's debouncing one, which ignores further
 * clicks that arrive before the current one is processed. unbind nulls the fields, detaches the
 * listener and throws if called twice.
 */
package com.brinetec.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class NavigationAdapterDriver$NavigationViewHolder_ViewBinding implements Unbinder {
    private NavigationAdapterDriver.NavigationViewHolder target;

    /**
     * Kept so that unbind can remove the listener from the root layout.
     */
    private View rootLayoutView;

    public NavigationAdapterDriver$NavigationViewHolder_ViewBinding(NavigationAdapterDriver.NavigationViewHolder target, View source) {
        this.target = target;

        target.navIcon = Utils.findRequiredViewAsType(source, R.id.navIcon, "field 'navIcon'", ImageView.class);
        target.navTitle = Utils.findRequiredViewAsType(source, R.id.navTitle, "field 'navTitle'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.rootLayout, "method 'OnClick'");
        rootLayoutView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick();
            }
        });
    }

    @Override
    public void unbind() {
        NavigationAdapterDriver.NavigationViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.navIcon = null;
        target.navTitle = null;
        // Removing the listener stops a later press from reaching a holder whose fields are
        // already null.
        rootLayoutView.setOnClickListener(null);
        rootLayoutView = null;
    }
}
