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

/**
 * Binds the accepted-job screen's views and wires four of them to the activity's single onClick.
 */
public class AcceptedJobDetailsActivity_ViewBinding implements Unbinder {
	private AcceptedJobDetailsActivity target;

	private View viewButtonGo;

	private View viewCallImageView;

	private View viewButtonDecline;

	private View viewBackNavigationIcon;

	public AcceptedJobDetailsActivity_ViewBinding(final AcceptedJobDetailsActivity target, View source) {
		this.target = target;

		target.tv_pickUpDate = Utils.a(source, R.id.tv_pickUpDate, "field 'tv_pickUpDate'", TextView.class);
		target.tv_pickUpTime = Utils.a(source, R.id.tv_pickUpTime, "field 'tv_pickUpTime'", TextView.class);
		target.descriptionTextValue = Utils.a(source, R.id.descriptionTextValue, "field 'descriptionTextValue'", TextView.class);
		target.notesTextValue = Utils.a(source, R.id.notesTextValue, "field 'notesTextValue'", TextView.class);
		target.inner_recycler = Utils.a(source, R.id.inner_recycler, "field 'inner_recycler'", RecyclerView.class);
		target.itemImagesRecyclerView = Utils.a(source, R.id.itemImagesRecyclerView, "field 'itemImagesRecyclerView'", RecyclerView.class);
		View view;
		// findRequiredView fails with the description text if the layout lacks this id, so every
		// id bound here must exist in the layout.
		view = Utils.findRequiredView(source, R.id.buttonGo, "field 'buttonGo' and method 'onClick'");
		target.buttonGo = Utils.b(view, R.id.buttonGo, "field 'buttonGo'", Button.class);
		// Each clickable view is also held by the binding itself, separately from the target's
		// field.
		viewButtonGo = view;
		// All four listeners call the same target.onClick, so that method must tell the views
		// apart by v. ButterKnife's debouncing listener drops further clicks that arrive before
		// the first one is handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.callImageView, "field 'callImageView' and method 'onClick'");
		target.callImageView = Utils.b(view, R.id.callImageView, "field 'callImageView'", ImageView.class);
		viewCallImageView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.headerText = Utils.a(source, R.id.headerText, "field 'headerText'", TextView.class);
		target.milesValue = Utils.a(source, R.id.milesValue, "field 'milesValue'", TextView.class);
		target.estimatedEarningValue = Utils.a(source, R.id.estimatedEarningValue, "field 'estimatedEarningValue'", TextView.class);
		view = Utils.findRequiredView(source, R.id.buttonDecline, "field 'buttonDecline' and method 'onClick'");
		target.buttonDecline = Utils.b(view, R.id.buttonDecline, "field 'buttonDecline'", Button.class);
		viewButtonDecline = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.backNavigationIcon, "field 'backNavigationIcon' and method 'onClick'");
		target.backNavigationIcon = Utils.b(view, R.id.backNavigationIcon, "field 'backNavigationIcon'", ImageView.class);
		viewBackNavigationIcon = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.labelPod = Utils.a(source, R.id.labelPod, "field 'labelPod'", TextView.class);
		// These fields are declared as custom font views, so the layout must use those view
		// classes at these ids.
		target.weightValue = Utils.a(source, R.id.weight_value, "field 'weightValue'", RobotoMediumText.class);
		target.dimensionValue = Utils.a(source, R.id.dimension_value, "field 'dimensionValue'", RobotoMediumText.class);
		target.subHeaderText = Utils.a(source, R.id.subHeaderText, "field 'subHeaderText'", RobotoBoldText.class);
		target.custName = Utils.a(source, R.id.cust_name, "field 'custName'", RobotoBoldText.class);
		target.multipleOrderDescList = Utils.a(source, R.id.multiple_order_desc_list, "field 'multipleOrderDescList'", RecyclerView.class);
		target.singleOrderDescriptionLayout = Utils.a(source, R.id.singleOrderDescriptionLayout, "field 'singleOrderDescriptionLayout'", LinearLayout.class);
		target.quantityValue = Utils.a(source, R.id.quantityValue, "field 'quantityValue'", TextView.class);
		target.unitTypeValue = Utils.a(source, R.id.unitTypeValue, "field 'unitTypeValue'", TextView.class);
		target.poValue = Utils.a(source, R.id.poValue, "field 'poValue'", TextView.class);
		target.txtEarning = Utils.a(source, R.id.txtEarning, "field 'txtEarning'", TextView.class);
		target.orderStatus = Utils.a(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
	}
}
