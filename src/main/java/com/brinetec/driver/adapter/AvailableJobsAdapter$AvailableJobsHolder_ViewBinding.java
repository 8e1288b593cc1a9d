/*
 * Connects the view fields of an available-jobs row holder to the views in its inflated row, and
 * clears them again. The constructor looks up each view by id with ButterKnife's required lookup.
 * That lookup throws if a view is missing or has the wrong type. unbind nulls every field and may
 * run only once.
 */
package com.brinetec.driver.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class AvailableJobsAdapter$AvailableJobsHolder_ViewBinding implements Unbinder {
    private AvailableJobsAdapter.AvailableJobsHolder target;

    public AvailableJobsAdapter$AvailableJobsHolder_ViewBinding(AvailableJobsAdapter.AvailableJobsHolder target, View source) {
        this.target = target;

        // Each label string names the holder field and is used only in the error raised when that
        // view cannot be found or cast.
        target.date = Utils.findRequiredViewAsType(source, R.id.tv_pickupdate, "field 'date'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.tv_pickUpTime, "field 'time'", TextView.class);
        target.order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'order_no'", TextView.class);
        target.btn_accept = Utils.findRequiredViewAsType(source, R.id.acceptButton, "field 'btn_accept'", Button.class);
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pickup_from_sources_recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AvailableJobsAdapter.AvailableJobsHolder target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.date = null;
        target.time = null;
        target.order_no = null;
        target.btn_accept = null;
        target.orderStatus = null;
        target.recyclerView = null;
    }
}
