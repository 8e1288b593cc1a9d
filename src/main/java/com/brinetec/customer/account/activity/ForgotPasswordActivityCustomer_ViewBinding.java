/*
 * Links the reset-password button found in the source view to the target's onViewsClick through a
 * debouncing listener, and unbind removes that link again.
 */
package com.brinetec.customer.account.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class ForgotPasswordActivityCustomer_ViewBinding implements Unbinder {
    private ForgotPasswordActivityCustomer target;

    private View resetPasswordButtonView;

    public ForgotPasswordActivityCustomer_ViewBinding(final ForgotPasswordActivityCustomer target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the source view; the description
        // string names the method in that error.
        view = Utils.findRequiredView(source, R.id.buttonResetPassword, "method 'onViewsClick'");
        resetPasswordButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind works once; a second call throws because target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        resetPasswordButtonView.setOnClickListener(null);
        resetPasswordButtonView = null;
    }
}
