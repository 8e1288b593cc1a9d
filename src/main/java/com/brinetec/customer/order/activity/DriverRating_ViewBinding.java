/*
 * Connects a DriverRating instance to its inflated layout. The constructor looks up the four view
 * fields by id and assigns them, then gives seven clickable views a listener that forwards to
 * onViewsClick. It keeps references to those seven views so that unbind can detach their listeners
 * later. unbind clears every field it set along with the target, and it may run only once.
 */
package com.brinetec.customer.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class DriverRating_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the sign that the bindings were already cleared.
   */
  private DriverRating target;

  /**
   * Each View field holds a clickable view only so unbind can remove its listener.
   */
  private View submitButtonView;

  private View reportIssueButtonView;

  private View txtTip1View;

  private View txtTip2View;

  private View txtTip3View;

  private View txtTip4View;

  private View txtTipAnotherAmountView;

  /**
   * Every lookup is required, so construction stops if the layout lacks one of these ids; the
   * quoted strings name the field or method in that error message.
   */
  public DriverRating_ViewBinding(DriverRating target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.edTipAmount = Utils.findRequiredViewAsType(source, R.id.edTipAmount, "field 'edTipAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "method 'onViewsClick'");
    submitButtonView = view;
    // DebouncingOnClickListener passes clicks to doClick and ignores a click that arrives before
    // the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewsClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportIssueButton, "method 'onViewsClick'");
    reportIssueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewsClick(clickedView);
      }
    });
    // The four preset tip views and the other-amount view share one handler, which tells them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.txtTip1, "method 'onViewsClick'");
    txtTip1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewsClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtTip2, "method 'onViewsClick'");
    txtTip2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewsClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtTip3, "method 'onViewsClick'");
    txtTip3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewsClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtTip4, "method 'onViewsClick'");
    txtTip4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewsClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtTipAnotherAmount, "method 'onViewsClick'");
    txtTipAnotherAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewsClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DriverRating target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.toolBarTitle = null;
    target.ratingBar = null;
    target.edTipAmount = null;
    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    reportIssueButtonView.setOnClickListener(null);
    reportIssueButtonView = null;
    txtTip1View.setOnClickListener(null);
    txtTip1View = null;
    txtTip2View.setOnClickListener(null);
    txtTip2View = null;
    txtTip3View.setOnClickListener(null);
    txtTip3View = null;
    txtTip4View.setOnClickListener(null);
    txtTip4View = null;
    txtTipAnotherAmountView.setOnClickListener(null);
    txtTipAnotherAmountView = null;
  }
}
