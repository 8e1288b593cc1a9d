/*
 * Binds the splash content layout to a RetryViewModel so that a click on the retry button calls
 * the model's onClick. No ids are mapped, so both views are found through the tags they carry. The
 * click listener is attached only on a full rebind. Because the callback reads mViewModel when the
 * click happens, setting a new model needs no new listener. The model has no observed fields, so
 * onFieldChange never schedules work.
 */
package com.brinetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinetec.commactivites.RetryViewModel;

public class SplashContentBindingImpl extends SplashContentBinding implements com.brinetec.click.ViewClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id lookup: both bound views are located through their tags.
        sViewsWithIds = null;
    }
    // variables
    private final View.OnClickListener mCallback7;

    public SplashContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 the content layout, 1 the retry button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SplashContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because the view model is read directly and not observed.
        super(bindingComponent, root, 0
            , (com.brinetec.fonts.RobotoRegularButton) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Tags were needed only for mapping and are cleared afterwards.
        this.buttonRetry.setTag(null);
        this.splashContent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.brinetec.click.ViewClickListener(this, 1);
        // Sets the full-rebind bit so the first pass attaches the retry listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, the only bit executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(RetryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is not in the 0x2 mask, so a model change alone reapplies nothing; the click
            // callback picks up the new model when the next click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is accepted; any other id returns false.
        if (1 == variableId) {
            setViewModel((RetryViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so changes made during this pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brinetec.commactivites.RetryViewModel viewModel = mViewModel;

        // Only a full rebind reattaches the listener.
        if ((dirtyFlags & 0x2L) != 0) {

            this.buttonRetry.setOnClickListener(mCallback7);
        }
    }
    // Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.brinetec.commactivites.RetryViewModel viewModel = mViewModel;



        // A click before any model is set is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
