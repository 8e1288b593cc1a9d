/*
 * Exposes the views of a sign-in layout as public final fields: two edit texts, three buttons, a
 * logo, two layouts and an included toolbar. It also declares a LoginViewModel variable for a
 * concrete subclass to bind. The constructor takes every view already resolved and forwards the
 * binding component, root and observed-field count to ViewDataBinding.
 */
package com.brinetec.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.brinetec.customer.account.activity.LoginViewModel;
import com.brinetec.fonts.RobotoRegularButton;
import com.brinetec.fonts.RobotoRegularEditText;

public abstract class LoginBinding extends ViewDataBinding {
    public final ImageView appLogo;
    public final RobotoRegularButton buttonLogin;
    public final LinearLayout containerLayout;
    public final RobotoRegularEditText emailEditText;
    public final Button forgotPasswordButton;
    public final RobotoRegularEditText passwordEditText;
    public final RelativeLayout rootLayout;
    public final Button termsServicesButton;
    /**
     * The included toolbar layout is kept as a child binding, not a plain view, so it has its own
     * bind pass.
     */
    public final ToolbarBinding toolbar;
    /**
     * Null until setViewModel runs. Subclasses read it when filling the edit texts and when
     * passing input and clicks back.
     */
    protected LoginViewModel mViewModel;

    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView appLogo, RobotoRegularButton buttonLogin, LinearLayout containerLayout,
        RobotoRegularEditText emailEditText, Button forgotPasswordButton,
        RobotoRegularEditText passwordEditText, RelativeLayout rootLayout, Button termsServicesButton,
        ToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appLogo = appLogo;
        this.buttonLogin = buttonLogin;
        this.containerLayout = containerLayout;
        this.emailEditText = emailEditText;
        this.forgotPasswordButton = forgotPasswordButton;
        this.passwordEditText = passwordEditText;
        this.rootLayout = rootLayout;
        this.termsServicesButton = termsServicesButton;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(LoginViewModel viewModel);
}
