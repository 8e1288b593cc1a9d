/*
 * Wires the activity's layout views to its fields and routes clicks from four views to
 * onViewClick. The constructor looks up each required view and assigns it into the activity. For
 * clickable views, it keeps its own reference and attaches a debouncing listener. unbind undoes
 * this in one pass, clearing the activity's fields, detaching every listener and dropping the
 * stored references.
 */
package com.brinetec.driver.account.acivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class VerificationActivityDriver_ViewBinding implements Unbinder {
  private VerificationActivityDriver target;

  /**
   * Kept only so unbind can detach the listeners, including from the two buttons that have no
   * field in the activity.
   */
  private View personalVerificationLayoutView;

  private View vehicleVerificationLayoutView;

  private View personalInformationButtonView;

  private View logoutButtonView;

  public VerificationActivityDriver_ViewBinding(final VerificationActivityDriver target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    target.personalVerificationLayoutSubmitted = Utils.findRequiredViewAsType(source, R.id.personalVerificationLayoutSubmitted, "field 'personalVerificationLayoutSubmitted'", RelativeLayout.class);
    // Looked up once and used both as a field and as a click target, so the error text names both.
    view = Utils.findRequiredView(source, R.id.personalVerificationLayout, "field 'personalVerificationLayout' and method 'onViewClick'");
    target.personalVerificationLayout = Utils.castView(view, R.id.personalVerificationLayout, "field 'personalVerificationLayout'", RelativeLayout.class);
    personalVerificationLayoutView = view;
    // A debouncing listener ignores further clicks until the main thread re-enables it, so a quick
    // double tap starts only one form activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.vehicleVerificationLayoutSubmitted = Utils.findRequiredViewAsType(source, R.id.vehicleVerificationLayoutSubmitted, "field 'vehicleVerificationLayoutSubmitted'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.vehicleVerificationLayout, "field 'vehicleVerificationLayout' and method 'onViewClick'");
    target.vehicleVerificationLayout = Utils.castView(view, R.id.vehicleVerificationLayout, "field 'vehicleVerificationLayout'", RelativeLayout.class);
    vehicleVerificationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.note, "field 'tv_note'", TextView.class);
    target.profileInfoBackground = Utils.findRequiredViewAsType(source, R.id.profileInfoBackground, "field 'profileInfoBackground'", TextView.class);
    // The button is only a click target, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.personalInformationButton, "method 'onViewClick'");
    personalInformationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutButton, "method 'onViewClick'");
    logoutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VerificationActivityDriver target = this.target;
    // A second unbind throws instead of failing on the already-cleared references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.toolBarTitle = null;
    target.personalVerificationLayoutSubmitted = null;
    target.personalVerificationLayout = null;
    target.vehicleVerificationLayoutSubmitted = null;
    target.vehicleVerificationLayout = null;
    target.tv_note = null;
    target.profileInfoBackground = null;
    // Each listener is detached before its reference is dropped, so the view no longer holds the
    // activity through the listener.
    personalVerificationLayoutView.setOnClickListener(null);
    personalVerificationLayoutView = null;
    vehicleVerificationLayoutView.setOnClickListener(null);
    vehicleVerificationLayoutView = null;
    personalInformationButtonView.setOnClickListener(null);
    personalInformationButtonView = null;
    logoutButtonView.setOnClickListener(null);
    logoutButtonView = null;
  }
}
