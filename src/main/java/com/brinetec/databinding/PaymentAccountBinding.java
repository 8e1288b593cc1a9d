/*
 * Abstract view binding for a screen with a logout button, a text view, a RecyclerView and an
 * included toolbar binding. The constructor forwards the binding component, root view and
 * observed-field count to ViewDataBinding and keeps the four child references as public final
 * fields.
 */
package com.brinetec.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brinetec.fonts.RobotoRegularButton;
import com.brinetec.fonts.RobotoRegularText;

public abstract class PaymentAccountBinding extends ViewDataBinding {

    public final RobotoRegularButton logoutButton;
    public final RobotoRegularText paymenttext;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final ToolbarBinding toolbar;

    protected PaymentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RobotoRegularButton logoutButton, RobotoRegularText paymenttext
            , androidx.recyclerview.widget.RecyclerView recyclerView, ToolbarBinding toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoutButton = logoutButton;
        this.paymenttext = paymenttext;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
