/*
 * Declares the views of the account-detail layout and a protected SettingsViewModel slot for
 * subclasses to bind against. The constructor passes the binding component, root and local field
 * count to ViewDataBinding and stores each view it is given. AccountDetailBindingImpl looks the
 * views up in the inflated layout and implements setViewModel.
 */
package com.brinetec.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.brinetec.customer.account.activity.SettingsViewModel;
import com.brinetec.fonts.RobotoBoldButton;
import com.brinetec.fonts.RobotoRegularEditText;
import com.brinetec.utils.MaskedEditText;

public abstract class AccountDetailBinding extends ViewDataBinding {
  public final RobotoBoldButton buttonSaveDetail;

  public final LinearLayout changepasswordlayout;

  public final RobotoRegularEditText emailEditText;

  public final RobotoRegularEditText firstNameEditText;

  public final RobotoRegularEditText lastNameEditText;

  public final MaskedEditText mobileEditText;

  public final RelativeLayout rootLayout;

  /**
   * Written by setViewModel in the subclass and read again on each rebind and on each save-button
   * click, so replacing it changes what later passes show and what a click reaches.
   */
  protected SettingsViewModel mViewModel;

  /**
   * Binding object of the included toolbar layout rather than a plain view; the subclass
   * invalidates it and runs its bindings alongside its own.
   */
  public final ToolbarBinding toolbar;

  protected AccountDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RobotoBoldButton buttonSaveDetail, LinearLayout changepasswordlayout,
      RobotoRegularEditText emailEditText, RobotoRegularEditText firstNameEditText,
      RobotoRegularEditText lastNameEditText, MaskedEditText mobileEditText,
      RelativeLayout rootLayout, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSaveDetail = buttonSaveDetail;
    this.changepasswordlayout = changepasswordlayout;
    this.emailEditText = emailEditText;
    this.firstNameEditText = firstNameEditText;
    this.lastNameEditText = lastNameEditText;
    this.mobileEditText = mobileEditText;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  /**
   * Subclasses store the model, mark it dirty and schedule a rebind.
   */
  public abstract void setViewModel(SettingsViewModel viewModel);
}
