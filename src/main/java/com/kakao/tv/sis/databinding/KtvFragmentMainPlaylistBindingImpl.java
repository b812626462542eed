/*
 * Binds a MainPlaylistViewModel to a layout whose root FrameLayout takes its background from the
 * view model's channel-color LiveData; the RecyclerView is only handed to the parent binding.
 * setVm and LiveData change notifications set bits in mDirtyFlags under the instance lock and
 * request a rebind. executeBindings later takes and clears those bits, re-registers the LiveData,
 * reads its value and applies it to the root. The constructor ends with invalidateAll so the first
 * pass binds everything.
 */
package com.kakao.tv.sis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.kakao.tv.sis.BR;
import com.kakao.tv.sis.R;

public class KtvFragmentMainPlaylistBindingImpl extends KtvFragmentMainPlaylistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps recycler_view to slot 1 of the bindings array; slot 0 is the root FrameLayout, so the
     * array needs two slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public KtvFragmentMainPlaylistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private KtvFragmentMainPlaylistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding tracks: local field id 0, the
        // channel-color LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x4, which is inside the 0x7 mask in executeBindings, so
                // the next pass reads and applies the color even when vm is still null.
                mDirtyFlags = 0x4L;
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

    /**
     * Returns false for any id other than BR.vm, so the caller can tell the variable was not
     * taken.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.kakao.tv.sis.bridge.viewer.original.MainPlaylistViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.kakao.tv.sis.bridge.viewer.original.MainPlaylistViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 marks a new view model; the 0x7 mask then re-reads channelColor from it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmChannelColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmChannelColor(androidx.lifecycle.LiveData<java.lang.Integer> VmChannelColor, int fieldId) {
        // Only the whole-object notification (BR._all) marks bit 0x1; any other field id returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while the views are
            // being set raises fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer vmChannelColorGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmChannelColor = null;
        com.kakao.tv.sis.bridge.viewer.original.MainPlaylistViewModel vm = mVm;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.channelColor
                    vmChannelColor = vm.getChannelColor();
                }
                // Registration is redone on every pass so local field 0 follows whichever LiveData
                // the current vm returns; with vm null the registration gets null.
                updateLiveDataRegistration(0, vmChannelColor);


                if (vmChannelColor != null) {
                    // read vm.channelColor.get()
                    vmChannelColorGet = vmChannelColor.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // safeUnbox turns a null color into 0, e.g. vm null or a LiveData with no value yet,
            // so bindBackground gets 0 rather than a null Integer.
            com.kakao.tv.sis.binding.ViewBindingAdaptersKt.bindBackground(this.mboundView0, androidx.databinding.ViewDataBinding.safeUnbox(vmChannelColorGet), true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.channelColor
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
