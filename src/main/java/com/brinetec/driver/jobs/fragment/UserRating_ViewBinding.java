/*
 * Binds UserRating to its layout. Five views are looked up by id and stored in the fragment's
 * fields, and clicks on the back icon, submit, report issue and call views are forwarded to
 * UserRating.onViewsClick through debouncing listeners. Those four clickable views are held here
 * so unbind can detach their listeners. unbind clears the fields and listeners, and a second call
 * throws.
 */
package com.brinetec.driver.jobs.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetec.fonts.RobotoBoldText;
import com.ezerapp.R;

public class UserRating_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private UserRating target;

  private View viewBackNavigationIcon;

  private View viewSubmitButton;

  private View viewReportIssueButton;

  private View viewCallImageView;

  /**
   * Every id must exist under source, since ButterKnife's required lookups throw with the
   * description string when a view is missing.
   */
  public UserRating_ViewBinding(UserRating target, View source) {
    this.target = target;

    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.totalTextView, "field 'totalTextView'", TextView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
    // The back icon is both a field and a click target, so it is found once, cast for the field
    // and then given its listener.
    View view = Utils.findRequiredView(source, R.id.backNavigationIcon, "field 'backNavigationIcon' and method 'onViewsClick'");
    target.backNavigationIcon = Utils.castView(view, R.id.backNavigationIcon, "field 'backNavigationIcon'", ImageView.class);
    viewBackNavigationIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    target.subHeaderText = Utils.findRequiredViewAsType(source, R.id.subHeaderText, "field 'subHeaderText'", RobotoBoldText.class);
    // Submit, report issue and call get listeners only; the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.submitButton, "method 'onViewsClick'");
    viewSubmitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportIssueButton, "method 'onViewsClick'");
    viewReportIssueButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.callImageView, "method 'onViewsClick'");
    viewCallImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewsClick(v);
      }
    });
  }

  /**
   * target is nulled before anything else so a second call throws, then the fragment's view fields
   * and the four listeners are cleared.
   */
  @Override
  public void unbind() {
    UserRating target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.totalTextView = null;
    target.headerText = null;
    target.backNavigationIcon = null;
    target.subHeaderText = null;

    viewBackNavigationIcon.setOnClickListener(null);
    viewBackNavigationIcon = null;
    viewSubmitButton.setOnClickListener(null);
    viewSubmitButton = null;
    viewReportIssueButton.setOnClickListener(null);
    viewReportIssueButton = null;
    viewCallImageView.setOnClickListener(null);
    viewCallImageView = null;
  }
}
