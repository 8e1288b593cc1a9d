/*
 * Binds a ChangePasswordViewModel's three password strings to three edit texts in both directions,
 * and routes the button's clicks to the model's onClick. Setting the model or invalidating sets
 * bits in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits,
 * pushes model text into the fields, attaches the watchers and click listener on a full bind, and
 * then runs the included toolbar binding. Text the user types travels back through three
 * InverseBindingListener fields straight into the model's fields, without setting any dirty bit.
 * Methods that touch mDirtyFlags do so inside synchronized (this).
 */
package com.brinetec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brinetec.click.ViewClickListener;
import com.brinetec.customer.account.activity.ChangePasswordViewModel;
import com.brinetec.fonts.RobotoBoldButton;
import com.brinetec.fonts.RobotoRegularEditText;
import com.ezerapp.R;

public class ChangePasswordBindingImpl extends ChangePasswordBinding implements ViewClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // There are seven binding slots, as the constructor's casts read them: 0 is the root
        // layout, 1 to 3 are the current, new and confirm edit texts, 4 is the button, 5 is the
        // included toolbar and 6 is the linear layout found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include of layout_custom_toolbar under slot 0 is placed in slot 5, where the
        // constructor reads it as a ToolbarBinding.
        sIncludes.setIncludes(0, new String[]{"layout_custom_toolbar"}, new int[]{5}, new int[]{R.layout.layout_custom_toolbar});
        sViewsWithIds = new SparseIntArray();
        // changepasswordlayout is found by its id rather than by a binding tag, so the constructor
        // leaves its tag alone.
        sViewsWithIds.put(R.id.changepasswordlayout, 6);
    }

    /**
     * This is the only click listener, used for buttonChangePassword and built with id 1.
     */
    private final View.OnClickListener mCallback5;

    // 0x1: toolbar changed, 0x2: view model changed, 0x4: initial binding
    private long mDirtyFlags = -1L;

    public ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills the seven-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the one observed field, which onFieldChange treats as
        // the toolbar.
        super(bindingComponent, root, 1, (RobotoBoldButton) bindings[4], (LinearLayout) bindings[6], (RobotoRegularEditText) bindings[3], (RobotoRegularEditText) bindings[1], (RobotoRegularEditText) bindings[2], (RelativeLayout) bindings[0], (ToolbarBinding) bindings[5]);
        // Clears the tags by which mapBindings found these views.
        this.buttonChangePassword.setTag(null);
        this.confirmPasswordEditText.setTag(null);
        this.currentPasswordEditText.setTag(null);
        this.newPasswordEditText.setTag(null);
        this.rootLayout.setTag(null);
        // Registers the toolbar as a child binding of this one.
        setContainedBinding(this.toolbar);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        this.mCallback5 = new ViewClickListener(this, 1);
        // Field initializers, including the three inverse listeners declared further down, have
        // already run by this point, so the first bind can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 matches both the 4 mask and the 6 mask in executeBindings, so the next pass
            // attaches listeners and also pushes text.
            this.mDirtyFlags = 4L;
        }
        // Also invalidates the included toolbar, so its next bind is a full one too.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (this.mDirtyFlags != 0) return true;
        }
        // Pending work in the toolbar counts as well, since executeBindings runs it.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ChangePasswordViewModel ViewModel) {
        // The model is stored before the flag is set, so the bind that follows reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 2 matches the 6 mask but not the 4 mask. For example, flags of 0 become 2, so
            // the text is reloaded while the listeners stay as they were attached.
            this.mDirtyFlags |= 2L;
        }
        // Id 1 is the same variable id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is handled, and any other id returns false. A value of the wrong type
        // fails the cast.
        if (1 == variableId) {
            setViewModel((ChangePasswordViewModel) variable);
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

    private boolean onChangeToolbar(ToolbarBinding ToolbarBinding, int fieldId) {
        // Only field id 0 sets bit 1; other field ids leave the flags untouched and return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String viewModelConfirmPassword = null;
        String viewModelOldPassword = null;
        String viewModelNewPassword = null;
        synchronized (this) {
            // Reads and clears the flags in one locked step, so changes made while binding set
            // fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ChangePasswordViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 6L) != 0) {
            // With a null model all three strings stay null, and they are still pushed into the
            // fields below.
            if (viewModel != null) {
                viewModelConfirmPassword = viewModel.confirmPassword;
                viewModelOldPassword = viewModel.oldPassword;
                viewModelNewPassword = viewModel.newPassword;
            }
        }

        // The watchers and click listener are attached only on a full bind. After setViewModel
        // alone (flags 2) this block is skipped.
        if ((dirtyFlags & 4L) != 0) {
            this.buttonChangePassword.setOnClickListener(this.mCallback5);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordEditText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, confirmPasswordEditTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.currentPasswordEditText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, currentPasswordEditTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.newPasswordEditText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, newPasswordEditTextandroidTextAttrChanged);
        }
        // On a full bind the watchers are already attached here, so text set by these calls also
        // reaches the inverse listeners.
        if ((dirtyFlags & 6L) != 0) {
            TextViewBindingAdapter.setText(this.confirmPasswordEditText, viewModelConfirmPassword);
            TextViewBindingAdapter.setText(this.currentPasswordEditText, viewModelOldPassword);
            TextViewBindingAdapter.setText(this.newPasswordEditText, viewModelNewPassword);
        }
        // Runs the toolbar's bindings on every pass, whatever the flags.
        executeBindingsOn(this.toolbar);
    }

    /**
     * Copies the confirm field's text into the model, and drops it when no model is set. It sets
     * no dirty bit, so no rebind follows from typing.
     */
    private InverseBindingListener confirmPasswordEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String tempString = TextViewBindingAdapter.getTextString(confirmPasswordEditText);
            ChangePasswordViewModel ViewModelJava = mViewModel;
            boolean l = ViewModelJava != null ? true : false;
            if (l) {
                ViewModelJava.confirmPassword = tempString;
            }
        }
    };

    /**
     * Works the same way for the current-password field, writing into oldPassword.
     */
    private InverseBindingListener currentPasswordEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String tempString = TextViewBindingAdapter.getTextString(currentPasswordEditText);
            ChangePasswordViewModel ViewModelJava = mViewModel;
            boolean l = ViewModelJava != null ? true : false;
            if (l) {
                ViewModelJava.oldPassword = tempString;
            }
        }
    };

    /**
     * Works the same way for the new-password field, writing into newPassword.
     */
    private InverseBindingListener newPasswordEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String tempString = TextViewBindingAdapter.getTextString(newPasswordEditText);
            ChangePasswordViewModel ViewModelJava = mViewModel;
            boolean l = ViewModelJava != null ? true : false;
            if (l) {
                ViewModelJava.newPassword = tempString;
            }
        }
    };

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked, since only one listener exists. The clicked view goes to the
        // model, and with no model the click does nothing.
        ChangePasswordViewModel viewModel = this.mViewModel;
        boolean l = viewModel != null ? true : false;
        if (l) {
            viewModel.onClick(callbackArg_0);
        }
    }
}
