/*
 * Binds a MainPlaylistViewModel to a playlist indicator layout made of a root ConstraintLayout, a
 * title text, an indicator text and a fold image. Setting the model, or a change in any of its
 * four observed LiveData values, sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * later snapshots and clears those bits, re-reads only the affected values and pushes them to the
 * views. The root view gets its visibility, background colour and a click action that calls
 * onClick on the model through a reusable Function0Impl. The flag word is only read or written
 * while synchronized on this.
 */
package com.kakao.tv.sis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.kakao.tv.sis.BR;

import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlin.Unit;

public class LayoutMainPlaylistIndicatorBindingImpl extends LayoutMainPlaylistIndicatorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image is listed here, at index 3; mapBindings finds the root and the two texts
        // from their layout tags, which the constructor then clears with setTag(null).
        sViewsWithIds.put(com.kakao.tv.sis.R.id.image_fold, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    @Nullable
    private Function0Impl mVmOnClickKotlinJvmFunctionsFunction0;

    public LayoutMainPlaylistIndicatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 view slots: root at 0, textTitle at 1, textIndicator at 2 and
        // image_fold at 3, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutMainPlaylistIndicatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here 4 sizes the observed-field slots 0 to 3 that updateLiveDataRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textIndicator.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        // This sets the initial flag, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5, and it is part of every branch mask in executeBindings (0x31,
                // 0x32, 0x30, 0x34, 0x38), so this single bit re-reads and re-applies everything;
                // plain assignment is enough because a full pass covers any pending bits.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work, including the all-ones value the
            // field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm id is accepted; any other id changes nothing and returns false.
        if (BR.vm == variableId) {
            setVm((com.kakao.tv.sis.bridge.viewer.original.MainPlaylistViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.kakao.tv.sis.bridge.viewer.original.MainPlaylistViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 is flag 4 and also sits in every mask, so a new model re-reads all four
            // LiveData and rebuilds the click action, for example 0x10 & 0x31 is nonzero.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 title, 1
        // visibleIndicator, 2 channelColor, 3 indicator; unknown slots return false and mark
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitle((LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmVisibleIndicator((LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmChannelColor((LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVmIndicator((LiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitle(LiveData<java.lang.String> Vmtitle, int fieldId) {
        // Only the whole-object change id counts; bit 0x1 is matched by mask 0x31 alone, so only
        // the title branch runs.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVisibleIndicator(LiveData<java.lang.Boolean> Vmvisible_indicator, int fieldId) {
        // Bit 0x2 is matched only by mask 0x32, so just the visibility value is re-read and
        // applied.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmChannelColor(LiveData<java.lang.Integer> Vmchannel_color, int fieldId) {
        // Bit 0x4 is matched only by mask 0x34, so just the background colour is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIndicator(LiveData<java.lang.CharSequence> Vmindicator, int fieldId) {
        // Bit 0x8 is matched only by mask 0x38, so just the indicator text is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> vmTitle = null;
        com.kakao.tv.sis.bridge.viewer.original.MainPlaylistViewModel vm = mVm;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmVisibleIndicator = null;
        java.lang.CharSequence vmIndicatorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmChannelColor = null;
        java.lang.String vmTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> vmIndicator = null;
        Boolean vmVisibleIndicatorGetValue = null;
        int vmChannelColorGetValue = 0;
        Function0Impl vmOnClickKotlinJvmFunctionsFunction0 = null;

        // 0x3f covers all six flags; each mask below is one field bit plus 0x30, so a title change
        // gives 0x01 & 0x31 != 0 but 0x01 & 0x32 == 0, and only the title is touched.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                if (vm != null) {
                    // read vm.title
                    vmTitle = vm.getTitle();
                }
                // Registration runs even when vmTitle is null, so slot 0 always follows the
                // current model's LiveData, including having none.
                updateLiveDataRegistration(0, vmTitle);

                if (vmTitle != null) {
                    // read vm.title.getValue()
                    vmTitleGetValue = vmTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (vm != null) {
                    // read vm.visibleIndicator
                    vmVisibleIndicator = vm.getVisibleIndicator();
                }
                updateLiveDataRegistration(1, vmVisibleIndicator);

                if (vmVisibleIndicator != null) {
                    // read vm.visibleIndicator.getValue()
                    vmVisibleIndicatorGetValue = vmVisibleIndicator.getValue();
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {



                    // With a null model the action stays null, and bindClick receives null.
                    if (vm != null) {

                        if (mVmOnClickKotlinJvmFunctionsFunction0 == null) {
                            mVmOnClickKotlinJvmFunctionsFunction0 = new Function0Impl();
                        }
                        // The same Function0Impl is reused across rebinds; setValue only retargets
                        // it and returns it while the model is non-null.
                        vmOnClickKotlinJvmFunctionsFunction0 = mVmOnClickKotlinJvmFunctionsFunction0.setValue(vm);
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (vm != null) {
                    // read vm.channelColor
                    vmChannelColor = vm.getChannelColor();
                }
                updateLiveDataRegistration(2, vmChannelColor);

                if (vmChannelColor != null) {
                    // read vm.channelColor.getValue()
                    vmChannelColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmChannelColor.getValue());
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (vm != null) {
                    // read vm.indicator
                    vmIndicator = vm.getIndicator();
                }
                updateLiveDataRegistration(3, vmIndicator);

                if (vmIndicator != null) {
                    // read vm.indicator.getValue()
                    vmIndicatorGetValue = vmIndicator.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {

            // The value may be null when the model, its LiveData or the LiveData's value is
            // absent; it is passed on unchanged.
            com.kakao.tv.sis.binding.ViewBindingAdaptersKt.bindVisible(this.mboundView0, vmVisibleIndicatorGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            com.kakao.tv.sis.binding.ViewBindingAdaptersKt.bindClick(this.mboundView0, vmOnClickKotlinJvmFunctionsFunction0);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The third argument is Boolean.TRUE on every call; only the colour varies.
            com.kakao.tv.sis.binding.ViewBindingAdaptersKt.bindBackground(this.mboundView0, vmChannelColorGetValue, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.textIndicator, vmIndicatorGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.textTitle, vmTitleGetValue);
        }
    }
    // Listener Stub Implementations
    public static class Function0Impl implements kotlin.jvm.functions.Function0<Unit> {
        private com.kakao.tv.sis.bridge.viewer.original.MainPlaylistViewModel value;
        public Function0Impl setValue(com.kakao.tv.sis.bridge.viewer.original.MainPlaylistViewModel value) {
            this.value = value;
            // Returning null for a null model keeps a stub without a target from ever being handed
            // to the view.
            return this.value == null ? null : this;
        }
        @Override
        public Unit invoke() {
            // This relies on setValue having stored a non-null model; the Unit result is returned
            // as null.
            this.value.onClick();
            return null;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.title
        flag 1 (0x2L): vm.visibleIndicator
        flag 2 (0x4L): vm.channelColor
        flag 3 (0x8L): vm.indicator
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
}
