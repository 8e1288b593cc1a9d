/*
 * Binds a ResetPasswordViewModel's email string to one edit text in both directions and sends the
 * single button's clicks to the model's onClick. setViewModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings then reads and clears them, attaches the
 * watcher and click listener only on a full bind, pushes the email into the field, and runs the
 * included toolbar binding. Typed text returns through one InverseBindingListener that writes the
 * model's field without marking anything dirty.
 */
package com.brinetec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brinetec.click.ViewClickListener;
import com.brinetec.customer.account.activity.ResetPasswordViewModel;
import com.brinetec.fonts.RobotoRegularButton;
import com.brinetec.fonts.RobotoRegularEditText;
import com.ezerapp.R;

public class ResetPasswordBindingImpl extends ResetPasswordBinding implements ViewClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots, as the constructor's casts read them: 0 is the root, 1 the email field, 2
        // the button, 3 the toolbar and 4 the logo.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_custom_toolbar"}, new int[]{3}, new int[]{R.layout.layout_custom_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The logo is found by id rather than by binding tag, so its tag is not cleared.
        sViewsWithIds.put(R.id.ic_password_logo, 4);
    }

    private final View.OnClickListener mCallback6;

    /**
     * Writes the field's text into email, or drops it when there is no model. It marks nothing
     * dirty, so typing triggers no rebind.
     */
    private InverseBindingListener emailEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String tempString = TextViewBindingAdapter.getTextString(emailEditText);
            ResetPasswordViewModel ViewModelJava = mViewModel;
            boolean l = ViewModelJava != null ? true : false;
            if (l) {
                ViewModelJava.email = tempString;
            }
        }
    };

    // 0x1: toolbar changed, 0x2: view model changed, 0x4: initial binding
    private long mDirtyFlags = -1L;

    public ResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the single observed field, which onFieldChange treats as
        // the toolbar.
        super(bindingComponent, root, 1, (RobotoRegularButton) bindings[2], (RobotoRegularEditText) bindings[1], (ImageView) bindings[4], (RelativeLayout) bindings[0], (ToolbarBinding) bindings[3]);
        // Clears the tags that mapBindings used to find the tagged views.
        this.buttonResetPassword.setTag(null);
        this.emailEditText.setTag(null);
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        this.mCallback6 = new ViewClickListener(this, 1);
        // The listener field above is already initialized here, so the first bind can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 passes both the 4 and the 6 masks, so the next pass attaches listeners and
            // pushes the email.
            this.mDirtyFlags = 4L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the starting all-ones value, counts as pending.
            if (this.mDirtyFlags != 0) return true;
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ResetPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 2 alone reloads the email but skips listener setup, since 2 & 4 is 0.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other variable ids return false, and a value of the wrong type fails the cast.
        if (1 == variableId) {
            setViewModel((ResetPasswordViewModel) variable);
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
        // Only field id 0 marks bit 1; other field ids return false.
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
        String viewModelEmail = null;
        synchronized (this) {
            // Reads and clears the flags in one locked step, so later changes set bits for the
            // next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ResetPasswordViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 6L) != 0) {
            // With no model the email stays null and is still pushed below.
            if (viewModel != null) {
                viewModelEmail = viewModel.email;
            }
        }

        // Runs only on a full bind, after invalidateAll.
        if ((dirtyFlags & 4L) != 0) {
            this.buttonResetPassword.setOnClickListener(this.mCallback6);
            TextViewBindingAdapter.setTextWatcher(this.emailEditText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, emailEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 6L) != 0) {
            TextViewBindingAdapter.setText(this.emailEditText, viewModelEmail);
        }
        // Runs the toolbar's bindings on every pass.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Only one listener exists, so sourceId is not checked. With no model the click is
        // ignored.
        ResetPasswordViewModel viewModel = this.mViewModel;
        boolean l = viewModel != null ? true : false;
        if (l) {
            viewModel.onClick(callbackArg_0);
        }
    }


}
