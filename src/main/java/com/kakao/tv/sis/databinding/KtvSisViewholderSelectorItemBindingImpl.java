/*
 * Binds a selector menu row whose check image and title are located by view id. It accepts an item
 * variable, but executeBindings reads nothing from it and only clears the dirty flags. No
 * observable field is registered.
 */
package com.kakao.tv.sis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.tv.sis.BR;
import com.kakao.tv.sis.R;

public class KtvSisViewholderSelectorItemBindingImpl extends KtvSisViewholderSelectorItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Both child views are found by id into slots 1 and 2; slot 0 is the root.
        sViewsWithIds.put(R.id.image_check, 1);
        sViewsWithIds.put(R.id.text_title, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts at -1 so the binding reports pending work until the constructor's invalidateAll sets
     * the single full-rebind bit 0x2.
     */
    private long mDirtyFlags = -1L;

    public KtvSisViewholderSelectorItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private KtvSisViewholderSelectorItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable-field slots, consistent with onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a value of another type fails the cast.
        if (BR.item == variableId) {
            setItem((com.kakao.tv.sis.sheet.data.MenuItem.Selector) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.kakao.tv.sis.sheet.data.MenuItem.Selector Item) {
        // Only stores the item: no dirty bit is set, no rebind is requested, and executeBindings
        // does not read it.
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound; only clear the dirty state
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
