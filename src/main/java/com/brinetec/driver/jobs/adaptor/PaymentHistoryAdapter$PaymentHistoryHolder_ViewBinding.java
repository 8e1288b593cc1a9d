/*
 * Fills the date, amount and arrow fields of a PaymentHistoryAdapter.PaymentHistoryHolder from its
 * inflated row, and nulls them on unbind. A second unbind throws because the target reference is
 * already cleared.
 */
package com.brinetec.driver.jobs.adaptor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class PaymentHistoryAdapter$PaymentHistoryHolder_ViewBinding implements Unbinder {
    private PaymentHistoryAdapter.PaymentHistoryHolder target;

    public PaymentHistoryAdapter$PaymentHistoryHolder_ViewBinding(PaymentHistoryAdapter.PaymentHistoryHolder target, View source) {
        this.target = target;

        // Each view must exist with the given id and class, or the lookup fails with an error that
        // names the field.
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentHistoryAdapter.PaymentHistoryHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields marks the binding as used up.
        this.target = null;

        target.date = null;
        target.amount = null;
        target.iv_arrow = null;
    }
}
