/*
 * Data binding for one row of a layer selector list, holding a guide text, a main text and a check
 * image under a ConstraintLayout root. No variables or expressions exist, so the class maps the
 * three child views plus the root into slots and passes them to the superclass; the dirty flag
 * only records that a rebind was asked for.
 */
package com.kakao.tv.player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.kakao.tv.player.R;

public class KtvViewholderLayerSelectorItemBindingImpl extends KtvViewholderLayerSelectorItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_text_view, 1);
        sViewsWithIds.put(R.id.text_view, 2);
        sViewsWithIds.put(R.id.image_check, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public KtvViewholderLayerSelectorItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at index 0 plus guide_text_view, text_view and image_check at 1 to
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private KtvViewholderLayerSelectorItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in superclass parameter order, not slot order: slot 3, the check image, comes
        // before slot 2, the main text.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first binding pass.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Reports any variable id as set while storing nothing, since no variable fields exist
        // here.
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
    /**
     * Starts fully set so a pending rebind is reported before invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
