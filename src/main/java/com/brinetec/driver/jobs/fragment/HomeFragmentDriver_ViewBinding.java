/*
 * Binds a HomeFragmentDriver to the views of an inflated layout and releases them again. The
 * constructor stores required views in the fragment's fields and attaches debounced click
 * listeners. Each listener calls its own no-argument method on the fragment, such as
 * openAvailableJobs or seePaymentHistory, so the clicked view is not passed on. Only the on/off
 * view is both stored in a field and made clickable. unbind reverses all of this once, and a
 * second call throws.
 */
package com.brinetec.driver.jobs.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetec.fonts.RobotoRegularText;
import com.ezerapp.R;

public class HomeFragmentDriver_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its already-cleared marker.
   */
  private HomeFragmentDriver target;

  /**
   * These six View fields exist only so that unbind can later remove each click listener.
   */
  private View onOffView;

  private View layoutMyJobsView;

  private View layoutAvailableJobsView;

  private View acceptButtonView;

  private View pastJobsLinearLayoutView;

  private View paymentLinearLayoutView;

  public HomeFragmentDriver_ViewBinding(final HomeFragmentDriver target, View source) {
    this.target = target;

    View view;
    // Every lookup throws if the id is missing from source, so the layout must supply all fourteen
    // fields and six click targets. The quoted text is used only in that error.
    target.jobsLinearLayout = Utils.findRequiredViewAsType(source, R.id.jobsLinearLayout, "field 'jobsLinearLayout'", LinearLayout.class);
    target.availableJobsValue = Utils.findRequiredViewAsType(source, R.id.availableJobsValue, "field 'availableJobsValue'", TextView.class);
    target.myJobsValue = Utils.findRequiredViewAsType(source, R.id.myJobsValue, "field 'myJobsValue'", TextView.class);
    target.pastJobsValue = Utils.findRequiredViewAsType(source, R.id.pastJobsValue, "field 'pastJobsValue'", RobotoRegularText.class);
    target.totalJobsValue = Utils.findRequiredViewAsType(source, R.id.totalJobsValue, "field 'totalJobsValue'", TextView.class);
    target.clientRatingValue = Utils.findRequiredViewAsType(source, R.id.clientRatingValue, "field 'clientRatingValue'", TextView.class);
    target.cancelRateValue = Utils.findRequiredViewAsType(source, R.id.cancelRateValue, "field 'cancelRateValue'", TextView.class);
    target.paymentMonthValue = Utils.findRequiredViewAsType(source, R.id.paymentMonthValue, "field 'paymentMonthValue'", TextView.class);
    target.paymentWeekValue = Utils.findRequiredViewAsType(source, R.id.paymentWeekValue, "field 'paymentWeekValue'", TextView.class);
    // The on/off view is fetched once and used twice: it is cast into onOffValue and also receives
    // the availability-toggle listener.
    view = Utils.findRequiredView(source, R.id.onOff, "field 'onOffValue' and method 'updateDriverAvailabilityStatus'");
    target.onOffValue = Utils.castView(view, R.id.onOff, "field 'onOffValue'", RobotoRegularText.class);
    onOffView = view;
    // The debounce drops repeat clicks across all debounced views until the main thread re-enables
    // them, which keeps a double tap from toggling availability twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateDriverAvailabilityStatus();
      }
    });
    // Some fields bind to ids with other names, for example onDemandOrderView to immediateJobView
    // and orderAwayDistance to miles.
    target.onDemandOrderView = Utils.findRequiredViewAsType(source, R.id.immediateJobView, "field 'onDemandOrderView'", RelativeLayout.class);
    target.orderAcceptTime = Utils.findRequiredViewAsType(source, R.id.time_pending, "field 'orderAcceptTime'", TextView.class);
    target.orderAwayTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'orderAwayTime'", TextView.class);
    target.orderAwayDistance = Utils.findRequiredViewAsType(source, R.id.miles, "field 'orderAwayDistance'", TextView.class);
    // The remaining five views are bound only for clicks, and no target field receives them.
    view = Utils.findRequiredView(source, R.id.layoutMyJobs, "method 'openScheduledFragment'");
    layoutMyJobsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openScheduledFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAvailableJobs, "method 'openAvailableJobs'");
    layoutAvailableJobsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openAvailableJobs();
      }
    });
    // The accept button calls acceptJobClicked without arguments, unlike a listener that hands
    // over the clicked view.
    view = Utils.findRequiredView(source, R.id.acceptButton, "method 'acceptJobClicked'");
    acceptButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.acceptJobClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pastJobsLinearLayout, "method 'seePastJobs'");
    pastJobsLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seePastJobs();
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentLinearLayout, "method 'seePaymentHistory'");
    paymentLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seePaymentHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentDriver target = this.target;
    // This prevents a second unbind from running against fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jobsLinearLayout = null;
    target.availableJobsValue = null;
    target.myJobsValue = null;
    target.pastJobsValue = null;
    target.totalJobsValue = null;
    target.clientRatingValue = null;
    target.cancelRateValue = null;
    target.paymentMonthValue = null;
    target.paymentWeekValue = null;
    target.onOffValue = null;
    target.onDemandOrderView = null;
    target.orderAcceptTime = null;
    target.orderAwayTime = null;
    target.orderAwayDistance = null;

    // The listeners capture target, so they are detached before the stored views are dropped; this
    // way the views no longer keep the fragment reachable.
    onOffView.setOnClickListener(null);
    onOffView = null;
    layoutMyJobsView.setOnClickListener(null);
    layoutMyJobsView = null;
    layoutAvailableJobsView.setOnClickListener(null);
    layoutAvailableJobsView = null;
    acceptButtonView.setOnClickListener(null);
    acceptButtonView = null;
    pastJobsLinearLayoutView.setOnClickListener(null);
    pastJobsLinearLayoutView = null;
    paymentLinearLayoutView.setOnClickListener(null);
    paymentLinearLayoutView = null;
  }
}
