/*
 * Abstract view binding for a screen that holds a RecyclerView, a text view and an included
 * toolbar binding. The constructor passes the binding component, root view and count of observed
 * local fields to ViewDataBinding, then keeps the three child references as public final fields.
 */
package com.brinetec.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetec.fonts.RobotoRegularText;

public abstract class HearAboutBinding extends ViewDataBinding {

    public final RecyclerView optionsRecyclerView;
    public final RobotoRegularText textHear;
    public final ToolbarBinding toolbar;

    protected HearAboutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView optionsRecyclerView, RobotoRegularText textHear, ToolbarBinding toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionsRecyclerView = optionsRecyclerView;
        this.textHear = textHear;
        this.toolbar = toolbar;
    }
}
