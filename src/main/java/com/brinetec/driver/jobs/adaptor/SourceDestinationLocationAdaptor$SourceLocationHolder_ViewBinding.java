/*
 * Binds the views of a SourceDestinationLocationAdaptor.SourceLocationHolder row and clears them
 * on unbind. These are the pickup and destination texts, the address number text and its layout,
 * the location icon and the separator. The constructor runs once per holder before unbind, and
 * unbind throws if called a second time.
 */
package com.brinetec.driver.jobs.adaptor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class SourceDestinationLocationAdaptor$SourceLocationHolder_ViewBinding implements Unbinder {
    private SourceDestinationLocationAdaptor.SourceLocationHolder target;

    public SourceDestinationLocationAdaptor$SourceLocationHolder_ViewBinding(SourceDestinationLocationAdaptor.SourceLocationHolder target, View source) {
        this.target = target;

        target.pick_fromTextView = Utils.findRequiredViewAsType(source, R.id.pick_fromTextView, "field 'pick_fromTextView'", TextView.class);
        target.destination_fromTextView = Utils.findRequiredViewAsType(source, R.id.destination_fromTextView, "field 'destination_fromTextView'", TextView.class);
        target.addressNoTextView = Utils.findRequiredViewAsType(source, R.id.addressNoTextView, "field 'addressNoTextView'", TextView.class);
        target.addressNoTextViewLayout = Utils.findRequiredViewAsType(source, R.id.addressNoTextViewLayout, "field 'addressNoTextViewLayout'", RelativeLayout.class);
        target.ic_location = Utils.findRequiredViewAsType(source, R.id.ic_location, "field 'ic_location'", ImageView.class);
        // The separator is found as a plain View, matching the holder's field type, so no class
        // check applies to it.
        target.viewSeparator = Utils.findRequiredView(source, R.id.viewSeparator, "field 'viewSeparator'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SourceDestinationLocationAdaptor.SourceLocationHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields marks the binding as cleared for any later call.
        this.target = null;

        target.pick_fromTextView = null;
        target.destination_fromTextView = null;
        target.addressNoTextView = null;
        target.addressNoTextViewLayout = null;
        target.viewSeparator = null;
        target.ic_location = null;
    }
}
