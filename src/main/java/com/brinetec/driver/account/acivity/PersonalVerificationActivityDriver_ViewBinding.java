/*
 * Attaches the personal-details activity's annotated fields and its click handler to the inflated
 * layout. The constructor finds each required view by id, casts it to the declared type and stores
 * it on the activity. The date button, both state rows and the complete button send their clicks
 * to onViewsClick. unbind, allowed only once, clears the fields and detaches the listeners.
 */
package com.brinetec.driver.account.acivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ezerapp.R;

public class PersonalVerificationActivityDriver_ViewBinding implements Unbinder {
    private PersonalVerificationActivityDriver target;

    /**
     * Held only for unbind; the complete button has no field on the activity.
     */
    private View viewDateOfBirthPicker;
    private View viewSpinnedClickedIssuingState;
    private View viewSpinnedClicked;
    private View viewButtonComplete;

    public PersonalVerificationActivityDriver_ViewBinding(final PersonalVerificationActivityDriver target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
        target.state_text = Utils.findRequiredViewAsType(source, R.id.state_text, "field 'state_text'", TextView.class);
        target.issuing_state_text = Utils.findRequiredViewAsType(source, R.id.issuing_state_text, "field 'issuing_state_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dateOfBirthPicker, "field 'dateOfBirthPicker' and method 'onViewsClick'");
        target.dateOfBirthPicker = Utils.castView(view, R.id.dateOfBirthPicker, "field 'dateOfBirthPicker'", Button.class);
        viewDateOfBirthPicker = view;
        // Debounced listeners drop a click that arrives before the previous one has been handled,
        // so quick repeats on these controls are ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewsClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.spinnedClickedIssuingState, "field 'spinnedClickedIssuingState' and method 'onViewsClick'");
        target.spinnedClickedIssuingState = Utils.castView(view, R.id.spinnedClickedIssuingState, "field 'spinnedClickedIssuingState'", RelativeLayout.class);
        viewSpinnedClickedIssuingState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewsClick(v);
            }
        });
        // The layout id and the field name differ here; the string names the field for the error
        // message.
        view = Utils.findRequiredView(source, R.id.spinnedClicked, "field 'spinnedView' and method 'onViewsClick'");
        target.spinnedView = Utils.castView(view, R.id.spinnedClicked, "field 'spinnedView'", RelativeLayout.class);
        viewSpinnedClicked = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewsClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonComplete, "method 'onViewsClick'");
        viewButtonComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewsClick(v);
            }
        });
        // The list order sets the indices checkValidations reads: address, city, zip, license,
        // social security number, then phone.
        target.editTextFields = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.addressEditText, "field 'editTextFields'", EditText.class),
                Utils.findRequiredViewAsType(source, R.id.cityEditText, "field 'editTextFields'", EditText.class),
                Utils.findRequiredViewAsType(source, R.id.zipcode, "field 'editTextFields'", EditText.class),
                Utils.findRequiredViewAsType(source, R.id.licenseEditText, "field 'editTextFields'", EditText.class),
                Utils.findRequiredViewAsType(source, R.id.social_security_no, "field 'editTextFields'", EditText.class),
                Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'editTextFields'", EditText.class));
    }

    @Override
    public void unbind() {
        PersonalVerificationActivityDriver target = this.target;
        // A second call throws instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolBarTitle = null;
        target.state_text = null;
        target.issuing_state_text = null;
        target.dateOfBirthPicker = null;
        target.spinnedClickedIssuingState = null;
        target.spinnedView = null;
        target.editTextFields = null;

        // Clearing each listener drops the reference from the view back to the activity.
        viewDateOfBirthPicker.setOnClickListener(null);
        viewDateOfBirthPicker = null;
        viewSpinnedClickedIssuingState.setOnClickListener(null);
        viewSpinnedClickedIssuingState = null;
        viewSpinnedClicked.setOnClickListener(null);
        viewSpinnedClicked = null;
        viewButtonComplete.setOnClickListener(null);
        viewButtonComplete = null;
    }
}
