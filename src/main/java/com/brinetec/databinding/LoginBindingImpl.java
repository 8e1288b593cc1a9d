/*
 * Binds a LoginViewModel's email and password strings to two edit texts in both directions, and
 * sends clicks from three buttons to the model's onClick. setViewModel and invalidateAll set bits
 * in mDirtyFlags and request a rebind. executeBindings then reads and clears those bits, attaches
 * watchers and click listeners only on a full bind, pushes the model's strings into the fields,
 * and finally runs the included toolbar binding. User edits reach the model through two
 * InverseBindingListener fields that write the model's fields directly and mark nothing dirty.
 * Code that touches mDirtyFlags does so under synchronized (this).
 */
package com.brinetec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brinetec.click.ViewClickListener;
import com.brinetec.customer.account.activity.LoginViewModel;
import com.brinetec.fonts.RobotoRegularButton;
import com.brinetec.fonts.RobotoRegularEditText;
import com.ezerapp.R;

public class LoginBindingImpl extends LoginBinding implements ViewClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots, as the constructor's casts read them: 0 is the root, 1 email, 2 password, 3
        // login button, 4 forgot-password button, 5 terms button, 6 the toolbar, 7 the logo and 8
        // the container.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include of layout_custom_toolbar under slot 0 is placed in slot 6.
        sIncludes.setIncludes(0, new String[]{"layout_custom_toolbar"}, new int[]{6}, new int[]{R.layout.layout_custom_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The logo and the container are found by id rather than by binding tag, so their tags are
        // not cleared in the constructor.
        sViewsWithIds.put(R.id.appLogo, 7);
        sViewsWithIds.put(R.id.containerLayout, 8);
    }

    /**
     * Attached to forgotPasswordButton, with id 2.
     */
    private final View.OnClickListener mCallback12;

    /**
     * Attached to termsServicesButton, with id 3.
     */
    private final View.OnClickListener mCallback13;

    /**
     * Attached to buttonLogin, with id 1.
     */
    private final View.OnClickListener mCallback11;

    /**
     * Copies the email field's text into the model, or drops it when no model is set. No dirty bit
     * is set, so typing schedules no rebind.
     */
    private InverseBindingListener emailEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String tempString = TextViewBindingAdapter.getTextString(emailEditText);
            LoginViewModel ViewModelJava = mViewModel;
            boolean l = ViewModelJava != null ? true : false;
            if (l) {
                ViewModelJava.email = tempString;
            }
        }
    };

    /**
     * Works the same way for the password field, writing into password.
     */
    private InverseBindingListener passwordEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String tempString = TextViewBindingAdapter.getTextString(passwordEditText);
            LoginViewModel ViewModelJava = mViewModel;
            boolean l = ViewModelJava != null ? true : false;
            if (l) {
                ViewModelJava.password = tempString;
            }
        }
    };

    // 0x1: toolbar changed, 0x2: view model changed, 0x4: initial binding
    private long mDirtyFlags = -1L;

    public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills the nine-slot array in one pass over the inflated tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed field, which onFieldChange treats
        // as the toolbar.
        super(bindingComponent, root, 1, (ImageView) bindings[7], (RobotoRegularButton) bindings[3], (LinearLayout) bindings[8], (RobotoRegularEditText) bindings[1], (Button) bindings[4], (RobotoRegularEditText) bindings[2], (RelativeLayout) bindings[0], (Button) bindings[5], (ToolbarBinding) bindings[6]);
        // Clears the tags mapBindings used to find these tagged views.
        this.buttonLogin.setTag(null);
        this.emailEditText.setTag(null);
        this.forgotPasswordButton.setTag(null);
        this.passwordEditText.setTag(null);
        this.rootLayout.setTag(null);
        this.termsServicesButton.setTag(null);
        // Registers the toolbar as a child binding.
        setContainedBinding(this.toolbar);
        // Links this binding to the root view for later lookup.
        setRootTag(root);
        this.mCallback12 = new ViewClickListener(this, 2);
        this.mCallback13 = new ViewClickListener(this, 3);
        this.mCallback11 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 passes both masks in executeBindings, so the next pass does a full bind.
            this.mDirtyFlags = 4L;
        }
        // Invalidates the toolbar as well, so its next pass is full too.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the starting all-ones value, means work is pending.
            if (this.mDirtyFlags != 0) return true;
        }
        // The toolbar's pending work also counts, since executeBindings runs it.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 2 passes the 6 mask but not the 4 mask. For example, flags 0 become 2, so the
            // text is reloaded while the listeners are not attached again.
            this.mDirtyFlags |= 2L;
        }
        // Uses variable id 1, the same id setVariable handles.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id other than 1 returns false. A value of the wrong type throws on the
        // cast.
        if (1 == variableId) {
            setViewModel((LoginViewModel) variable);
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
        // Only field id 0 marks bit 1; any other field id returns false with the flags unchanged.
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
        String viewModelPassword = null;
        synchronized (this) {
            // Reads and clears the flags together under the lock, so changes made during this pass
            // set bits for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        LoginViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 6L) != 0) {
            // With no model, both strings stay null and are still pushed below.
            if (viewModel != null) {
                viewModelEmail = viewModel.email;
                viewModelPassword = viewModel.password;
            }
        }

        // Listener setup runs only on a full bind. With flags 2 from setViewModel alone, this
        // block is skipped.
        if ((dirtyFlags & 4L) != 0) {
            this.buttonLogin.setOnClickListener(this.mCallback11);
            TextViewBindingAdapter.setTextWatcher(this.emailEditText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, emailEditTextandroidTextAttrChanged);
            this.forgotPasswordButton.setOnClickListener(this.mCallback12);
            TextViewBindingAdapter.setTextWatcher(this.passwordEditText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, passwordEditTextandroidTextAttrChanged);
            this.termsServicesButton.setOnClickListener(this.mCallback13);
        }
        // On a full bind the watchers attached above already see text set here, so it flows
        // through the inverse listeners too.
        if ((dirtyFlags & 6L) != 0) {
            TextViewBindingAdapter.setText(this.emailEditText, viewModelEmail);
            TextViewBindingAdapter.setText(this.passwordEditText, viewModelPassword);
        }
        // The toolbar binding is run on every pass, regardless of the flags.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean l;
        // All three ids forward to the same onClick, so the model must tell the buttons apart by
        // the view it receives. An unknown id does nothing.
        switch (sourceId) {
            case 1: {
                LoginViewModel ViewModelJava = mViewModel;
                l = ViewModelJava != null ? true : false;
                if (l) {
                    ViewModelJava.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                LoginViewModel ViewModelJava = mViewModel;
                l = ViewModelJava != null ? true : false;
                if (l) {
                    ViewModelJava.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                LoginViewModel ViewModelJava = mViewModel;
                l = ViewModelJava != null ? true : false;
                if (l) {
                    ViewModelJava.onClick(callbackArg_0);
                }
                break;
            }
        }

    }
}
