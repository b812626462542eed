/*
 * Binds a four-view layout that has no bound variables: a root container plus three children
 * registered by id, which mapBindings places into a four-slot array. The dirty flag only records
 * that a rebind was requested, and executeBindings just clears it without touching any view.
 */
package com.kakao.tv.sis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.kakao.tv.sis.R;

public class KtvSisViewholderAdItemBindingImpl extends KtvSisViewholderAdItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the array slot mapBindings stores that view in. Slot 0 is left for the
        // root, which matches the bindings[0] cast passed as the container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adfit_media, 1);
        sViewsWithIds.put(R.id.adfit_title, 2);
        sViewsWithIds.put(R.id.adfit_action, 3);
    }

    public KtvSisViewholderAdItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the bindings array: the root plus the three ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private KtvSisViewholderAdItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (com.kakao.adfit.ads.media.MediaAdView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.kakao.tv.sis.adfit.AdContentFrameLayout) bindings[0]
            );
        // The container's tag is cleared, and setRootTag then stores this binding on the root so
        // that it can be retrieved from the view later.
        this.containerAd.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class uses. Any nonzero value keeps hasPendingBindings
                // true until executeBindings resets it to 0.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
