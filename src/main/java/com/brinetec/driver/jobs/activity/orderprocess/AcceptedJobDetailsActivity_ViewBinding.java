/*
 * Binds the text, image, button, layout and list fields of AcceptedJobDetailsActivity to the views
 * in its layout, and routes clicks on four of them to the activity's single onClick method. Plain
 * fields are looked up by id and type in one step. Clickable views are looked up as View, cast for
 * the typed field and also kept in a field of their own so unbind can detach the listener. unbind
 * nulls every field, then removes the four listeners, and throws if called twice.
 */
package com.brinetec.driver.jobs.activity.orderprocess;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetec.fonts.RobotoBoldText;
import com.brinetec.fonts.RobotoMediumText;
import com.ezerapp.R;

public class AcceptedJobDetailsActivity_ViewBinding implements Unbinder {
	private AcceptedJobDetailsActivity target;

	/**
	 * Held only so unbind can remove the listener; the matching typed field on the activity is
	 * nulled separately.
	 */
	private View viewButtonGo;

	private View viewCallImageView;

	private View viewButtonDecline;

	private View viewBackNavigationIcon;

	/**
	 * target is final because the anonymous click listeners below capture it.
	 */
	public AcceptedJobDetailsActivity_ViewBinding(final AcceptedJobDetailsActivity target, View source) {
		this.target = target;

		target.tv_pickUpDate = Utils.findRequiredViewAsType(source, R.id.tv_pickUpDate, "field 'tv_pickUpDate'", TextView.class);
		target.tv_pickUpTime = Utils.findRequiredViewAsType(source, R.id.tv_pickUpTime, "field 'tv_pickUpTime'", TextView.class);
		target.descriptionTextValue = Utils.findRequiredViewAsType(source, R.id.descriptionTextValue, "field 'descriptionTextValue'", TextView.class);
		target.notesTextValue = Utils.findRequiredViewAsType(source, R.id.notesTextValue, "field 'notesTextValue'", TextView.class);
		target.inner_recycler = Utils.findRequiredViewAsType(source, R.id.inner_recycler, "field 'inner_recycler'", RecyclerView.class);
		target.itemImagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemImagesRecyclerView, "field 'itemImagesRecyclerView'", RecyclerView.class);
		// One local variable is reused for each clickable view in turn, so its value is copied to
		// a dedicated field before the next lookup overwrites it.
		View view;
		view = Utils.findRequiredView(source, R.id.buttonGo, "field 'buttonGo' and method 'onClick'");
		target.buttonGo = Utils.castView(view, R.id.buttonGo, "field 'buttonGo'", Button.class);
		viewButtonGo = view;
		// The debouncing listener drops clicks that follow one another too quickly, so a fast
		// double tap on Go does not run onClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// All four listeners call the same onClick, so the view passed in is the only
				// thing that tells Go, call, decline and back apart.
				target.onClick(v);
			}
		});
		// The call icon follows the same steps as Go: a required lookup, a cast to ImageView,
		// storage for unbind and a click forwarded to onClick.
		view = Utils.findRequiredView(source, R.id.callImageView, "field 'callImageView' and method 'onClick'");
		target.callImageView = Utils.castView(view, R.id.callImageView, "field 'callImageView'", ImageView.class);
		viewCallImageView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
		target.milesValue = Utils.findRequiredViewAsType(source, R.id.milesValue, "field 'milesValue'", TextView.class);
		target.estimatedEarningValue = Utils.findRequiredViewAsType(source, R.id.estimatedEarningValue, "field 'estimatedEarningValue'", TextView.class);
		// The decline button follows the same steps, cast to Button.
		view = Utils.findRequiredView(source, R.id.buttonDecline, "field 'buttonDecline' and method 'onClick'");
		target.buttonDecline = Utils.castView(view, R.id.buttonDecline, "field 'buttonDecline'", Button.class);
		viewButtonDecline = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The back icon follows the same steps, cast to ImageView.
		view = Utils.findRequiredView(source, R.id.backNavigationIcon, "field 'backNavigationIcon' and method 'onClick'");
		target.backNavigationIcon = Utils.castView(view, R.id.backNavigationIcon, "field 'backNavigationIcon'", ImageView.class);
		viewBackNavigationIcon = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.labelPod = Utils.findRequiredViewAsType(source, R.id.labelPod, "field 'labelPod'", TextView.class);
		// These ids must hold RobotoMediumText or RobotoBoldText views in the layout; any other
		// class at these ids makes the typed lookup throw.
		target.weightValue = Utils.findRequiredViewAsType(source, R.id.weight_value, "field 'weightValue'", RobotoMediumText.class);
		target.dimensionValue = Utils.findRequiredViewAsType(source, R.id.dimension_value, "field 'dimensionValue'", RobotoMediumText.class);
		target.subHeaderText = Utils.findRequiredViewAsType(source, R.id.subHeaderText, "field 'subHeaderText'", RobotoBoldText.class);
		target.custName = Utils.findRequiredViewAsType(source, R.id.cust_name, "field 'custName'", RobotoBoldText.class);
		target.multipleOrderDescList = Utils.findRequiredViewAsType(source, R.id.multiple_order_desc_list, "field 'multipleOrderDescList'", RecyclerView.class);
		// This id must be a LinearLayout in the layout, or the lookup throws.
		target.singleOrderDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.singleOrderDescriptionLayout, "field 'singleOrderDescriptionLayout'", LinearLayout.class);
		target.quantityValue = Utils.findRequiredViewAsType(source, R.id.quantityValue, "field 'quantityValue'", TextView.class);
		target.unitTypeValue = Utils.findRequiredViewAsType(source, R.id.unitTypeValue, "field 'unitTypeValue'", TextView.class);
		target.poValue = Utils.findRequiredViewAsType(source, R.id.poValue, "field 'poValue'", TextView.class);
		target.txtEarning = Utils.findRequiredViewAsType(source, R.id.txtEarning, "field 'txtEarning'", TextView.class);
		target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
	}

	@Override
	public void unbind() {
		AcceptedJobDetailsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared first, so a repeated call is caught by the check above.
		this.target = null;
		target.tv_pickUpDate = null;
		target.tv_pickUpTime = null;
		target.descriptionTextValue = null;
		target.notesTextValue = null;
		target.inner_recycler = null;
		target.itemImagesRecyclerView = null;
		target.buttonGo = null;
		target.callImageView = null;
		target.headerText = null;
		target.milesValue = null;
		target.estimatedEarningValue = null;
		target.buttonDecline = null;
		target.backNavigationIcon = null;
		target.labelPod = null;
		target.weightValue = null;
		target.dimensionValue = null;
		target.subHeaderText = null;
		target.custName = null;
		target.multipleOrderDescList = null;
		target.singleOrderDescriptionLayout = null;
		target.quantityValue = null;
		target.unitTypeValue = null;
		target.poValue = null;
		target.txtEarning = null;
		target.orderStatus = null;
		// Listeners are removed after the activity's fields are nulled; the dedicated View fields
		// still hold these views for this step.
		viewButtonGo.setOnClickListener(null);
		viewButtonGo = null;
		viewCallImageView.setOnClickListener(null);
		viewCallImageView = null;
		viewButtonDecline.setOnClickListener(null);
		viewButtonDecline = null;
		viewBackNavigationIcon.setOnClickListener(null);
		viewBackNavigationIcon = null;
	}
}
