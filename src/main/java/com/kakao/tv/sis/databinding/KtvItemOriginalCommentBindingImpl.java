/*
 * Binds one comment row: the bound Comment fills the nickname, time and comment text, and hides
 * the thumbnail when the comment has no emoticon. It hides the text when that text is an empty
 * string. Setters store the item or owner, set a dirty bit and request a rebind, and
 * executeBindings later snapshots those bits and updates only the views that depend on them. The
 * text also takes the owner's link-time listener, so it is reapplied when either variable changes.
 * Clicking btnMore asks the owner, if one is set, to pop up the context menu for the current item.
 */
package com.kakao.tv.sis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.kakao.tv.sis.BR;
import com.kakao.tv.sis.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class KtvItemOriginalCommentBindingImpl extends KtvItemOriginalCommentBinding implements com.kakao.tv.sis.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get the fixed slots 6 and 7, after the
        // bound views in slots 0 to 5, making the 8 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTopLine, 6);
        sViewsWithIds.put(R.id.imageDot, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Made once in the constructor and attached to btnMore only on a full rebind, so later item or
     * owner changes never replace it.
     */
    private final android.view.View.OnClickListener mCallback9;

    public KtvItemOriginalCommentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns every slot's view, which the
        // private constructor casts to its expected type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private KtvItemOriginalCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (com.kakao.tv.player.widget.image.KTVImageView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags the layout used to mark bound views leaves those tags free for other
        // code once the views are found.
        this.btnMore.setTag(null);
        this.imageThumbnail.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textComment.setTag(null);
        this.textNickname.setTag(null);
        this.textTime.setTag(null);
        // Lets the binding be looked up again from the root view, for example when a recycled row
        // view is reused.
        setRootTag(root);
        // listeners
        mCallback9 = new com.kakao.tv.sis.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, so hasPendingBindings stays true until executeBindings
        // has run once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 is the full-rebind bit, and it lies inside the
                // masks 0x5 and 0x7, so the next pass sets every view and also attaches the click
                // listener.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id is ignored and reported by returning false.
        if (BR.item == variableId) {
            setItem((com.kakao.tv.sis.data.repository.Comment) variable);
        }
        else if (BR.owner == variableId) {
            setOwner((com.kakao.tv.sis.bridge.viewer.original.comment.CommentAdapter.Owner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.kakao.tv.sis.data.repository.Comment Item) {
        // Only records the new value; the views change later in executeBindings, which is where
        // the 0x1 bit is read.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setOwner(com.kakao.tv.sis.bridge.viewer.original.comment.CommentAdapter.Owner Owner) {
        // The 0x2 bit alone only reapplies the comment text with the new listener, since the owner
        // is not used for the other views.
        this.mOwner = Owner;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.owner);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.kakao.tv.sis.data.repository.Comment item = mItem;
        // owner != null
        boolean ownerJavaLangObjectNull = false;
        // owner
        com.kakao.tv.sis.bridge.viewer.original.comment.CommentAdapter.Owner owner = mOwner;



        ownerJavaLangObjectNull = (owner) != (null);
        if (ownerJavaLangObjectNull) {




            owner.popupCommentContextMenu(item);
        }
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits under the lock means a setter that runs during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // item
        com.kakao.tv.sis.data.repository.Comment item = mItem;
        // owner
        com.kakao.tv.sis.bridge.viewer.original.comment.CommentAdapter.Owner owner = mOwner;
        // item.user
        com.kakao.tv.sis.data.repository.User itemUser = null;
        // item.emoticon == null
        boolean itemEmoticonNull = false;
        // item.user.displayName
        java.lang.String itemUserDisplayName = null;
        // item.timestamp
        long itemTimestamp = 0L;
        // item.emoticon
        java.lang.String itemEmoticon = null;
        // item.text
        java.lang.String itemText = null;
        // item.emoticon == null ? GONE : VISIBLE
        int textEmoticonViewAndroidVisible = 0;
        // owner.linkTimeListener
        com.kakao.tv.sis.bridge.viewer.original.comment.LinkTimeListener ownerLinkTimeListener = null;
        // item.text.empty
        boolean itemTextEmpty = false;
        // item.text.empty ? GONE : VISIBLE
        int itemTextNullVISIBLEGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            // Masks 0x1 or 0x4: nickname, timestamp and emoticon depend only on the item, so an
            // owner-only change skips them.
            if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.user
                    itemUser = item.getUser();
                    // read item.emoticon
                    itemEmoticon = item.getEmoticon();
                    // read item.timestamp
                    itemTimestamp = item.getTimestamp();
                }


                if (itemUser != null) {
                    // read item.user.displayName
                    itemUserDisplayName = itemUser.getDisplayName();
                }


                // read item.emoticon == null
                itemEmoticonNull = itemEmoticon == null;
                // These higher bits go only into the local copy and record which branch was taken.
                if(itemEmoticonNull) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }


                // read item.emoticon == null ? GONE : VISIBLE
                textEmoticonViewAndroidVisible = ((itemEmoticonNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }


                // Read under the wider 0x7 mask because timeLinkText needs the text whenever the
                // owner changes as well.
                if (item != null) {
                    // read item.text
                    itemText = item.getText();
                }


                if (owner != null) {
                    // read owner.linkTimeListener
                    ownerLinkTimeListener = owner.getLinkTimeListener();
                }


                if ((dirtyFlags & 0x5L) != 0) {
                    // A null text leaves itemTextEmpty false and so stays VISIBLE; only an empty
                    // string hides the view.
                    if (itemText != null) {
                        // read item.text.empty
                        itemTextEmpty = itemText.isEmpty();
                    }
                    if(itemTextEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }


                    // read itemTextEmpty ? GONE : VISIBLE
                    itemTextNullVISIBLEGONE = ((itemTextEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        // True only after invalidateAll, which includes the first pass after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnMore.setOnClickListener(mCallback9);
        }
        // Example: setOwner alone gives 0x2, so this block is skipped and only timeLinkText runs
        // below; setItem gives 0x1 and runs both blocks.
        if ((dirtyFlags & 0x5L) != 0) {

            this.imageThumbnail.setVisibility(textEmoticonViewAndroidVisible);
            this.textComment.setVisibility(itemTextNullVISIBLEGONE);
            TextViewBindingAdapter.setText(this.textNickname, itemUserDisplayName);
            // When the item is null the timestamp stays 0L and the nickname stays null, and both
            // are still passed on.
            com.kakao.tv.sis.binding.TextViewBindingAdaptersKt.shortFormDate(this.textTime, itemTimestamp);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Gets the text and the listener in one call, so both are current whichever variable
            // changed.
            com.kakao.tv.sis.binding.TextViewBindingAdaptersKt.timeLinkText(this.textComment, itemText, ownerLinkTimeListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): owner
        flag 2 (0x4L): null
    flag mapping end*/
}
