/*
 * Connects JobHistoryActivityDetails to its layout. The constructor looks up each annotated view
 * by id in the given root, assigns it to the matching field, and wires the back icon to
 * onViewsClick. unbind reverses this by nulling those fields and removing the click listener, and
 * it may run only once per binding.
 */
package com.brinetec.driver.jobs.activity.orderhistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetec.fonts.RobotoRegularText;
import com.ezerapp.R;

public class JobHistoryActivityDetails_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields, and set to null there to mark the binding as
   * spent.
   */
  private JobHistoryActivityDetails target;

  /**
   * Kept only so unbind can detach the listener from the back icon.
   */
  private View backNavigationIconView;

  public JobHistoryActivityDetails_ViewBinding(final JobHistoryActivityDetails target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type, so layout and field types must stay in step.
    target.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
    target.order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'order_no'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", RobotoRegularText.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", RobotoRegularText.class);
    target.scheduleDate = Utils.findRequiredViewAsType(source, R.id.tv_schedule_date, "field 'scheduleDate'", RobotoRegularText.class);
    target.scheduleTime = Utils.findRequiredViewAsType(source, R.id.tv_schedule_time, "field 'scheduleTime'", RobotoRegularText.class);
    target.innerRecycler = Utils.findRequiredViewAsType(source, R.id.inner_recycler, "field 'innerRecycler'", RecyclerView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blankView, "field 'blankView'", ImageView.class);
    target.milesValue = Utils.findRequiredViewAsType(source, R.id.milesValue, "field 'milesValue'", RobotoRegularText.class);
    target.earningsValue = Utils.findRequiredViewAsType(source, R.id.earningsValue, "field 'earningsValue'", RobotoRegularText.class);
    target.llParentDetails = Utils.findRequiredViewAsType(source, R.id.ll_parent_details, "field 'llParentDetails'", LinearLayout.class);
    target.pickupMilesValue = Utils.findRequiredViewAsType(source, R.id.pickupMilesValue, "field 'pickupMilesValue'", RobotoRegularText.class);
    target.tipValue = Utils.findRequiredViewAsType(source, R.id.tipValue, "field 'tipValue'", RobotoRegularText.class);
    target.subTotalValue = Utils.findRequiredViewAsType(source, R.id.subTotalValue, "field 'subTotalValue'", RobotoRegularText.class);
    view = Utils.findRequiredView(source, R.id.backNavigationIcon, "method 'onViewsClick'");
    backNavigationIconView = view;
    // DebouncingOnClickListener ignores further clicks until the pending one has been handled,
    // then passes the clicked view to onViewsClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewsClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    JobHistoryActivityDetails target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
    target.order_no = null;
    target.date = null;
    target.time = null;
    target.scheduleDate = null;
    target.scheduleTime = null;
    target.innerRecycler = null;
    target.blankView = null;
    target.milesValue = null;
    target.earningsValue = null;
    target.llParentDetails = null;
    target.pickupMilesValue = null;
    target.tipValue = null;
    target.subTotalValue = null;

    // The listener is removed so the back icon no longer holds the activity through the click
    // callback.
    backNavigationIconView.setOnClickListener(null);
    backNavigationIconView = null;
  }
}
