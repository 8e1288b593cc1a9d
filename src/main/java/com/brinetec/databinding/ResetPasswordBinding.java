/*
 * Exposes the views of a password-reset layout as public final fields and declares a
 * ResetPasswordViewModel variable for a concrete subclass to bind. The constructor receives each
 * view already resolved and passes the binding component, root and observed-field count up to
 * ViewDataBinding.
 */
package com.brinetec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.brinetec.customer.account.activity.ResetPasswordViewModel;
import com.brinetec.fonts.RobotoRegularButton;
import com.brinetec.fonts.RobotoRegularEditText;

public abstract class ResetPasswordBinding extends ViewDataBinding {
    public final RobotoRegularButton buttonResetPassword;
    public final RobotoRegularEditText emailEditText;
    public final ImageView icPasswordLogo;
    public final RelativeLayout rootLayout;
    /**
     * The included toolbar layout is kept as a child binding with its own bind pass.
     */
    public final ToolbarBinding toolbar;
    /**
     * Null until setViewModel stores a model.
     */
    protected ResetPasswordViewModel mViewModel;

    protected ResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RobotoRegularButton buttonResetPassword, RobotoRegularEditText emailEditText,
        ImageView icPasswordLogo, RelativeLayout rootLayout, ToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonResetPassword = buttonResetPassword;
        this.emailEditText = emailEditText;
        this.icPasswordLogo = icPasswordLogo;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(ResetPasswordViewModel viewModel);

}
