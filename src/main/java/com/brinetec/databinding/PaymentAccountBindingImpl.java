/*
 * Concrete binding that fills the fields of PaymentAccountBinding from a five-slot array built by
 * mapBindings and keeps the included toolbar binding refreshed with it. The dirty bits are guarded
 * by synchronized(this). It takes no variables, so a rebinding pass only clears those bits and
 * runs the toolbar's pending bindings.
 */
package com.brinetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brinetec.fonts.RobotoRegularButton;
import com.brinetec.fonts.RobotoRegularText;
import com.ezerapp.R;

public class PaymentAccountBindingImpl extends PaymentAccountBinding {
    // views
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root in slot 0 includes the toolbar layout, and that layout's binding goes to slot
        // 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
                , new String[]{"layout_custom_toolbar"}
                , new int[]{1}
                , new int[]{R.layout.layout_custom_toolbar});
        // Views found by id take slots 2 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.paymenttext, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.logoutButton, 4);
    }

    /**
     * Bit 0x1 records a toolbar change and 0x2 a full invalidate. Starting at -1 marks everything
     * as pending from the start.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout mboundView0;

    public PaymentAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds
        ));
    }

    private PaymentAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field: the toolbar at id 0, which onFieldChange handles.
        super(bindingComponent, root, 1
                , (RobotoRegularButton) bindings[4]
                , (RobotoRegularText) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (ToolbarBinding) bindings[1]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // The toolbar is invalidated along with this binding, so both refresh on the next pass.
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
        // A pending toolbar update keeps this binding pending even when its own flags are zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every variable id is rejected.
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
        // Only field id 0 sets bit 0x1 and reports a change; any other id leaves the flags
        // unchanged.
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
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // With no views of its own to update, the pass just forwards to the toolbar.
        executeBindingsOn(toolbar);
    }
}
