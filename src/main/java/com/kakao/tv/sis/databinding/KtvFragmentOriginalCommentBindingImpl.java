/*
 * Binds a CommentViewModel to the comment panel: close and refresh buttons, the send button's
 * enabled state, visibility and click, a two-way comment input whose hint depends on keyboard
 * state, the account name, the comment count, swipe-to-refresh, and two ViewStubs. Each of six
 * observables owns one dirty bit (0x1–0x20), a new vm sets 0x40 and invalidateAll sets 0x80; every
 * group mask includes 0x40 and 0x80, so either of those re-reads everything. executeBindings
 * copies and clears the bits, reads only the groups whose bits are set, then writes views in a
 * second round. Clicks reach the vm through listener objects or _internalCallbackOnClick, and
 * typed text flows back through inputCommentandroidTextAttrChanged into commentInput.
 */
package com.kakao.tv.sis.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewStubProxy;

import com.kakao.tv.sis.BR;
import com.kakao.tv.sis.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class KtvFragmentOriginalCommentBindingImpl extends KtvFragmentOriginalCommentBinding implements com.kakao.tv.sis.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry gives a view id its slot in the bindings array; the unlisted slots 0–4 and
        // 6–8 hold the views that receive values, and the fifteen slots together fix the size
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewStubCommentError, 5);
        sViewsWithIds.put(R.id.container_top, 9);
        sViewsWithIds.put(R.id.textTitle, 10);
        sViewsWithIds.put(R.id.textOrder, 11);
        sViewsWithIds.put(R.id.viewStubCommentEmpty, 12);
        sViewsWithIds.put(R.id.listComments, 13);
        sViewsWithIds.put(R.id.inputBox, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These two callbacks are attached to btnClose and btnRefresh and forward clicks to
     * _internalCallbackOnClick with source ids 2 and 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    // listeners
    private OnClickListenerImpl mVmSendInputCommentAndroidViewViewOnClickListener;
    /**
     * Listener objects are created once and reused; each pass only points them at the current vm
     * through setValue.
     */
    private OnClickListenerImpl1 mVmActiveCommentInputAndroidViewViewOnClickListener;
    private OnRefreshListenerImpl mVmRefreshCommentsAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener;

    public KtvFragmentOriginalCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private KtvFragmentOriginalCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local fields, ids 0–5, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.EditText) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , new ViewStubProxy((ViewStub) bindings[12])
            , new ViewStubProxy((ViewStub) bindings[5])
            );
        this.btnClose.setTag(null);
        this.btnCommentSend.setTag(null);
        this.btnRefresh.setTag(null);
        this.inputComment.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swipeComments.setTag(null);
        this.textAccountName.setTag(null);
        this.textCounts.setTag(null);
        // Linking the stub proxies to this binding lets getBinding() return their inflated
        // bindings, which executeBindings then feeds and runs.
        this.viewStubCommentEmpty.setContainingBinding(this);
        this.viewStubCommentError.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback8 = new com.kakao.tv.sis.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.kakao.tv.sis.generated.callback.OnClickListener(this, 1);
        // Runs after the callbacks exist, because the 0x80 pass attaches mCallback8 and
        // mCallback7.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every group mask below and is the only bit that attaches the
                // close and refresh callbacks and the text watcher, so those are set up on the
                // first pass only.
                mDirtyFlags = 0x80L;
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
            setVm((com.kakao.tv.sis.bridge.viewer.original.comment.CommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.kakao.tv.sis.bridge.viewer.original.comment.CommentViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x40 lies in every group mask, so a new vm re-reads all six observables and
            // rebinds the listeners, but does not touch the 0x80-only block.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmEnableSendButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmKeyboardState((androidx.lifecycle.LiveData<com.kakao.tv.sis.bridge.viewer.original.comment.KeyboardState>) object, fieldId);
            case 2 :
                return onChangeVmCommentInput((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmVisibleSendButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmCommentAccount((androidx.lifecycle.LiveData<com.kakao.tv.sis.data.repository.User>) object, fieldId);
            case 5 :
                return onChangeVmCommentCounts((androidx.databinding.ObservableLong) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmEnableSendButton(androidx.lifecycle.LiveData<java.lang.Boolean> VmEnableSendButton, int fieldId) {
        // As in the handlers below, only the whole-object notification BR._all marks the bit; any
        // other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmKeyboardState(androidx.lifecycle.LiveData<com.kakao.tv.sis.bridge.viewer.original.comment.KeyboardState> VmKeyboardState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCommentInput(androidx.lifecycle.MutableLiveData<java.lang.String> VmCommentInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVisibleSendButton(androidx.lifecycle.LiveData<java.lang.Boolean> VmVisibleSendButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCommentAccount(androidx.lifecycle.LiveData<com.kakao.tv.sis.data.repository.User> VmCommentAccount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCommentCounts(androidx.databinding.ObservableLong VmCommentCounts, int fieldId) {
        // The count is an ObservableLong registered through updateRegistration rather than a
        // LiveData, but it follows the same BR._all rule and owns bit 0x20.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock lets changes during the pass raise new
            // bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmCommentAccountDisplayName = null;
        com.kakao.tv.sis.data.repository.User vmCommentAccountGet = null;
        java.lang.Boolean androidxLifecycleLiveDataJavaLangBooleanVmEnableSendButtonGetBoolean0 = null;
        androidx.lifecycle.LiveData<com.kakao.tv.sis.bridge.viewer.original.comment.KeyboardState> vmKeyboardState = null;
        java.lang.Boolean androidxLifecycleLiveDataJavaLangBooleanVmVisibleSendButtonGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmVisibleSendButton = null;
        java.lang.String vmCommentInputGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmEnableSendButton = null;
        boolean vmKeyboardStateCaseOpened = false;
        java.lang.String vmCommentPlaceholderOrInputHint = null;
        java.lang.String vmCommentPlaceholder = null;
        boolean vmKeyboardStateCaseClosed = false;
        boolean vmCommentPlaceholderJavaLangObjectNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmCommentInput = null;
        boolean vmEnableSendButtonGetBoolean0 = false;
        long vmCommentCountsGetJavaLangLong3 = 0;
        androidx.lifecycle.LiveData<com.kakao.tv.sis.data.repository.User> vmCommentAccount = null;
        androidx.databinding.ObservableLong vmCommentCounts = null;
        java.lang.String inputCommentHint = null;
        com.kakao.tv.sis.bridge.viewer.original.comment.CommentViewModel vm = mVm;
        int vmKeyboardStateCaseOpenedViewVISIBLEViewGONE = 0;
        com.kakao.tv.sis.bridge.viewer.original.comment.KeyboardState vmKeyboardStateGet = null;
        OnClickListenerImpl mVmSendInputCommentAndroidViewViewOnClickListenerImplSetValue = null;
        OnClickListenerImpl1 mVmActiveCommentInputAndroidViewViewOnClickListenerImplSetValue = null;
        OnRefreshListenerImpl mVmRefreshCommentsAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListenerImplSetValue = null;

        // 0xff covers bits 0–7, the six observables plus the vm and invalidate bits; the derived
        // bits 0x100–0x2000 are only ever set inside this method.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is 0x80 | 0x40 | 0x1: the enable state is re-read on invalidate, a new vm, or a
            // change of enableSendButton.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (vm != null) {
                        // read vm.enableSendButton
                        vmEnableSendButton = vm.getEnableSendButton();
                    }
                    updateLiveDataRegistration(0, vmEnableSendButton);


                    if (vmEnableSendButton != null) {
                        // read vm.enableSendButton.get()
                        androidxLifecycleLiveDataJavaLangBooleanVmEnableSendButtonGetBoolean0 = vmEnableSendButton.getValue();
                    }

                    // A null Boolean unboxes to false, so the send button is disabled while vm or
                    // the value is missing.
                    vmEnableSendButtonGetBoolean0 = ViewDataBinding.safeUnbox(androidxLifecycleLiveDataJavaLangBooleanVmEnableSendButtonGetBoolean0);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (vm != null) {
                        // read vm.keyboardState
                        vmKeyboardState = vm.getKeyboardState();
                    }
                    updateLiveDataRegistration(1, vmKeyboardState);


                    if (vmKeyboardState != null) {
                        // read vm.keyboardState.get()
                        vmKeyboardStateGet = vmKeyboardState.getValue();
                    }


                    // read vm.keyboardState.get() == KeyboardState.CLOSED
                    vmKeyboardStateCaseClosed = vmKeyboardStateGet == com.kakao.tv.sis.bridge.viewer.original.comment.KeyboardState.CLOSED;
                    // read vm.keyboardState.get() == KeyboardState.OPENED
                    vmKeyboardStateCaseOpened = vmKeyboardStateGet == com.kakao.tv.sis.bridge.viewer.original.comment.KeyboardState.OPENED;
                // These branches record the outcome in local derived bits; 0x1000 (not CLOSED) is
                // what lets the placeholder block below run. For example OPENED sets 0x1000 and
                // 0x800, and CLOSED sets 0x2000 and 0x400.
                if((dirtyFlags & 0xc2L) != 0) {
                    if(vmKeyboardStateCaseClosed) {

                        dirtyFlags |= 0x2000L;
                    }
                    else {

                        dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0xc2L) != 0) {
                    if(vmKeyboardStateCaseOpened) {

                        dirtyFlags |= 0x800L;
                    }
                    else {

                        dirtyFlags |= 0x400L;
                    }
                }

                    // read (vm.keyboardState.get() == KeyboardState.OPENED) ? View.VISIBLE : View.GONE
                    vmKeyboardStateCaseOpenedViewVISIBLEViewGONE = (vmKeyboardStateCaseOpened)? 0 : 8;
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (vm != null) {
                        // read vm.commentInput
                        vmCommentInput = vm.getCommentInput();
                    }
                    updateLiveDataRegistration(2, vmCommentInput);


                    if (vmCommentInput != null) {
                        // read vm.commentInput.get()
                        vmCommentInputGet = vmCommentInput.getValue();
                    }
            }
            // Listener values stay null when vm is null, so the 0xc0 block below clears the click
            // and refresh listeners instead of attaching ones bound to nothing.
            if ((dirtyFlags & 0xc0L) != 0 && vm != null) {



                    // read vm::sendInputComment
                    mVmSendInputCommentAndroidViewViewOnClickListener = (mVmSendInputCommentAndroidViewViewOnClickListener == null) ? (mVmSendInputCommentAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmSendInputCommentAndroidViewViewOnClickListener;
                    // setValue returns the listener itself for a non-null vm, so the same object
                    // is reattached with its target updated.
                    mVmSendInputCommentAndroidViewViewOnClickListenerImplSetValue = mVmSendInputCommentAndroidViewViewOnClickListener.setValue(vm);
                    // read vm::activeCommentInput
                    mVmActiveCommentInputAndroidViewViewOnClickListener = (mVmActiveCommentInputAndroidViewViewOnClickListener == null) ? (mVmActiveCommentInputAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmActiveCommentInputAndroidViewViewOnClickListener;
                    mVmActiveCommentInputAndroidViewViewOnClickListenerImplSetValue = mVmActiveCommentInputAndroidViewViewOnClickListener.setValue(vm);
                    // read vm::refreshComments
                    mVmRefreshCommentsAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = (mVmRefreshCommentsAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener == null) ? (mVmRefreshCommentsAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = new OnRefreshListenerImpl()) : mVmRefreshCommentsAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener;
                    mVmRefreshCommentsAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListenerImplSetValue = mVmRefreshCommentsAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener.setValue(vm);
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (vm != null) {
                        // read vm.visibleSendButton
                        vmVisibleSendButton = vm.getVisibleSendButton();
                    }
                    updateLiveDataRegistration(3, vmVisibleSendButton);


                    if (vmVisibleSendButton != null) {
                        // read vm.visibleSendButton.get()
                        androidxLifecycleLiveDataJavaLangBooleanVmVisibleSendButtonGet = vmVisibleSendButton.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (vm != null) {
                        // read vm.commentAccount
                        vmCommentAccount = vm.getCommentAccount();
                    }
                    updateLiveDataRegistration(4, vmCommentAccount);


                    if (vmCommentAccount != null) {
                        // read vm.commentAccount.get()
                        vmCommentAccountGet = vmCommentAccount.getValue();
                    }


                    if (vmCommentAccountGet != null) {
                        // read vm.commentAccount.get().getDisplayName()
                        vmCommentAccountDisplayName = vmCommentAccountGet.getDisplayName();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (vm != null) {
                        // read vm.commentCounts
                        vmCommentCounts = vm.getCommentCounts();
                    }
                    // Registered as local field 5; with no ObservableLong the count stays 0.
                    updateRegistration(5, vmCommentCounts);


                    if (vmCommentCounts != null) {
                        // read vm.commentCounts.get()
                        vmCommentCountsGetJavaLangLong3 = vmCommentCounts.get();
                    }
            }
        }
        // The placeholder is computed only when the keyboard is not CLOSED, since the CLOSED hint
        // ignores it. getCommentPlaceholder is not observed, so it is re-read only when keyboard
        // state, vm or invalidate bits change.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (vm != null) {
                    // read vm.getCommentPlaceholder()
                    vmCommentPlaceholder = vm.getCommentPlaceholder();
                }


                // read (vm.getCommentPlaceholder()) == (null)
                vmCommentPlaceholderJavaLangObjectNull = (vmCommentPlaceholder) == (null);
            if((dirtyFlags & 0x1000L) != 0) {
                if(vmCommentPlaceholderJavaLangObjectNull) {

                    dirtyFlags |= 0x200L;
                }
                else {

                    dirtyFlags |= 0x100L;
                }
            }
                // read (vm.getCommentPlaceholder()) == (null) ? (@string/ktv_sis_comments_input_hint) : (vm.getCommentPlaceholder())
                vmCommentPlaceholderOrInputHint = ((vmCommentPlaceholderJavaLangObjectNull) ? (inputComment.getResources().getString(R.string.ktv_sis_comments_input_hint)) : (vmCommentPlaceholder));
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                // read (vm.keyboardState.get() == KeyboardState.CLOSED) ? (@string/ktv_sis_comments_guide) : placeholder or input hint
                inputCommentHint = ((vmKeyboardStateCaseClosed) ? ((inputComment.getResources().getString(R.string.ktv_sis_comments_guide))) : (vmCommentPlaceholderOrInputHint));
        }
        // 0x80 comes only from invalidateAll or the initial all-ones value, so these three setups
        // run on the first pass and after explicit invalidation.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnClose.setOnClickListener(mCallback8);
            this.btnRefresh.setOnClickListener(mCallback7);
            // Only the after-change hook is given; it is the inverse listener that pushes each
            // edit back into vm.commentInput.
            TextViewBindingAdapter.setTextWatcher(this.inputComment, null, null, null, inputCommentandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.btnCommentSend.setEnabled(vmEnableSendButtonGetBoolean0);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // These values are null when vm is null, which detaches the send, input-click and
            // refresh listeners.
            this.btnCommentSend.setOnClickListener(mVmSendInputCommentAndroidViewViewOnClickListenerImplSetValue);
            this.inputComment.setOnClickListener(mVmActiveCommentInputAndroidViewViewOnClickListenerImplSetValue);
            this.swipeComments.setOnRefreshListener(mVmRefreshCommentsAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListenerImplSetValue);
            // The error stub's binding gets vm only if the stub is already inflated at this pass;
            // the empty-state stub is not given vm here.
            if (this.viewStubCommentError.isInflated()) {
                this.viewStubCommentError.getBinding().setVariable(BR.vm, vm);
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The Boolean is passed as read, so bindVisible receives null when vm or the value is
            // missing.
            com.kakao.tv.sis.binding.ViewBindingAdaptersKt.bindVisible(this.btnCommentSend, androidxLifecycleLiveDataJavaLangBooleanVmVisibleSendButtonGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.inputComment.setHint(inputCommentHint);
            this.textAccountName.setVisibility(vmKeyboardStateCaseOpenedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged,
            // which keeps the inverse listener's write-back from looping into another edit.
            TextViewBindingAdapter.setText(this.inputComment, vmCommentInputGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.textAccountName, vmCommentAccountDisplayName);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The count is 0 when vm or the ObservableLong is missing.
            com.kakao.tv.sis.binding.TextViewBindingAdaptersKt.shortFormText(this.textCounts, vmCommentCountsGetJavaLangLong3, null);
        }
        // Inflated stub bindings run on every pass regardless of which bits were set.
        if ((viewStubCommentEmpty.getBinding()) != null) {
            executeBindingsOn(viewStubCommentEmpty.getBinding());
        }
        if ((viewStubCommentError.getBinding()) != null) {
            executeBindingsOn(viewStubCommentError.getBinding());
        }
    }
    /**
     * Handles the close and refresh callbacks by source id; nothing happens while vm is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.kakao.tv.sis.bridge.viewer.original.comment.CommentViewModel vm = mVm;



        // vm is read once into a local so the null check and the call use the same object.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            switch(sourceId) {
                case 2: {
                    // vm.closeComment()
                    vm.closeComment();
                    break;
                }
                case 1: {
                    // vm.refreshComments()
                    vm.refreshComments();
                    break;
                }
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.kakao.tv.sis.bridge.viewer.original.comment.CommentViewModel value;
        /**
         * Returns null for a null vm so the caller attaches no listener rather than one whose
         * onClick would call into null.
         */
        public OnClickListenerImpl setValue(com.kakao.tv.sis.bridge.viewer.original.comment.CommentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.sendInputComment(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwards clicks on the comment input to
     * activeCommentInput.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.kakao.tv.sis.bridge.viewer.original.comment.CommentViewModel value;
        public OnClickListenerImpl1 setValue(com.kakao.tv.sis.bridge.viewer.original.comment.CommentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.activeCommentInput(arg0); 
        }
    }
    /**
     * Forwards swipe-to-refresh gestures on swipeComments to refreshComments of the stored vm.
     */
    public static class OnRefreshListenerImpl implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener{
        private com.kakao.tv.sis.bridge.viewer.original.comment.CommentViewModel value;
        public OnRefreshListenerImpl setValue(com.kakao.tv.sis.bridge.viewer.original.comment.CommentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            value.refreshComments(); 
        }
    }
    // callback impls
    private InverseBindingListener inputCommentandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the current text from inputComment and writes it to vm.commentInput; that raises
        // field 2, whose next pass calls setText with the same text.
        @Override
        public void onChange() {
            // Inverse of vm.commentInput.get()
            //         is vm.commentInput.set((java.lang.String) callbackArg)
            java.lang.String callbackArg = TextViewBindingAdapter.getTextString(inputComment);
            // localize variables for thread safety
            // vm.commentInput
            androidx.lifecycle.MutableLiveData<java.lang.String> vmCommentInput = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.kakao.tv.sis.bridge.viewer.original.comment.CommentViewModel vm = mVm;



            // Typed text is dropped when vm or its commentInput LiveData is null.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                vmCommentInput = vm.getCommentInput();

                if (vmCommentInput != null) {
                    // read vm.commentInput.set((java.lang.String) callbackArg)
                    vmCommentInput.setValue(((java.lang.String) (callbackArg)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.enableSendButton
        flag 1 (0x2L): vm.keyboardState
        flag 2 (0x4L): vm.commentInput
        flag 3 (0x8L): vm.visibleSendButton
        flag 4 (0x10L): vm.commentAccount
        flag 5 (0x20L): vm.commentCounts
        flag 6 (0x40L): vm
        flag 7 (0x80L): null
        flag 8 (0x100L): (vm.getCommentPlaceholder()) == (null) is false
        flag 9 (0x200L): (vm.getCommentPlaceholder()) == (null) is true
        flag 10 (0x400L): (vm.keyboardState.get()) == (KeyboardState.OPENED) is false
        flag 11 (0x800L): (vm.keyboardState.get()) == (KeyboardState.OPENED) is true
        flag 12 (0x1000L): (vm.keyboardState.get()) == (KeyboardState.CLOSED) is false
        flag 13 (0x2000L): (vm.keyboardState.get()) == (KeyboardState.CLOSED) is true
    flag mapping end*/
}
