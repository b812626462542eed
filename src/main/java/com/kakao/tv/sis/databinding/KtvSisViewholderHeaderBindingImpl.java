/*
 * Binds a list header row's views to a header item and a click listener. Setters and
 * observable-field callbacks set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock, re-reads only the item parts whose bits are set, and
 * pushes them through binding adapter functions. Four observable fields of the item (comment
 * availability, like state, comment count, like count) are watched through updateRegistration
 * slots 0-3, so their changes come back through onFieldChange. Button clicks go through small
 * Function0 wrappers around the listener; the alarm button uses a callback that reads the current
 * listener and item when it is clicked.
 */
package com.kakao.tv.sis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.tv.sis.BR;
import com.kakao.tv.sis.R;

import kotlin.Unit;

/**
 * Implements Function0.Listener so that the alarm callback built in the constructor can call back
 * into _internalCallbackInvoke.
 */
public class KtvSisViewholderHeaderBindingImpl extends KtvSisViewholderHeaderBinding  implements com.kakao.tv.sis.generated.callback.Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without a binding tag are found by id, and each id maps to its slot in the
        // bindings array (7-23). Slots 0-6 hold the root and the tagged views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.button_toggle, 7);
        sViewsWithIds.put(R.id.button_title_box, 8);
        sViewsWithIds.put(R.id.text_date, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.text_play_count, 11);
        sViewsWithIds.put(R.id.bari_top_section, 12);
        sViewsWithIds.put(R.id.container_action_buttons, 13);
        sViewsWithIds.put(R.id.text_synopsis, 14);
        sViewsWithIds.put(R.id.divider_program, 15);
        sViewsWithIds.put(R.id.container_links, 16);
        sViewsWithIds.put(R.id.image_channel, 17);
        sViewsWithIds.put(R.id.text_channel_name, 18);
        sViewsWithIds.put(R.id.button_channel, 19);
        sViewsWithIds.put(R.id.bari_channel, 20);
        sViewsWithIds.put(R.id.bari_header, 21);
        sViewsWithIds.put(R.id.guide_start, 22);
        sViewsWithIds.put(R.id.guide_end, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Built once in the constructor and bound only on a full rebind; it holds no listener itself,
     * so a new listener needs no rebind of the alarm button.
     */
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback4;
    /**
     * Wrappers are cached across rebinds, so each listener change only swaps the listener inside
     * them instead of allocating new ones.
     */
    @Nullable
    private Function0Impl mListenerOnClickLiveChatKotlinJvmFunctionsFunction0;
    @Nullable
    private Function0Impl1 mListenerOpenCommentKotlinJvmFunctionsFunction0;
    @Nullable
    private Function0Impl2 mListenerOnClickLikeKotlinJvmFunctionsFunction0;
    @Nullable
    private Function0Impl3 mListenerOnClickShareKotlinJvmFunctionsFunction0;
    // 0x1-0x8: observable item fields, 0x10: item, 0x20: listener, 0x40: invalidate all
    private long mDirtyFlags = -1L;

    /**
     * Resolves the 24 view slots from the inflated root and hands them to the private constructor.
     */
    public KtvSisViewholderHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private KtvSisViewholderHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable-field slots this binding may register, matching ids
        // 0-3 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.Barrier) bindings[20]
            , (androidx.constraintlayout.widget.Barrier) bindings[21]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (com.kakao.tv.player.widget.image.KTVImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            );
        // The tags were only needed to locate these views in mapBindings; they are cleared once
        // the slots are resolved.
        this.buttonAlarm.setTag(null);
        this.buttonChat.setTag(null);
        this.buttonComment.setTag(null);
        this.buttonLike.setTag(null);
        this.buttonShare.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback4 = new com.kakao.tv.sis.generated.callback.Function0(this, 1);
        // Replaces the initial all-ones flags with the full-rebind bit, so the first
        // executeBindings runs every block, including the one-time alarm click binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because bit 0x40 is in every mask that
                // executeBindings tests, which makes the other bits redundant.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare; a value of the wrong type fails
        // the cast with ClassCastException.
        if (BR.item == variableId) {
            setItem((com.kakao.tv.sis.bridge.viewer.list.SisListItem.Header) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.kakao.tv.sis.bridge.viewer.list.original.viewholder.SisHeaderViewHolder.Listener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.kakao.tv.sis.bridge.viewer.list.SisListItem.Header Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x10 is in every item mask, so a new item re-reads all item-derived values and
            // re-registers all four observable fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setListener(@Nullable com.kakao.tv.sis.bridge.viewer.list.original.viewholder.SisHeaderViewHolder.Listener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x20 only drives the click-wrapper block; the alarm callback reads mListener
            // when clicked instead.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is comment availability, 1
        // like, 2 comment count and 3 like count. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItemCommentIsAvailable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemLike((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeItemCommentCount((androidx.databinding.ObservableLong) object, fieldId);
            case 3 :
                return onChangeItemLikeCount((androidx.databinding.ObservableLong) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemCommentIsAvailable(androidx.databinding.ObservableBoolean ItemCommentIsAvailable, int fieldId) {
        // Observable primitives notify with BR._all, so only that id marks the field dirty;
        // returning true tells the caller that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemLike(androidx.databinding.ObservableBoolean ItemLike, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemCommentCount(androidx.databinding.ObservableLong ItemCommentCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemLikeCount(androidx.databinding.ObservableLong ItemLikeCount, int fieldId) {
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
        // Flags are copied and reset together under the lock. A change that arrives while the
        // views are being updated sets fresh bits and schedules another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the item or a field is null: zero ids and counts, false
        // booleans and a null title.
        int itemCommentTitleId = 0;
        androidx.databinding.ObservableBoolean itemCommentIsAvailable = null;
        java.lang.Integer badge = null;
        int itemLikeTitleId = 0;
        boolean itemVisibleChat = false;
        androidx.databinding.ObservableLong itemLikeCount = null;
        boolean boolItemCommentIsAvailable = false;
        int androidxDatabindingViewDataBindingSafeUnboxItemBadge = 0;
        long longItemCommentCount = 0;
        androidx.databinding.ObservableLong itemCommentCount = null;
        long longItemLikeCount = 0;
        com.kakao.tv.sis.bridge.viewer.list.SisListItem.Header item = mItem;
        androidx.databinding.ObservableBoolean itemLike = null;
        boolean boolItemLike = false;
        com.kakao.tv.sis.bridge.viewer.list.original.viewholder.SisHeaderViewHolder.Listener listener = mListener;
        java.lang.String itemTitle = null;
        Function0Impl listenerOnClickLiveChat = null;
        Function0Impl1 listenerOpenComment = null;
        Function0Impl2 listenerOnClickLike = null;
        Function0Impl3 listenerOnClickShare = null;

        // 0x5f covers the full rebind, a new item and the four field bits, so a listener-only
        // change (0x20) skips every item read.
        if ((dirtyFlags & 0x5fL) != 0) {


                // Example: when only the like count changes, onChangeItemLikeCount sets 0x8. Here
                // 0x8 & 0x58 is nonzero, so likeTitleId and likeCount are re-read, while the 0x50
                // title block is skipped.
                if ((dirtyFlags & 0x58L) != 0) {

                        if (item != null) {
                            // read item.likeTitleId
                            itemLikeTitleId = item.getLikeTitleId();
                            // read item.likeCount
                            itemLikeCount = item.getLikeCount();
                        }
                        // Runs even when item is null, moving slot 3 from the previous count
                        // object to the current one, or to none, so an old item's count stops
                        // triggering rebinds.
                        updateRegistration(3, itemLikeCount);

                        if (itemLikeCount != null) {
                            // read item.likeCount.get()
                            longItemLikeCount = itemLikeCount.get();
                        }
                }
                // Title, badge and chat visibility are plain values with no observer, so they
                // refresh only on a new item or a full rebind.
                if ((dirtyFlags & 0x50L) != 0) {

                        if (item != null) {
                            // read item.visibleChat
                            itemVisibleChat = item.getVisibleChat();
                            // read item.title
                            itemTitle = item.getTitle();
                            // read item.badge
                            badge = item.getBadge();
                        }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(item.badge)
                    androidxDatabindingViewDataBindingSafeUnboxItemBadge = androidx.databinding.ViewDataBinding.safeUnbox(badge);
                }
                if ((dirtyFlags & 0x51L) != 0) {

                        if (item != null) {
                            // read item.commentIsAvailable
                            itemCommentIsAvailable = item.getCommentIsAvailable();
                        }
                        // Slot 0 follows the current item's availability flag, so later toggles
                        // arrive through case 0 of onFieldChange.
                        updateRegistration(0, itemCommentIsAvailable);

                        if (itemCommentIsAvailable != null) {
                            // read item.commentIsAvailable.get()
                            boolItemCommentIsAvailable = itemCommentIsAvailable.get();
                        }
                }
                if ((dirtyFlags & 0x52L) != 0) {

                        if (item != null) {
                            // read item.like
                            itemLike = item.isLike();
                        }
                        updateRegistration(1, itemLike);

                        if (itemLike != null) {
                            // read item.like.get()
                            boolItemLike = itemLike.get();
                        }
                }
                if ((dirtyFlags & 0x54L) != 0) {

                        if (item != null) {
                            // read item.commentCount
                            itemCommentCount = item.getCommentCount();
                            // read item.commentTitleId
                            itemCommentTitleId = item.getCommentTitleId();
                        }
                        updateRegistration(2, itemCommentCount);

                        if (itemCommentCount != null) {
                            // read item.commentCount.get()
                            longItemCommentCount = itemCommentCount.get();
                        }
                }
        }
        // Runs on a new listener or a full rebind. With a null listener, all four wrapper locals
        // stay null and the buttons receive null click handlers.
        if ((dirtyFlags & 0x60L) != 0) {

            if (listener != null) {
                // read (listener::onClickLiveChat)
                if (mListenerOnClickLiveChatKotlinJvmFunctionsFunction0 == null) {
                    mListenerOnClickLiveChatKotlinJvmFunctionsFunction0 = new Function0Impl();
                }
                // setValue returns null for a null listener; otherwise it returns the same cached
                // wrapper, now holding this listener.
                listenerOnClickLiveChat = mListenerOnClickLiveChatKotlinJvmFunctionsFunction0.setValue(((com.kakao.tv.sis.bridge.viewer.list.original.viewholder.SisHeaderViewHolder.Listener)listener));
                // read (listener::openComment)
                if (mListenerOpenCommentKotlinJvmFunctionsFunction0 == null) {
                    mListenerOpenCommentKotlinJvmFunctionsFunction0 = new Function0Impl1();
                }
                listenerOpenComment = mListenerOpenCommentKotlinJvmFunctionsFunction0.setValue(((com.kakao.tv.sis.bridge.viewer.list.original.viewholder.SisHeaderViewHolder.Listener)listener));
                // read (listener::onClickLike)
                if (mListenerOnClickLikeKotlinJvmFunctionsFunction0 == null) {
                    mListenerOnClickLikeKotlinJvmFunctionsFunction0 = new Function0Impl2();
                }
                listenerOnClickLike = mListenerOnClickLikeKotlinJvmFunctionsFunction0.setValue(((com.kakao.tv.sis.bridge.viewer.list.original.viewholder.SisHeaderViewHolder.Listener)listener));
                // read (listener::onClickShare)
                if (mListenerOnClickShareKotlinJvmFunctionsFunction0 == null) {
                    mListenerOnClickShareKotlinJvmFunctionsFunction0 = new Function0Impl3();
                }
                listenerOnClickShare = mListenerOnClickShareKotlinJvmFunctionsFunction0.setValue(((com.kakao.tv.sis.bridge.viewer.list.original.viewholder.SisHeaderViewHolder.Listener)listener));
            }
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // bindAlarm receives the whole item rather than one field, so it reruns whenever the
            // item block runs.
            com.kakao.tv.sis.binding.ImageViewBindingAdaptersKt.bindAlarm(this.buttonAlarm, item);
            com.kakao.tv.sis.binding.ViewBindingAdaptersKt.bindVisible(this.buttonChat, itemVisibleChat);
            // The title is bound together with the unboxed badge and the ktv_title_badge_margin
            // dimension, read from the title view's resources.
            com.kakao.tv.sis.binding.TextViewBindingAdaptersKt.bindText(this.textTitle, itemTitle, androidxDatabindingViewDataBindingSafeUnboxItemBadge, this.textTitle.getResources().getDimension(R.dimen.ktv_title_badge_margin));
        }
        // Only the full-rebind bit reaches this block, so the alarm click is set once; mCallback4
        // reads the listener and item when clicked.
        if ((dirtyFlags & 0x40L) != 0) {

            com.kakao.tv.sis.binding.ViewBindingAdaptersKt.bindClick(this.buttonAlarm, mCallback4);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            com.kakao.tv.sis.binding.ViewBindingAdaptersKt.bindClick(this.buttonChat, listenerOnClickLiveChat);
            com.kakao.tv.sis.binding.ViewBindingAdaptersKt.bindClick(this.buttonComment, listenerOpenComment);
            com.kakao.tv.sis.binding.ViewBindingAdaptersKt.bindClick(this.buttonLike, listenerOnClickLike);
            com.kakao.tv.sis.binding.ViewBindingAdaptersKt.bindClick(this.buttonShare, listenerOnClickShare);
        }
        // Comment visibility and the comment count text use separate bits, so toggling
        // availability does not re-format the count.
        if ((dirtyFlags & 0x51L) != 0) {

            com.kakao.tv.sis.binding.ViewBindingAdaptersKt.bindVisible(this.buttonComment, boolItemCommentIsAvailable);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            com.kakao.tv.sis.binding.TextViewBindingAdaptersKt.shortFormText(this.buttonComment, longItemCommentCount, itemCommentTitleId);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // Only the like-state bit 0x2 (or an item or full rebind) reaches this; a like-count
            // change alone leaves it untouched.
            com.kakao.tv.sis.binding.TextViewBindingAdaptersKt.bindIsLike(this.buttonLike, boolItemLike);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            com.kakao.tv.sis.binding.TextViewBindingAdaptersKt.shortFormText(this.buttonLike, longItemLikeCount, itemLikeTitleId);
        }
    }
    /**
     * Reads mListener and mItem into locals when clicked, so the click uses whatever was last set
     * even if no rebind has run since.
     */
    @Override
    public final Unit _internalCallbackInvoke(int sourceId ) {
        // localize variables for thread safety
        // listener
        com.kakao.tv.sis.bridge.viewer.list.original.viewholder.SisHeaderViewHolder.Listener listener = mListener;
        // item
        com.kakao.tv.sis.bridge.viewer.list.SisListItem.Header item = mItem;

        boolean androidDatabindingLibraryAdaptersProcessAlarmListenerListenerNull = false;

        androidDatabindingLibraryAdaptersProcessAlarmListenerListenerNull = (listener) != (null);
        // A click with no listener does nothing; the item may be null and is passed on as is.
        if (androidDatabindingLibraryAdaptersProcessAlarmListenerListenerNull) {
            // listener.onClickAlarm(item)
            listener.onClickAlarm(item);
        }
        return null;
    }
    /**
     * Adapts the listener's onClickLiveChat into a Function0 for bindClick. One instance is cached
     * per binding, and its listener is replaced on each listener rebind.
     */
    public static class Function0Impl implements kotlin.jvm.functions.Function0<Unit> {
        private com.kakao.tv.sis.bridge.viewer.list.original.viewholder.SisHeaderViewHolder.Listener value;
        public Function0Impl setValue(com.kakao.tv.sis.bridge.viewer.list.original.viewholder.SisHeaderViewHolder.Listener value) {
            this.value = value;
            // Returning null for a null listener gives bindClick null instead of a wrapper whose
            // invoke would dereference null.
            return ((value) == null) ? null : this;
        }
        @Override
        public Unit invoke() {
            value.onClickLiveChat(); 
            return null;
        }
    }
    /**
     * Same pattern as Function0Impl, forwarding to openComment for the comment button.
     */
    public static class Function0Impl1 implements kotlin.jvm.functions.Function0<Unit> {
        private com.kakao.tv.sis.bridge.viewer.list.original.viewholder.SisHeaderViewHolder.Listener value;
        public Function0Impl1 setValue(com.kakao.tv.sis.bridge.viewer.list.original.viewholder.SisHeaderViewHolder.Listener value) {
            this.value = value;
            return ((value) == null) ? null : this;
        }
        @Override
        public Unit invoke() {
            value.openComment(); 
            return null;
        }
    }
    /**
     * Same pattern as Function0Impl, forwarding to onClickLike for the like button.
     */
    public static class Function0Impl2 implements kotlin.jvm.functions.Function0<Unit> {
        private com.kakao.tv.sis.bridge.viewer.list.original.viewholder.SisHeaderViewHolder.Listener value;
        public Function0Impl2 setValue(com.kakao.tv.sis.bridge.viewer.list.original.viewholder.SisHeaderViewHolder.Listener value) {
            this.value = value;
            return ((value) == null) ? null : this;
        }
        @Override
        public Unit invoke() {
            value.onClickLike(); 
            return null;
        }
    }
    /**
     * Same pattern as Function0Impl, forwarding to onClickShare for the share button.
     */
    public static class Function0Impl3 implements kotlin.jvm.functions.Function0<Unit> {
        private com.kakao.tv.sis.bridge.viewer.list.original.viewholder.SisHeaderViewHolder.Listener value;
        public Function0Impl3 setValue(com.kakao.tv.sis.bridge.viewer.list.original.viewholder.SisHeaderViewHolder.Listener value) {
            this.value = value;
            return ((value) == null) ? null : this;
        }
        @Override
        public Unit invoke() {
            value.onClickShare(); 
            return null;
        }
    }
}
