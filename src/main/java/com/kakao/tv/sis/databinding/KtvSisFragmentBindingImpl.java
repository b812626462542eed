/*
 * Binds the main screen: a playing list, an error text that retries when clicked, and an included
 * playlist-indicator layout, all driven by a SisViewModel. The view model's visibleIndicator and
 * isErrorVideoMeta LiveData are observed through local field ids 1 and 2, and the included binding
 * is observed as id 0. A change on any of them sets a dirty bit. executeBindings then recomputes
 * only what depends on the set bits, passes mainPlaylistViewModel to the included binding and runs
 * that binding's pending work. Invalidation, pending checks and lifecycle owner are all forwarded
 * to the included binding, so it stays in step with this one.
 */
package com.kakao.tv.sis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.kakao.tv.sis.BR;
import com.kakao.tv.sis.R;

public class KtvSisFragmentBindingImpl extends KtvSisFragmentBinding implements com.kakao.tv.sis.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 3 under the root at slot 0 holds the included indicator layout; 8 is the total slot
        // count.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_main_playlist_indicator"},
            new int[] {3},
            new int[] {com.kakao.tv.sis.R.layout.layout_main_playlist_indicator});
        // Id-only views take slots 4 to 7, after the tagged views listPlaying (1) and textError
        // (2) and the include (3).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containerPlayer, 4);
        sViewsWithIds.put(R.id.playerView, 5);
        sViewsWithIds.put(R.id.container_main_playlist, 6);
        sViewsWithIds.put(R.id.layerComment, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback5;

    public KtvSisFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private KtvSisFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields: the included binding, visibleIndicator
        // and isErrorVideoMeta, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.fragment.app.FragmentContainerView) bindings[6]
            , (com.kakao.tv.sis.databinding.LayoutMainPlaylistIndicatorBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.fragment.app.FragmentContainerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.kakao.tv.player.view.KakaoTVPlayerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Registers the include as local field 0, so its changes reach
        // onChangeContainerMainPlaylistIndicator.
        setContainedBinding(this.containerMainPlaylistIndicator);
        this.listPlaying.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textError.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.kakao.tv.sis.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit, covered by every mask in executeBindings; the
                // included binding is invalidated too, so the whole screen rebinds.
                mDirtyFlags = 0x10L;
        }
        containerMainPlaylistIndicator.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include can have pending work even when this binding has none, for example after its
        // own variable changed.
        if (containerMainPlaylistIndicator.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.kakao.tv.sis.bridge.viewer.original.SisViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(com.kakao.tv.sis.bridge.viewer.original.SisViewModel Vm) {
        // 0x8 reaches every vm-derived block, because 0x8 lies in 0x1a, 0x18 and 0x1c, which makes
        // the next pass re-read both LiveData and the playlist view model.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include observes its own LiveData, so it needs the same owner or it would not follow
        // this screen's lifecycle.
        containerMainPlaylistIndicator.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the registration order: 0 from setContainedBinding, 1 and 2 from the
        // updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
        case 0 :
            return onChangeContainerMainPlaylistIndicator((com.kakao.tv.sis.databinding.LayoutMainPlaylistIndicatorBinding) object, fieldId);
        case 1 :
            return onChangeVmVisibleIndicator((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onChangeVmIsErrorVideoMeta((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContainerMainPlaylistIndicator(com.kakao.tv.sis.databinding.LayoutMainPlaylistIndicatorBinding ContainerMainPlaylistIndicator, int fieldId) {
        // Reacts only to whole-object change notices; a notice for a single property id returns
        // false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVisibleIndicator(androidx.lifecycle.LiveData<java.lang.Boolean> VmVisibleIndicator, int fieldId) {
        // A new value from visibleIndicator sets 0x2, which the mask 0x1a picks up on the next
        // pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsErrorVideoMeta(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsErrorVideoMeta, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.kakao.tv.sis.bridge.viewer.original.SisViewModel vm = mVm;



        // Reads mVm at click time, so a view model set after the last rebind is still used; with
        // none set the click does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.onClickErrorRetry();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so that LiveData changes arriving during this pass
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm.visibleIndicator
        androidx.lifecycle.LiveData<java.lang.Boolean> vmVisibleIndicator = null;
        // vm.mainPlaylistViewModel
        com.kakao.tv.sis.bridge.viewer.original.MainPlaylistViewModel vmMainPlaylistViewModel = null;
        // vm
        com.kakao.tv.sis.bridge.viewer.original.SisViewModel vm = mVm;
        // vm.isErrorVideoMeta
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsErrorVideoMeta = null;
        // vm.visibleIndicator.getValue()
        java.lang.Boolean vmVisibleIndicatorGetValue = null;
        // vm.isErrorVideoMeta.getValue()
        java.lang.Boolean vmIsErrorVideoMetaGetValue = null;
        // safeUnbox(vm.isErrorVideoMeta.getValue())
        boolean vmIsErrorVideoMetaSafeUnbox = false;
        // safeUnbox(vm.isErrorVideoMeta.getValue()) ? GONE : VISIBLE
        int listPlayingAndroidVisible = 0;

        // 0x1e is the union of the vm, both LiveData and full-rebind bits; 0x1 alone from the
        // include skips straight to executeBindingsOn below.
        if ((dirtyFlags & 0x1eL) != 0) {


            // 0x1a means visibleIndicator, vm or full rebind.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (vm != null) {
                    // read vm.visibleIndicator
                    vmVisibleIndicator = vm.getVisibleIndicator();
                }
                // Moves the observer for id 1 to the current LiveData; when vm is null this passes
                // null and observes nothing.
                updateLiveDataRegistration(1, vmVisibleIndicator);


                if (vmVisibleIndicator != null) {
                    // read vm.visibleIndicator.getValue()
                    vmVisibleIndicatorGetValue = vmVisibleIndicator.getValue();
                }
            }
            // 0x18 means only vm or full rebind, since mainPlaylistViewModel is not LiveData and
            // cannot signal its own change.
            if ((dirtyFlags & 0x18L) != 0) {

                if (vm != null) {
                    // read vm.mainPlaylistViewModel
                    vmMainPlaylistViewModel = vm.getMainPlaylistViewModel();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (vm != null) {
                    // read vm.isErrorVideoMeta
                    vmIsErrorVideoMeta = vm.isErrorVideoMeta();
                }
                // Same re-registration for id 2, so swapping vm drops the old view model's
                // isErrorVideoMeta.
                updateLiveDataRegistration(2, vmIsErrorVideoMeta);


                if (vmIsErrorVideoMeta != null) {
                    // read vm.isErrorVideoMeta.getValue()
                    vmIsErrorVideoMetaGetValue = vmIsErrorVideoMeta.getValue();
                }


                // read safeUnbox(vm.isErrorVideoMeta.getValue())
                vmIsErrorVideoMetaSafeUnbox = ViewDataBinding.safeUnbox(vmIsErrorVideoMetaGetValue);
                if(vmIsErrorVideoMetaSafeUnbox) {
                        // These bits stay in the local copy and only record which branch was
                        // taken.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }



                // read safeUnbox(vm.isErrorVideoMeta.getValue()) ? GONE : VISIBLE
                listPlayingAndroidVisible = ((vmIsErrorVideoMetaSafeUnbox) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Gets the Boolean as is, so a null value reaches bindVisible without being unboxed.
            com.kakao.tv.sis.binding.ViewBindingAdaptersKt.bindVisible(this.containerMainPlaylistIndicator.getRoot(), vmVisibleIndicatorGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Passes the view model on; the include's own setter schedules its rebind, which
            // executeBindingsOn at the end then runs.
            this.containerMainPlaylistIndicator.setVm(vmMainPlaylistViewModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.listPlaying.setVisibility(listPlayingAndroidVisible);
        }
        // Only on a full pass, so the retry listener is attached once.
        if ((dirtyFlags & 0x10L) != 0) {

            this.textError.setOnClickListener(mCallback5);
        }
        // Runs the include's pending bindings in this same pass, after its vm has been updated
        // above.
        executeBindingsOn(containerMainPlaylistIndicator);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): containerMainPlaylistIndicator
        flag 1 (0x2L): vm.visibleIndicator
        flag 2 (0x4L): vm.isErrorVideoMeta
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
        flag 5 (0x20L): safeUnbox(vm.isErrorVideoMeta.getValue()) ? GONE : VISIBLE (false)
        flag 6 (0x40L): safeUnbox(vm.isErrorVideoMeta.getValue()) ? GONE : VISIBLE (true)
    flag mapping end*/
}
