/*
 * Connects NotActiveArea's view fields and two click handlers to the inflated layout, and reverses
 * this on unbind. Each lookup is by id, and a view that is missing or of the wrong type throws
 * with the quoted field or method name. The back and submit views are kept in fields so unbind can
 * remove their listeners. The two edit texts go into a list in a fixed order: zip first, email
 * second.
 */
package com.brinetec.customer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class NotActiveArea_ViewBinding implements Unbinder {

    private NotActiveArea target;

    private View backNavigationIconView;
    private View submitButtonView;

    public NotActiveArea_ViewBinding(NotActiveArea target, View source) {
        this.target = target;
        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", RelativeLayout.class);
        target.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
        view  = Utils.findRequiredView(source, R.id.backNavigationIcon, "method 'onBackButtonPressed'");
        backNavigationIconView = view;
        // DebouncingOnClickListener filters out quick repeat clicks, so a double tap on submit
        // does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackButtonPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.submitButton, "method 'onClick'");
        submitButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
        // This order is what NotActiveArea's get(0) and get(1) depend on.
        target.zipCodeEmailEditText = Utils.listFilteringNull(new EditText[]{
            Utils.findRequiredViewAsType(source, R.id.zip_code_edit_text, "field 'zipCodeEmailEditText'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.email_id_edit_text, "field 'zipCodeEmailEditText'", EditText.class)});
    }
    @Override
    @CallSuper
    public void unbind() {
        NotActiveArea target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind call throw at the check above.
        this.target = null;
        target.toolBar = null;
        target.headerText = null;
        target.rootLayout = null;
        target.zipCodeEmailEditText = null;
        // Removing the listeners stops these views from holding the anonymous listeners, which
        // refer to the activity.
        backNavigationIconView.setOnClickListener(null);
        backNavigationIconView = null;
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
    }
}
