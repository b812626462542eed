/*
 * Binds the activity's root FrameLayout and its fragment container, and holds a vm variable. No
 * binding expression reads that variable, so executeBindings has no views to update and only
 * clears the dirty bits. The container gets a fixed slot by id, since no expression marks it.
 */
package com.kakao.tv.sis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.kakao.tv.sis.BR;
import com.kakao.tv.sis.R;

public class KtvSisActivityBindingImpl extends KtvSisActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 for the fragment container, next to the root in slot 0, matching the 2 slots
        // passed to mapBindings.
        sViewsWithIds.put(R.id.container_fragment, 1);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public KtvSisActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private KtvSisActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the 0x2 bit, so hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id is rejected by returning false.
        if (BR.vm == variableId) {
            setVm((com.kakao.tv.sis.bridge.viewer.SisBridgeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(com.kakao.tv.sis.bridge.viewer.SisBridgeViewModel Vm) {
        // Only stores the value; no dirty bit is set and no rebind is requested, because no view
        // here depends on vm.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is read from the bits, so clearing them is all that marks the bindings as
            // done.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
