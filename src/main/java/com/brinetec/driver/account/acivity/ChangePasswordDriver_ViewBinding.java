/*
 * ButterKnife binder that wires ChangePasswordDriver's annotated fields to views in the given
 * source layout and hooks the change button to onClick. The constructor fills every field. unbind
 * reverses this once, clearing each field and the button listener so the activity no longer holds
 * its views.
 */
package com.brinetec.driver.account.acivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class ChangePasswordDriver_ViewBinding implements Unbinder {
  private ChangePasswordDriver target;

  private View changePasswordView;

  public ChangePasswordDriver_ViewBinding(final ChangePasswordDriver target, View source) {
    this.target = target;

    View view;
    // A missing view makes each required lookup fail at bind time, with the field name in the
    // error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    // The button is looked up once and kept in changePasswordView, so unbind can remove its
    // listener later.
    view = Utils.findRequiredView(source, R.id.buttonChangePassword, "field 'changePassword' and method 'onClick'");
    target.changePassword = Utils.castView(view, R.id.buttonChangePassword, "field 'changePassword'", Button.class);
    changePasswordView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // does not run validation or the API call twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    // List order here fixes the indexes 0, 1 and 2 that onClick and the API call read.
    target.editTexts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.currentPasswordEditText, "field 'editTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.newPasswordEditText, "field 'editTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.confirmPasswordEditText, "field 'editTexts'", EditText.class));
  }

  @Override
  public void unbind() {
    ChangePasswordDriver target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolBarTitle = null;
    target.changePassword = null;
    target.rootLayout = null;
    target.editTexts = null;

    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
  }
}
