/*
 * Binds a settings menu row's icon, title and value from a content item. setItem stores the item,
 * sets bit 0x1 and requests a rebind. executeBindings then takes and clears the flags under the
 * lock. If the item bit or the full-rebind bit 0x2 is set, it pushes the item's icon drawable,
 * title and value through the standard ImageView and TextView binding adapters. Nothing observable
 * is watched, so a later change inside the same item shows only after setItem or invalidateAll.
 */
package com.kakao.tv.sis.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.tv.sis.BR;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class KtvSisViewholderSettingItemBindingImpl extends KtvSisViewholderSettingItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id map, every one of the 4 view slots (the root and three children) is found by
        // its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public KtvSisViewholderSettingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private KtvSisViewholderSettingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable-field slots, so onFieldChange never triggers a rebind.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.imageIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textTitle.setTag(null);
        this.textValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 is enough because the only mask executeBindings tests, 0x3,
                // includes it.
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
        if (BR.item == variableId) {
            // Unknown ids return false; a value of another type fails the cast.
            setItem((com.kakao.tv.sis.sheet.data.MenuItem.Content) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.kakao.tv.sis.sheet.data.MenuItem.Content Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so a setItem during binding
            // leaves a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemValue = null;
        com.kakao.tv.sis.sheet.data.MenuItem.Content item = mItem;
        java.lang.String itemTitle = null;
        Drawable itemIconDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null item, all three values stay null and are still passed to the
                // adapters below.
                if (item != null) {
                    // read item.value
                    itemValue = item.getValue();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.iconDrawable
                    itemIconDrawable = item.getIconDrawable();
                }
        }
        // Uses the same mask as the read block, so the views are touched only when the values were
        // just read.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.imageIcon, itemIconDrawable);
            TextViewBindingAdapter.setText(this.textTitle, itemTitle);
            TextViewBindingAdapter.setText(this.textValue, itemValue);
        }
    }
}
