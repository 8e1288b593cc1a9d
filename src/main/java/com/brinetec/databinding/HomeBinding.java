/*
 * Holds final references to a layout's container, logo, four buttons and two text views, plus a
 * LoginOptionsViewModel slot that a concrete subclass fills through setViewModel. All views arrive
 * already resolved through the constructor, which also hands the binding component, root and
 * observed-field count to ViewDataBinding.
 */
package com.brinetec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.brinetec.commactivites.LoginOptionsViewModel;
import com.brinetec.fonts.RobotoMediumText;
import com.brinetec.fonts.RobotoRegularButton;

public abstract class HomeBinding extends ViewDataBinding {
    public final LinearLayout containerLayout;
    public final RobotoRegularButton customerLogin;
    public final RobotoRegularButton customerRegister;
    public final RobotoRegularButton driverLogin;
    public final RobotoRegularButton driverRegister;
    public final ImageView logo;
    public final RobotoMediumText priceestimation;
    public final RobotoMediumText versionName;
    /**
     * Null until a subclass's setViewModel stores a model; nothing in this class reads it.
     */
    protected LoginOptionsViewModel mViewModel;

    /**
     * Each view is assigned exactly once here, so callers may cache these references for the
     * binding's lifetime.
     */
    protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout containerLayout, RobotoRegularButton customerLogin,
        RobotoRegularButton customerRegister, RobotoRegularButton driverLogin,
        RobotoRegularButton driverRegister, ImageView logo, RobotoMediumText priceestimation,
        RobotoMediumText versionName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.customerLogin = customerLogin;
        this.customerRegister = customerRegister;
        this.driverLogin = driverLogin;
        this.driverRegister = driverRegister;
        this.logo = logo;
        this.priceestimation = priceestimation;
        this.versionName = versionName;
    }

    public abstract void setViewModel(LoginOptionsViewModel viewModel);
}
