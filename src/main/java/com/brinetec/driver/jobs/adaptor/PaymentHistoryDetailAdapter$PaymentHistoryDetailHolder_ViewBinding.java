/*
 * Looks up the date, time, order number, type and amount views of one payment detail row by id and
 * assigns them to a PaymentHistoryDetailAdapter.PaymentHistoryDetailHolder. unbind nulls them
 * again and throws if called a second time.
 */
package com.brinetec.driver.jobs.adaptor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class PaymentHistoryDetailAdapter$PaymentHistoryDetailHolder_ViewBinding implements Unbinder {
    private PaymentHistoryDetailAdapter.PaymentHistoryDetailHolder target;

    public PaymentHistoryDetailAdapter$PaymentHistoryDetailHolder_ViewBinding(PaymentHistoryDetailAdapter.PaymentHistoryDetailHolder target, View source) {
        this.target = target;

        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        // The holder field tiime is bound to the view whose id is time.
        target.tiime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tiime'", TextView.class);
        // The order number field uses the tv_order_no id, whereas the other ids match their field
        // names.
        target.order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'order_no'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentHistoryDetailAdapter.PaymentHistoryDetailHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any second unbind throw instead of running again.
        this.target = null;

        target.date = null;
        target.tiime = null;
        target.order_no = null;
        target.type = null;
        target.amount = null;
    }
}
