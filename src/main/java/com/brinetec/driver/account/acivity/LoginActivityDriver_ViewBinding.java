/*
 * Connects the login activity's annotated fields and click handler to its inflated layout. The
 * constructor looks up each required view by id, casts it to the declared type and assigns it to
 * the activity. It also routes clicks on the login, forgot-password and terms buttons to
 * onViewsClick. unbind reverses all of this, once. The description strings appear in the error
 * thrown when a view is missing or has the wrong type.
 */
package com.brinetec.driver.account.acivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class LoginActivityDriver_ViewBinding implements Unbinder {
    private LoginActivityDriver target;

    /**
     * Kept only so unbind can detach the listeners; the forgot-password and terms buttons have no
     * field on the activity.
     */
    private View viewButtonLogin;
    private View viewForgotPasswordButton;
    private View viewTermsServicesButton;

    public LoginActivityDriver_ViewBinding(final LoginActivityDriver target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.buttonLogin, "field 'loginButton' and method 'onViewsClick'");
        target.loginButton = Utils.castView(view, R.id.buttonLogin, "field 'loginButton'", Button.class);
        viewButtonLogin = view;
        // The debouncing listener drops clicks that arrive before the previous click has been
        // handled, so quick repeat taps on login are ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewsClick(v);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.forgotPasswordButton, "method 'onViewsClick'");
        viewForgotPasswordButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewsClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.termsServicesButton, "method 'onViewsClick'");
        viewTermsServicesButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewsClick(v);
            }
        });
        // The order here fixes the indices the activity relies on, email first and password
        // second; null entries are filtered out of the list.
        target.editTextFields = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'editTextFields'", EditText.class),
                Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'editTextFields'", EditText.class));
    }

    @Override
    public void unbind() {
        LoginActivityDriver target = this.target;
        // A second call throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginButton = null;
        target.toolbar = null;
        target.rootLayout = null;
        target.editTextFields = null;

        // Removing each listener drops the reference from the view back to the activity.
        viewButtonLogin.setOnClickListener(null);
        viewButtonLogin = null;
        viewForgotPasswordButton.setOnClickListener(null);
        viewForgotPasswordButton = null;
        viewTermsServicesButton.setOnClickListener(null);
        viewTermsServicesButton = null;
    }
}
