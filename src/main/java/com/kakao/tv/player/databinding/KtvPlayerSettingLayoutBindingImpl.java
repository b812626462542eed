/*
 * Data binding for the player settings panel: quality, share and report menu rows, a recycler
 * view, close and back buttons, and dividers. The layout has no variables or expressions, so the
 * class's whole job is to find nineteen child views plus the FrameLayout root and give them to the
 * superclass. mapBindings fills a 20-slot array from the id table, and the constructor passes
 * those slots on in the superclass's parameter order, which is not slot order. Dirty flags only
 * track whether a rebind was requested, and executeBindings just clears them.
 */
package com.kakao.tv.player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.kakao.tv.player.R;

public class KtvPlayerSettingLayoutBindingImpl extends KtvPlayerSettingLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers follow the position of each id in this table, not the order the superclass
     * constructor expects them in.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_setting, 1);
        sViewsWithIds.put(R.id.constraint_quality_menu, 2);
        sViewsWithIds.put(R.id.image_hd, 3);
        sViewsWithIds.put(R.id.text_quality, 4);
        sViewsWithIds.put(R.id.text_quality_value, 5);
        sViewsWithIds.put(R.id.image_quality_more, 6);
        sViewsWithIds.put(R.id.divider_quality, 7);
        sViewsWithIds.put(R.id.constraint_share_menu, 8);
        sViewsWithIds.put(R.id.image_share, 9);
        sViewsWithIds.put(R.id.text_share, 10);
        sViewsWithIds.put(R.id.image_share_more, 11);
        sViewsWithIds.put(R.id.divider_share, 12);
        sViewsWithIds.put(R.id.constraint_report_menu, 13);
        sViewsWithIds.put(R.id.image_report, 14);
        sViewsWithIds.put(R.id.text_report, 15);
        sViewsWithIds.put(R.id.image_report_more, 16);
        sViewsWithIds.put(R.id.recycler_view, 17);
        sViewsWithIds.put(R.id.image_close, 18);
        sViewsWithIds.put(R.id.image_back, 19);
    }
    private final android.widget.FrameLayout mboundView0;

    public KtvPlayerSettingLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twenty slots: slot 0 for the root FrameLayout and slots 1 to 19 for the ids listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private KtvPlayerSettingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments come from the slot array out of order, for example image_back in slot 19 is
        // the sixth argument and linear_setting in slot 1 is the fourteenth; each cast must match
        // its slot's view type or construction throws a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        // Slot 0 always holds the root, so this cast requires the layout's top view to be a
        // FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and asks for a rebind, so the first frame runs executeBindings
        // once.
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
            // Any non-zero flag means a rebind is still pending; only executeBindings sets it back
            // to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any variable id without storing anything, because the class declares no
        // variable fields to hold one.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; the class has no expressions whose results would need writing
        // into the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set until the constructor's invalidateAll call reduces it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
