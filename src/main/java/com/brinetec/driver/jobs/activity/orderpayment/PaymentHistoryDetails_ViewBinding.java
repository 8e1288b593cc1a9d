package com.brinetec.driver.jobs.activity.orderpayment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ezerapp.R;

/**
 * Fills the details screen's fields from its layout. The toolbar and title ids are the same ones
 * the list screen binds.
 */
public class PaymentHistoryDetails_ViewBinding implements Unbinder {
	private PaymentHistoryDetails target;

	public PaymentHistoryDetails_ViewBinding(PaymentHistoryDetails target, View source) {
		this.target = target;

		target.toolbar = Utils.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.recyclerView_paymentdetails = Utils.a(source, R.id.recyclerView_paymentdetails, "field 'recyclerView_paymentdetails'", RecyclerView.class);
		target.toolBarTitle = Utils.a(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
	}
}
