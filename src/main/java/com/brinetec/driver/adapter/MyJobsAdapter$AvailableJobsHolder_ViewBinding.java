/*
 * Binds the view fields of an accepted-jobs row holder in MyJobsAdapter and clears them. Each view
 * is found by id through ButterKnife's required lookup, which throws if the layout lacks the view
 * or it has another type. unbind nulls each field and throws on a second call.
 */
package com.brinetec.driver.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class MyJobsAdapter$AvailableJobsHolder_ViewBinding implements Unbinder {
    private MyJobsAdapter.AvailableJobsHolder target;

    public MyJobsAdapter$AvailableJobsHolder_ViewBinding(MyJobsAdapter.AvailableJobsHolder target, View source) {
        this.target = target;

        target.date = Utils.findRequiredViewAsType(source, R.id.tv_pickupdate, "field 'date'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.tv_pickUpTime, "field 'time'", TextView.class);
        target.order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'order_no'", TextView.class);
        // The btn_accept field is bound to the viewOrderButton id, so the row layout must provide
        // a Button with that id.
        target.btn_accept = Utils.findRequiredViewAsType(source, R.id.viewOrderButton, "field 'btn_accept'", Button.class);
        target.addressRecyclerView = Utils.findRequiredViewAsType(source, R.id.addressRecyclerView, "field 'addressRecyclerView'", RecyclerView.class);
        target.orderSynced = Utils.findRequiredViewAsType(source, R.id.orderSynced, "field 'orderSynced'", TextView.class);
    }

    @Override
    public void unbind() {
        MyJobsAdapter.AvailableJobsHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the already-cleared check above.
        this.target = null;
        target.date = null;
        target.time = null;
        target.order_no = null;
        target.btn_accept = null;
        target.addressRecyclerView = null;
        target.orderSynced = null;
    }
}
