/*
 * Exposes the views of a password-change layout as public final fields and declares a single
 * variable, a ChangePasswordViewModel, for a concrete subclass to bind into them. The constructor
 * receives every view already resolved and passes the binding component, root and observed-field
 * count on to ViewDataBinding. After construction none of the view fields can change.
 */
package com.brinetec.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.brinetec.customer.account.activity.ChangePasswordViewModel;
import com.brinetec.fonts.RobotoBoldButton;
import com.brinetec.fonts.RobotoRegularEditText;

public abstract class ChangePasswordBinding extends ViewDataBinding {
    public final RobotoBoldButton buttonChangePassword;
    public final LinearLayout changepasswordlayout;
    public final RobotoRegularEditText confirmPasswordEditText;
    public final RobotoRegularEditText currentPasswordEditText;
    public final RobotoRegularEditText newPasswordEditText;
    public final RelativeLayout rootLayout;
    /**
     * The included toolbar is held as its own binding rather than as a view, so its bindings are
     * run as a separate child.
     */
    public final ToolbarBinding toolbar;
    /**
     * Stays null until setViewModel is called. Subclasses read it both when pushing values into
     * the views and when forwarding user input back.
     */
    protected ChangePasswordViewModel mViewModel;

    protected ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RobotoBoldButton buttonChangePassword, LinearLayout changepasswordlayout,
        RobotoRegularEditText confirmPasswordEditText, RobotoRegularEditText currentPasswordEditText,
        RobotoRegularEditText newPasswordEditText, RelativeLayout rootLayout,
        ToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonChangePassword = buttonChangePassword;
        this.changepasswordlayout = changepasswordlayout;
        this.confirmPasswordEditText = confirmPasswordEditText;
        this.currentPasswordEditText = currentPasswordEditText;
        this.newPasswordEditText = newPasswordEditText;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(ChangePasswordViewModel viewModel);

}
