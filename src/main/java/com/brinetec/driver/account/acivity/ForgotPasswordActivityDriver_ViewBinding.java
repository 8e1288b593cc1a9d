/*
 * ButterKnife binder for ForgotPasswordActivityDriver. It looks up the reset button, toolbar,
 * title, email field and root layout in the source view, and routes the button to onViewClick.
 * unbind clears those fields and the listener, and may run only once.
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

public class ForgotPasswordActivityDriver_ViewBinding implements Unbinder {
  private ForgotPasswordActivityDriver target;

  private View resetPasswordView;

  public ForgotPasswordActivityDriver_ViewBinding(final ForgotPasswordActivityDriver target,
                                                  View source) {
    this.target = target;

    View view;
    // If this view is missing, the lookup fails at bind time, and the message names both the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.buttonResetPassword, "field 'buttonResetPassword' and method 'onViewClick'");
    target.buttonResetPassword = Utils.castView(view, R.id.buttonResetPassword, "field 'buttonResetPassword'", Button.class);
    // Kept so unbind can clear the click listener.
    resetPasswordView = view;
    // Debouncing drops rapid repeat taps, so a burst of taps triggers validation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivityDriver target = this.target;
    // Throws on a second call, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonResetPassword = null;
    target.toolbar = null;
    target.toolBarTitle = null;
    target.emailEditText = null;
    target.rootLayout = null;

    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
  }
}
