/*
 * Binds a bottom-sheet row whose MenuItem.Content item supplies an icon drawable, a title and an
 * optional value. Setting the item ORs in flag 0x1, notifies observers of the item property and
 * requests a rebind. executeBindings later snapshots and clears the flags under the lock, reads
 * the item once, and pushes icon, title and value into the views. It also shows the right arrow
 * only when the value is non-null. invalidateAll sets 0x2 instead, which passes the same 0x3 test,
 * so every view refreshes even before any item is set.
 */
package com.kakao.tv.sis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.kakao.tv.sis.BR;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class KtvSisViewholderBottomSheetItemBindingImpl extends KtvSisViewholderBottomSheetItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view ids are registered, so mapBindings locates the four children through their
        // binding tags. The constructor then clears those tags once the views are mapped.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public KtvSisViewholderBottomSheetItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private KtvSisViewholderBottomSheetItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 1, 4, 2, 3 (icon, right arrow, title, value). Swapping any two would
        // bind data to the wrong view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.imageIcon.setTag(null);
        this.imageRightArrow.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.textTitle.setTag(null);
        this.textValue.setTag(null);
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
        if (BR.item == variableId) {
            setItem((com.kakao.tv.sis.sheet.data.MenuItem.Content) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.kakao.tv.sis.sheet.data.MenuItem.Content Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORing 0x1 in, rather than assigning it, keeps a pending 0x2 from invalidateAll
            // instead of wiping it.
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
            // Copying and zeroing the flags in one lock means a setItem arriving while the rest of
            // this method runs sets a fresh flag. That schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        boolean ItemValueNotNull = false;
        java.lang.String itemValue = null;
        android.graphics.drawable.Drawable itemIconDrawable = null;
        com.kakao.tv.sis.sheet.data.MenuItem.Content item = mItem;

        // Mask 0x3 covers both flags, so either a new item (0x1) or invalidateAll (0x2) triggers a
        // full read. With a null item, all three values stay null and the arrow flag stays false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.value
                    itemValue = item.getValue();
                    // read item.iconDrawable
                    itemIconDrawable = item.getIconDrawable();
                }


                // read ((item.getValue()) != (null))
                ItemValueNotNull = (itemValue) != (null);
        }
        // Example: an item with a title and a null value gives the title text, a null value text,
        // and false for the arrow. An empty but non-null value would still show the arrow.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.imageIcon, itemIconDrawable);
            com.kakao.tv.sis.binding.ViewBindingAdaptersKt.bindVisible(this.imageRightArrow, ItemValueNotNull);
            TextViewBindingAdapter.setText(this.textTitle, itemTitle);
            TextViewBindingAdapter.setText(this.textValue, itemValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
