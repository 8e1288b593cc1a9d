/*
 * Two-way binding for the registration form. mapBindings fills a fourteen-slot array, the private
 * constructor casts it into the fields of RegisterFormBinding, and invalidateAll then schedules
 * the first pass. executeBindings copies six strings from the RegisterViewModel into the text
 * fields. On a full invalidate it also attaches text watchers, whose inverse listeners write typed
 * text back into the same view-model fields, and three click listeners that are routed to the view
 * model's onClick. The toolbar, the view model and a full invalidate each have their own bit in
 * mDirtyFlags, which is read and cleared under synchronized(this).
 */
package com.brinetec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.brinetec.click.ViewClickListener;
import com.brinetec.customer.account.activity.RegisterViewModel;
import com.brinetec.fonts.RobotoRegularButton;
import com.brinetec.fonts.RobotoRegularEditText;
import com.brinetec.utils.MaskedEditText;
import com.ezerapp.R;

public class RegisterFormBindingImpl extends RegisterFormBinding  implements ViewClickListener.ClickCallback {
    // views
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are fourteen slots in all. The root in slot 0 includes the toolbar layout, and
        // that layout's binding lands in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0
                , new String[]{"layout_custom_toolbar"}
                , new int[]{10}
                , new int[]{R.layout.layout_custom_toolbar});
        // Views found by id take slots 11 to 13. Slots 1 to 9 are tagged views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollLayout, 11);
        sViewsWithIds.put(R.id.appLogo, 12);
        sViewsWithIds.put(R.id.containerLayout, 13);
    }

    /**
     * Inverse listener for the confirm-password field: it reads the text now shown and stores it
     * in viewModel.confirmPassword. If no view model is set, the text is dropped. It is not
     * restored when a view model is set later, because executeBindings then overwrites the field
     * from the view model.
     */
    private androidx.databinding.InverseBindingListener
            confirmPasswordEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String confirmPasswordEditTextandroidTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmPasswordEditText);
            RegisterViewModel viewModel = mViewModel;
            if ((viewModel) != null) {
                viewModel.confirmPassword = confirmPasswordEditTextandroidTextString;
            }
        }
    };
    /**
     * Same pattern for the email field, writing to viewModel.email.
     */
    private androidx.databinding.InverseBindingListener
            emailEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String emailEditTextandroidTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailEditText);
            RegisterViewModel viewModel = mViewModel;
            if ((viewModel) != null) {
                viewModel.email = emailEditTextandroidTextString;
            }
        }
    };
    /**
     * Writes the first-name text to viewModel.fName.
     */
    private androidx.databinding.InverseBindingListener
            firstNameEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String firstNameEditTextandroidTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstNameEditText);
            RegisterViewModel viewModel = mViewModel;
            if ((viewModel) != null) {
                viewModel.fName = firstNameEditTextandroidTextString;
            }
        }
    };
    /**
     * Writes the last-name text to viewModel.lName.
     */
    private androidx.databinding.InverseBindingListener
            lastNameEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String lastNameEditTextandroidTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lastNameEditText);
            RegisterViewModel viewModel = mViewModel;
            if ((viewModel) != null) {
                viewModel.lName = lastNameEditTextandroidTextString;
            }
        }
    };

    /**
     * The password field feeds viewModel.createPassword.
     */
    private androidx.databinding.InverseBindingListener
            passwordEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordEditTextandroidTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEditText);
            RegisterViewModel viewModel = mViewModel;
            if ((viewModel) != null) {
                viewModel.createPassword = passwordEditTextandroidTextString;
            }
        }
    };
    /**
     * Writes the phone field's text, as getTextString returns it, to viewModel.phone.
     */
    private androidx.databinding.InverseBindingListener
            phoneEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String phoneEditTextandroidTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEditText);
            RegisterViewModel viewModel = mViewModel;
            if ((viewModel) != null) {
                viewModel.phone = phoneEditTextandroidTextString;
            }
        }
    };
    /**
     * Bit 0x1 marks a toolbar change, 0x2 a new view model and 0x4 a full invalidate. Starting at
     * -1 leaves every bit set, so the binding counts as pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;


    // click listeners
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback9;

    public RegisterFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds
        ));
    }

    private RegisterFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, the toolbar at id 0. Slot 0, the root, becomes
        // rootLayout.
        super(bindingComponent, root, 1
                , (ImageView) bindings[12]
                , (RobotoRegularButton) bindings[8]
                , (RobotoRegularEditText) bindings[6]
                , (LinearLayout) bindings[13]
                , (RobotoRegularEditText) bindings[3]
                , (RobotoRegularEditText) bindings[1]
                , (RobotoRegularButton) bindings[7]
                , (RobotoRegularEditText) bindings[2]
                , (RobotoRegularEditText) bindings[5]
                , (MaskedEditText) bindings[4]
                , (RelativeLayout) bindings[0]
                , (ScrollView) bindings[11]
                , (Button) bindings[9]
                , (ToolbarBinding) bindings[10]
        );
        this.buttonRegister.setTag(null);
        this.confirmPasswordEditText.setTag(null);
        this.emailEditText.setTag(null);
        this.firstNameEditText.setTag(null);
        this.hearAboutEzer.setTag(null);
        this.lastNameEditText.setTag(null);
        this.passwordEditText.setTag(null);
        this.phoneEditText.setTag(null);
        this.rootLayout.setTag(null);
        this.termsServicesButton.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        mCallback8 = new ViewClickListener(this, 1);
        mCallback10 = new ViewClickListener(this, 3);
        mCallback9 = new ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting exactly 4 replaces any other pending bits. Bit 4 alone already satisfies
            // both the text-copy mask 6 and the listener mask 4.
            mDirtyFlags = 4L;
        }
        // The toolbar is invalidated as well, so both bindings refresh together.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work keeps the form pending even when its own flags are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(RegisterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 triggers only the text copy in executeBindings, not the listener setup.
            mDirtyFlags |= 2L;
        }
        // Id 1 matches the variable id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1, the view model, is accepted; any other id returns false.
        if (1 == variableId) {
            setViewModel((RegisterViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding toolbar, int fieldId) {
        // Only field id 0 of the toolbar sets bit 0x1. No step in executeBindings tests that bit
        // alone, so a toolbar change reaches the screen only through executeBindingsOn(toolbar).
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The strings start as null so that, with no view model, the fields are cleared instead of
        // keeping old text.
        long dirtyFlags = 0;
        java.lang.String confirmPasswordEditTextandroidTextString = null;
        java.lang.String emailEditTextandroidTextString = null;
        java.lang.String firstNameEditTextandroidTextString = null;
        java.lang.String lastNameEditTextandroidTextString = null;
        java.lang.String passwordEditTextandroidTextString = null;
        java.lang.String phoneEditTextandroidTextString = null;

        // Copying and clearing the flags in one locked step means bits set during the pass survive
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegisterViewModel viewModel = mViewModel;
        // Mask 6 is bits 0x2 and 0x4, so a new view model or a full invalidate re-reads all six
        // strings. For example, setViewModel after the first pass leaves the flags at 2. Since 2 &
        // 6 is 2, the texts refresh, but 2 & 4 is 0, so the listeners stay as already attached.
        if ((dirtyFlags & 6) != 0) {
            if (viewModel != null) {
                // read viewModel.confirmPassword
                confirmPasswordEditTextandroidTextString = viewModel.confirmPassword;
                // read viewModel.createPassword
                passwordEditTextandroidTextString = viewModel.createPassword;
                // read viewModel.email
                emailEditTextandroidTextString = viewModel.email;
                // read viewModel.phone
                phoneEditTextandroidTextString = viewModel.phone;
                // read viewModel.fName
                firstNameEditTextandroidTextString = viewModel.fName;
                // read viewModel.lName
                lastNameEditTextandroidTextString = viewModel.lName;
            }
        }
        // Watchers and click listeners are attached only on a full invalidate, because none of
        // them depends on a bound value.
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonRegister.setOnClickListener(mCallback9);
            // Only the last argument is set: the adapter's watcher calls the inverse listener on
            // each text change, which is how typed text reaches the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPasswordEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confirmPasswordEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNameEditTextandroidTextAttrChanged);
            this.hearAboutEzer.setOnClickListener(mCallback8);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneEditTextandroidTextAttrChanged);
            this.termsServicesButton.setOnClickListener(mCallback10);
        }
        // The watchers are attached before the text is set, so any text this step actually changes
        // passes through the inverse listeners. Those listeners write the value just read back to
        // the view model.
        if ((dirtyFlags & 6) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPasswordEditText, confirmPasswordEditTextandroidTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailEditText, emailEditTextandroidTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameEditText, firstNameEditTextandroidTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameEditText, lastNameEditTextandroidTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEditText, passwordEditTextandroidTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEditText, phoneEditTextandroidTextString);
        }
        // The toolbar's own pending bindings run after the form's, on every pass.
        executeBindingsOn(toolbar);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        RegisterViewModel viewModel = mViewModel;

        // Every case hands the clicked view to the view model read at click time. With no view
        // model the click is ignored, and an id outside 1 to 3 matches no case.
        switch (sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClick((callbackArg_0));
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClick((callbackArg_0));
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClick((callbackArg_0));
                }
                break;
            }
        }
    }
}
