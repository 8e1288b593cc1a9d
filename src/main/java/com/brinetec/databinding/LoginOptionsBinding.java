/*
 * Binding for a login-options screen that extends HomeBinding. It fills the four buttons, logo,
 * container and two text views from a nine-slot array and drives them from a
 * LoginOptionsViewModel. Setting the view model marks bit 1 dirty and requests a rebind, and
 * executeBindings then copies the version name into versionName. On a full invalidate (bit 2),
 * executeBindings also attaches one click listener per button. Every click comes back through
 * _internalCallbackOnClick, which hands the clicked view to the current view model's onClick.
 */
package com.brinetec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.brinetec.click.ViewClickListener;
import com.brinetec.commactivites.LoginOptionsViewModel;
import com.brinetec.fonts.RobotoMediumText;
import com.brinetec.fonts.RobotoRegularButton;
import com.ezerapp.R;

public class LoginOptionsBinding extends HomeBinding implements ViewClickListener.ClickCallback {
    // views
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        // Views looked up by id take slots 6 to 8. Slots 1 to 5 are the tagged views whose tags
        // the constructor clears, and slot 0 is the root, making nine slots in all.
        sViewsWithIds.put(R.id.logo, 6);
        sViewsWithIds.put(R.id.containerLayout, 7);
        sViewsWithIds.put(R.id.priceestimation, 8);

    }

    /**
     * Bit 1 marks a new view model and bit 2 a full invalidate. Starting at -1 sets every bit, so
     * the binding counts as pending from the start.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout mboundView0;


    // click listeners
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;


    public LoginOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds
        ));
    }

    private LoginOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed local fields, so updates arrive only through setViewModel or
        // invalidateAll and never through field-change notifications.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[7]
                , (RobotoRegularButton) bindings[1]
                , (RobotoRegularButton) bindings[2]
                , (RobotoRegularButton) bindings[3]
                , (RobotoRegularButton) bindings[4]
                , (ImageView) bindings[6]
                , (RobotoMediumText) bindings[8]
                , (RobotoMediumText) bindings[5]
        );
        // The tags used to find these views during mapping are cleared once the references are
        // held.
        this.customerLogin.setTag(null);
        this.customerRegister.setTag(null);
        this.driverLogin.setTag(null);
        this.driverRegister.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.versionName.setTag(null);
        setRootTag(root);
        // Each listener carries the source id that _internalCallbackOnClick switches on: 1 is
        // customer login, 2 customer register, 3 driver login and 4 driver register, matching how
        // executeBindings attaches them.
        this.mCallback3 = new ViewClickListener(this, 3);
        this.mCallback4 = new ViewClickListener(this, 4);
        this.mCallback1 = new ViewClickListener(this, 1);
        this.mCallback2 = new ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(LoginOptionsViewModel viewModel) {
        // The field is written before the flag is set, so the pass started by requestRebind reads
        // the new view model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Id 1 is the same variable id that setVariable accepts for the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String versionNameString = null;
        LoginOptionsViewModel viewModel = mViewModel;

        // Mask 3 covers both a new view model and a full invalidate. With no view model the string
        // stays null, so versionName is set to null text.
        if ((dirtyFlags & 3L) != 0) {
            if (viewModel != null) {
                versionNameString = viewModel.getVersionName();
            }
        }
        // The listeners depend on no bound value, because each click reads mViewModel when it
        // fires. They are therefore attached only on a full invalidate, not when only the view
        // model changes. For example, setViewModel after the first pass leaves the flags at 1;
        // since 1 & 2 is 0, only the version name is refreshed.
        if ((dirtyFlags & 2L) != 0) {
            this.customerLogin.setOnClickListener(this.mCallback1);
            this.customerRegister.setOnClickListener(this.mCallback2);
            this.driverLogin.setOnClickListener(this.mCallback3);
            this.driverRegister.setOnClickListener(this.mCallback4);
        }
        if ((dirtyFlags & 3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionName, versionNameString);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        LoginOptionsViewModel viewModel = mViewModel;

        // All four cases do the same thing: they read the view model at click time and ignore the
        // click if none is set. An id outside 1 to 4 matches no case and does nothing.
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
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClick((callbackArg_0));
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 1 is the view model; any other id is rejected with false. An object of the
        // wrong type fails the cast.
        if (1 == variableId) {
            setViewModel((LoginOptionsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int id, Object value, int status) {
        // This binding observes no fields, so no change notification can mark anything dirty.
        return false;
    }
}
