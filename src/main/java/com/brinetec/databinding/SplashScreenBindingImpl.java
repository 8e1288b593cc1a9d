/*
 * Binds the splash screen root, which includes the splash content layout, and forwards a
 * RetryViewModel into that included binding. setViewModel and invalidateAll set dirty bits, and
 * executeBindings hands the model to the child whenever the model or a full rebind is pending. It
 * then runs the child's own bindings. invalidateAll and hasPendingBindings also cover the child,
 * so parent and child are rebound together.
 */
package com.brinetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinetec.commactivites.RetryViewModel;
import com.ezerapp.R;

public class SplashScreenBindingImpl extends SplashScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The content layout included under the root (index 0) is bound into slot 1.
        sIncludes.setIncludes(0, new String[] {"content_splash_screen"}, new int[] {1}, new int[] {R.layout.content_splash_screen});
        sViewsWithIds = null;
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public SplashScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 the CoordinatorLayout root, 1 the included content binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SplashScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding, observed in slot 0.
        super(bindingComponent, root, 1
            , (SplashContentBinding) bindings[1]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the child so that its changes reach onFieldChange slot 0.
        setContainedBinding(this.splashContentLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to the full-rebind bit, which is inside the 0x6 mask, so the model is
                // forwarded again on the next pass.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so its retry listener is attached again.
        splashContentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the child counts here, because executeBindings runs the child's
        // bindings.
        if (splashContentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(RetryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is inside the 0x6 mask, so the next pass passes the new model to the child.
            mDirtyFlags |= 0x2L;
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
            case 0 :
                return onChangeSplashContentLayout((SplashContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSplashContentLayout(SplashContentBinding SplashContentLayout, int fieldId) {
        // Only field id 0 from the child sets bit 0x1, which is outside the 0x6 mask, so the model
        // is not forwarded again for it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brinetec.commactivites.RetryViewModel viewModel = mViewModel;

        // 0x6 is viewModel (0x2) or full rebind (0x4); for example, after setViewModel the flags
        // are 0x2, 0x2 & 0x6 is nonzero, and the child receives the model.
        if ((dirtyFlags & 0x6L) != 0) {
            // The child stores the model, marks itself dirty and schedules its own rebind.
            this.splashContentLayout.setViewModel(viewModel);
        }
        // Applies the child's pending bindings in the same pass.
        executeBindingsOn(splashContentLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): splashContentLayout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
