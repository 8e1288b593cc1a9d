/*
 * Binds the toolbar, title and list fields of PaymentHistoryDetails to its layout views, and
 * clears them on unbind. Each required lookup throws if the id is absent or the view has a
 * different type. A second unbind throws because target is already null.
 */
package com.brinetec.driver.jobs.activity.orderpayment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class PaymentHistoryDetails_ViewBinding implements Unbinder {
	private PaymentHistoryDetails target;

	public PaymentHistoryDetails_ViewBinding(PaymentHistoryDetails target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.recyclerView_paymentdetails = Utils.findRequiredViewAsType(source, R.id.recyclerView_paymentdetails, "field 'recyclerView_paymentdetails'", RecyclerView.class);
		target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
	}

	@Override
	public void unbind() {
		PaymentHistoryDetails target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared first, so the check above catches any repeated call.
		this.target = null;
		target.toolbar = null;
		target.recyclerView_paymentdetails = null;
		target.toolBarTitle = null;
	}
}
