/*
 * Finds the payment card item's views and meets the ViewDataBinding contract without binding any
 * variables. The constructor maps five child views by id plus the root, stores them through the
 * parent constructor and requests a full rebind. There are no observed fields or expressions, so
 * executeBindings only clears the flags, and callers set the card views directly.
 */
package com.brinetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ezerapp.R;

public class PaymentCardItemBindingImpl extends PaymentCardItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Five id-mapped views take slots 1 to 5; slot 0 is the root.
        sViewsWithIds.put(R.id.payment_type_image, 1);
        sViewsWithIds.put(R.id.payment_type, 2);
        sViewsWithIds.put(R.id.tick, 3);
        sViewsWithIds.put(R.id.cardType, 4);
        sViewsWithIds.put(R.id.cross, 5);
    }

    public PaymentCardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PaymentCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order, for example cardType comes from slot 4 and
        // rootView from slot 0.
        super(bindingComponent, root, 0
            , (com.brinetec.fonts.RobotoRegularText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.brinetec.fonts.RobotoRegularText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the tag used to locate the root during mapping.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Declares no variables, so every id is refused.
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
        // A pass has nothing to apply and only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): full rebind
    flag mapping end*/
}
