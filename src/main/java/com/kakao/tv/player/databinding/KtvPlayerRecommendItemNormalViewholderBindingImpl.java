/*
 * Data binding for a recommended-video list item that has no variables and no binding expressions,
 * so it only maps five child views plus the root into the superclass fields. mapBindings walks the
 * view tree once, using the id table to place each view in a numbered slot, and the constructor
 * hands the slots to the superclass in its own argument order. The dirty-flag methods only record
 * whether a rebind was requested; executeBindings clears the flag and writes nothing to the views.
 */
package com.kakao.tv.player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.kakao.tv.player.R;

public class KtvPlayerRecommendItemNormalViewholderBindingImpl extends KtvPlayerRecommendItemNormalViewholderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array from mapBindings; slot 0 is reserved for the
     * root, which is why the ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.kakaotv_recommend_thumb_image, 1);
        sViewsWithIds.put(R.id.container_thumbnail, 2);
        sViewsWithIds.put(R.id.ktv_image_thumb_badge, 3);
        sViewsWithIds.put(R.id.kakaotv_recommend_title_text, 4);
        sViewsWithIds.put(R.id.ktv_text_next_play_duration, 5);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public KtvPlayerRecommendItemNormalViewholderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array size 6 is the root slot plus the five ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private KtvPlayerRecommendItemNormalViewholderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange never reporting
        // a change.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.kakao.tv.player.widget.image.KTVImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then links this binding to the root view so it
        // can be found from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass of executeBindings gets scheduled.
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
        // Accepts every variable id and reports it as set, though nothing is stored, as the class
        // has no variable fields.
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
     * Starts with every bit set so hasPendingBindings is true from the moment the field is
     * initialised; the constructor then narrows it to 0x1 through invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
