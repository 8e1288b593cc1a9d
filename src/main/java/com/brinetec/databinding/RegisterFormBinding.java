/*
 * Abstract binding for a registration form. It holds the logo, container, scroll and root layouts,
 * six text inputs (one of them a MaskedEditText), three buttons and an included toolbar binding,
 * plus the RegisterViewModel the form is bound to. The constructor only forwards the binding
 * component, root and observed-field count to ViewDataBinding and stores the references. Applying
 * a view model is left to the abstract setViewModel.
 */
package com.brinetec.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.brinetec.customer.account.activity.RegisterViewModel;
import com.brinetec.fonts.RobotoRegularButton;
import com.brinetec.fonts.RobotoRegularEditText;
import com.brinetec.utils.MaskedEditText;

public abstract class RegisterFormBinding extends ViewDataBinding {

    public final ImageView appLogo;
    public final RobotoRegularButton buttonRegister;
    public final RobotoRegularEditText confirmPasswordEditText;
    public final LinearLayout containerLayout;
    public final RobotoRegularEditText emailEditText;
    public final RobotoRegularEditText firstNameEditText;
    public final RobotoRegularButton hearAboutEzer;
    public final RobotoRegularEditText lastNameEditText;
    public final RobotoRegularEditText passwordEditText;
    public final MaskedEditText phoneEditText;
    public final android.widget.RelativeLayout rootLayout;
    public final ScrollView scrollLayout;
    public final Button termsServicesButton;
    public final ToolbarBinding toolbar;
    // variables
    protected RegisterViewModel mViewModel;

    /**
     * The arguments come in alphabetical field order, not layout order. A caller must pass each
     * cast view in the matching position, or fields will hold the wrong views.
     */
    protected RegisterFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView appLogo, RobotoRegularButton buttonRegister, RobotoRegularEditText confirmPasswordEditText, LinearLayout containerLayout, RobotoRegularEditText emailEditText, RobotoRegularEditText firstNameEditText, RobotoRegularButton hearAboutEzer, RobotoRegularEditText lastNameEditText, RobotoRegularEditText passwordEditText, MaskedEditText phoneEditText, android.widget.RelativeLayout rootLayout, ScrollView scrollLayout, Button termsServicesButton, ToolbarBinding toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appLogo = appLogo;
        this.buttonRegister = buttonRegister;
        this.confirmPasswordEditText = confirmPasswordEditText;
        this.containerLayout = containerLayout;
        this.emailEditText = emailEditText;
        this.firstNameEditText = firstNameEditText;
        this.hearAboutEzer = hearAboutEzer;
        this.lastNameEditText = lastNameEditText;
        this.passwordEditText = passwordEditText;
        this.phoneEditText = phoneEditText;
        this.rootLayout = rootLayout;
        this.scrollLayout = scrollLayout;
        this.termsServicesButton = termsServicesButton;
        this.toolbar = toolbar;
    }

    /**
     * The implementation below stores the view model in mViewModel, marks it dirty and requests a
     * rebind so the form shows its values.
     */
    public abstract void setViewModel(RegisterViewModel viewModel);
}
