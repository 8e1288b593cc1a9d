/*
 * Connects PaymentHistoryActivity's four view fields to the views in its layout and clears them
 * again on unbind. The constructor writes straight into the activity's package-visible fields, so
 * those fields cannot be private.
 */
package com.brinetec.driver.jobs.activity.orderpayment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class PaymentHistoryActivity_ViewBinding implements Unbinder {
	private PaymentHistoryActivity target;

	public PaymentHistoryActivity_ViewBinding(PaymentHistoryActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing from the layout or the view found there has
		// another type.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.recyclerView_payment_history = Utils.findRequiredViewAsType(source, R.id.recyclerView_paymenthistory, "field 'recyclerView_payment_history'", RecyclerView.class);
		target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
		target.notfound =Utils.findRequiredViewAsType(source, R.id.notfound, "field 'notfound'", TextView.class);

	}

	@Override
	public void unbind() {
		PaymentHistoryActivity target = this.target;
		// A second unbind throws, because target was already cleared by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.toolbar = null;
		target.recyclerView_payment_history = null;
		target.toolBarTitle = null;
		target.notfound = null;
	}
}
