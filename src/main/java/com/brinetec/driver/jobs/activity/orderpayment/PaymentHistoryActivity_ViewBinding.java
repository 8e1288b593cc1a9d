package com.brinetec.driver.jobs.activity.orderpayment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ezerapp.R;

/**
 * Copies views from the inflated layout into the activity's fields, so it only works after
 * setContentView has run.
 */
public class PaymentHistoryActivity_ViewBinding implements Unbinder {
	private PaymentHistoryActivity target;

	public PaymentHistoryActivity_ViewBinding(PaymentHistoryActivity target, View source) {
		this.target = target;

		target.toolbar = Utils.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		// The layout id is spelled recyclerView_paymenthistory, which differs from the field name.
		target.recyclerView_payment_history = Utils.a(source, R.id.recyclerView_paymenthistory, "field 'recyclerView_payment_history'", RecyclerView.class);
		target.toolBarTitle = Utils.a(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
		target.notfound =Utils.a(source, R.id.notfound, "field 'notfound'", TextView.class);

	}
}
