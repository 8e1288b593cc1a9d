/*
 * Binds the account-detail layout to a SettingsViewModel in both directions: the view model's
 * email, fName and lName fields fill the three edit texts, and text typed into them is written
 * back through inverse listeners. setViewModel, invalidateAll and the field-change handlers record
 * changes as bits in mDirtyFlags. executeBindings takes a snapshot of those bits and refreshes the
 * views whose masks match. Each observable field is registered again in its own slot on every
 * matching pass, so swapping the view model moves the subscriptions. A save-button click is
 * forwarded to the view model's onClick, and the included toolbar binding is invalidated and
 * executed together with this one.
 */
package com.brinetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinetec.customer.account.activity.SettingsViewModel;
import com.ezerapp.R;

public class AccountDetailBindingImpl extends AccountDetailBinding implements com.brinetec.click.ViewClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots, one for each entry of the bindings array that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The toolbar layout included under the root (index 0) is bound into slot 5, which the
        // constructor casts to ToolbarBinding.
        sIncludes.setIncludes(0, new String[] {"layout_custom_toolbar"}, new int[] {5}, new int[] {R.layout.layout_custom_toolbar});
        sViewsWithIds = new SparseIntArray();
        // These two views carry no expressions and are found by id, taking slots 6 and 7.
        sViewsWithIds.put(R.id.changepasswordlayout, 6);
        sViewsWithIds.put(R.id.mobileEditText, 7);
    }
    // variables
    private final View.OnClickListener mCallback14;

    public AccountDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Builds the eight-entry array: 0 root, 1 first name, 2 last name, 3 email, 4 save button,
        // 5 toolbar, 6 change-password layout, 7 mobile.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AccountDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local observable slots: 0 email, 1 toolbar, 2 fName, 3 lName, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (com.brinetec.fonts.RobotoBoldButton) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (com.brinetec.fonts.RobotoRegularEditText) bindings[3]
            , (com.brinetec.fonts.RobotoRegularEditText) bindings[1]
            , (com.brinetec.fonts.RobotoRegularEditText) bindings[2]
            , (com.brinetec.utils.MaskedEditText) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (ToolbarBinding) bindings[5]
            );
        // The tags on tagged views are used only to locate them during mapping, so they are
        // cleared afterwards.
        this.buttonSaveDetail.setTag(null);
        this.emailEditText.setTag(null);
        this.firstNameEditText.setTag(null);
        this.lastNameEditText.setTag(null);
        this.rootLayout.setTag(null);
        // Links the toolbar binding to this one so its changes are reported back through
        // onFieldChange slot 1.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        mCallback14 = new com.brinetec.click.ViewClickListener(this, 1);
        // Sets the full-rebind flag so the first pass attaches listeners and fills every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with the full-rebind bit alone; 0x20 is part of the 0x31,
                // 0x34 and 0x38 masks, so a full rebind also refreshes all three text fields.
                mDirtyFlags = 0x20L;
        }
        // The included toolbar has dirty state of its own, so it is invalidated together with this
        // binding.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending work here, because executeBindings runs
        // the toolbar's bindings too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The viewModel bit is part of every field mask, so a new model refreshes all three
            // texts and re-registers all three fields.
            mDirtyFlags |= 0x10L;
        }
        // Variable id 1 is the same id setVariable accepts for the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id is rejected by returning false, leaving the view model unchanged.
        if (1 == variableId) {
            setViewModel((SettingsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each registered local slot to the handler that sets its dirty bit; an unknown slot
        // returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
            case 2 :
                return onChangeViewModelFName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        // Only field id 0 marks the email bit; other property ids from the same object are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        // Any change reported by the toolbar sets bit 0x2, which lies inside the 0x3f check but in
        // none of the field masks, so it updates no view here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFName(androidx.databinding.ObservableField<java.lang.String> ViewModelFName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLName(androidx.databinding.ObservableField<java.lang.String> ViewModelLName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFNameget = null;
        java.lang.String viewModelLNameget = null;
        com.brinetec.customer.account.activity.SettingsViewModel viewModel = mViewModel;
        java.lang.String viewModelEmailget = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLName = null;

        // 0x3f covers all six flags, so the read section is skipped when nothing at all is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is email (0x1), viewModel (0x10) and full rebind (0x20); for example, after
            // setViewModel the flags are 0x10, and 0x10 & 0x31 is nonzero, so email is read again.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.email;
                    }
                    // Moves slot 0's subscription to the current email field; a null field leaves
                    // the slot with nothing to observe.
                    updateRegistration(0, viewModelEmail);


                    // When the model or its field is null the text stays null and the edit text is
                    // set to null.
                    if (viewModelEmail != null) {
                        // read viewModel.email.get()
                        viewModelEmailget = viewModelEmail.get();
                    }
            }
            // 0x34 is fName (0x4), viewModel and full rebind.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fName
                        viewModelFName = viewModel.fName;
                    }
                    // Slot 2 follows fName so later set calls on it reach onChangeViewModelFName.
                    updateRegistration(2, viewModelFName);


                    if (viewModelFName != null) {
                        // read viewModel.fName.get()
                        viewModelFNameget = viewModelFName.get();
                    }
            }
            // 0x38 is lName (0x8), viewModel and full rebind.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lName
                        viewModelLName = viewModel.lName;
                    }
                    // Slot 3 follows lName so later set calls on it reach onChangeViewModelLName.
                    updateRegistration(3, viewModelLName);


                    if (viewModelLName != null) {
                        // read viewModel.lName.get()
                        viewModelLNameget = viewModelLName.get();
                    }
            }
        }
        // Listeners do not depend on the model, so they are attached only on a full rebind, which
        // invalidateAll requests.
        if ((dirtyFlags & 0x20L) != 0) {

            // The callback reads mViewModel at click time, so a later model swap needs no new
            // listener.
            this.buttonSaveDetail.setOnClickListener(mCallback14);
            // Only the after-change hook is given, and it is the inverse listener that copies the
            // typed text into viewModel.email.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNameEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Runs when the same mask matched above, so the value written is the one just read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailEditText, viewModelEmailget);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameEditText, viewModelFNameget);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameEditText, viewModelLNameget);
        }
        // Runs the toolbar's pending bindings as part of this pass.
        executeBindingsOn(toolbar);
    }
    // Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.brinetec.customer.account.activity.SettingsViewModel viewModel = mViewModel;



        // A click before any model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onClick(callbackArg_0);
        }
    }
    /**
     * Copies the email edit text into viewModel.email whenever its text changes, doing nothing
     * when the model or the field is null.
     */
    private androidx.databinding.InverseBindingListener emailEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email.get()
            //         is viewModel.email.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailEditText);
            // viewModel.email
            androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;
            // viewModel
            com.brinetec.customer.account.activity.SettingsViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmail = viewModel.email;

                // The field itself may be null, so it is checked separately from the model.
                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {




                    // Setting an observable field that is registered in slot 0 causes
                    // onChangeViewModelEmail to mark bit 0x1, so the next pass writes this value
                    // back into the edit text.
                    viewModelEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back as the email listener, for the first-name edit text and viewModel.fName.
     */
    private androidx.databinding.InverseBindingListener firstNameEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.fName.get()
            //         is viewModel.fName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstNameEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.brinetec.customer.account.activity.SettingsViewModel viewModel = mViewModel;
            // viewModel.fName != null
            boolean viewModelFNameJavaLangObjectNull = false;
            // viewModel.fName
            androidx.databinding.ObservableField<java.lang.String> viewModelFName = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFName = viewModel.fName;

                viewModelFNameJavaLangObjectNull = (viewModelFName) != (null);
                if (viewModelFNameJavaLangObjectNull) {




                    // Through slot 2 this also marks bit 0x4 for the next pass.
                    viewModelFName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back for the last-name edit text and viewModel.lName.
     */
    private androidx.databinding.InverseBindingListener lastNameEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lName.get()
            //         is viewModel.lName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lastNameEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.lName != null
            boolean viewModelLNameJavaLangObjectNull = false;
            // viewModel.lName
            androidx.databinding.ObservableField<java.lang.String> viewModelLName = null;
            // viewModel
            com.brinetec.customer.account.activity.SettingsViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLName = viewModel.lName;

                viewModelLNameJavaLangObjectNull = (viewModelLName) != (null);
                if (viewModelLNameJavaLangObjectNull) {




                    // Through slot 3 this also marks bit 0x8 for the next pass.
                    viewModelLName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): viewModel.fName
        flag 3 (0x8L): viewModel.lName
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): full rebind
    flag mapping end*/
}
