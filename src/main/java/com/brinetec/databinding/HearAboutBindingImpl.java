/*
 * Concrete binding that fills the fields of HearAboutBinding from a four-slot array built by
 * mapBindings and keeps the included toolbar binding refreshed along with it. Dirty bits in
 * mDirtyFlags are set and cleared under synchronized(this). No variables are accepted, so a
 * rebinding pass only clears those bits and runs the toolbar's pending bindings.
 */
package com.brinetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetec.fonts.RobotoRegularText;
import com.ezerapp.R;

public class HearAboutBindingImpl extends HearAboutBinding {
    // views
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the root, includes the toolbar layout, and that layout's binding lands in slot 1
        // of the four-entry array.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
                , new String[]{"layout_custom_toolbar"}
                , new int[]{1}
                , new int[]{R.layout.layout_custom_toolbar});
        // Views found by id rather than by tag go into slots 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textHear, 2);
        sViewsWithIds.put(R.id.optionsRecyclerView, 3);
    }

    /**
     * Bit 0x1 means the toolbar changed and 0x2 means a full invalidate. Starting at -1 sets every
     * bit, so the binding counts as pending before the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout mboundView0;

    public HearAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds
        ));
    }

    private HearAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[3]
                , (RobotoRegularText) bindings[2]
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
        // Invalidating this binding also invalidates the contained toolbar, so both refresh on the
        // next pass.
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
        // Pending work in the toolbar also counts, even when this binding's own flags are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
        // Only field id 0 of the toolbar marks bit 0x1 and reports a change. Any other field id is
        // ignored and returns false.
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
        // No view here takes a bound value, so the pass only clears the flags and runs the
        // toolbar's pending bindings.
        executeBindingsOn(toolbar);
    }
}
