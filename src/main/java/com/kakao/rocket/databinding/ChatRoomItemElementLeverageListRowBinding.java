/*
 * Holds typed references to the views of one list-row layout so callers can fill them without
 * repeated lookups. Both inflate methods end in bind, and bind can also be called directly on a
 * view tree inflated elsewhere. bind looks up each required child by id in a fixed order and wraps
 * the nested thumbnail view in its own binding. It builds an instance only when every lookup has
 * succeeded, and otherwise throws with the first id it could not find. All fields are final and
 * set once in the private constructor, so an instance keeps pointing at the tree it was bound to.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ChatRoomItemElementLeverageListRowBinding implements ViewBinding {
    /**
     * The top of the inflated tree, which getRoot returns; it is private and reached only through
     * that method.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout contentContainer;

    @NonNull
    public final TextView leverageItemItlDesc;

    @NonNull
    public final TextView leverageItemItlTitle;

    @NonNull
    public final TextView leverageListviewRank;

    @NonNull
    public final FrameLayout leverageListviewRowImageFrame;

    @NonNull
    public final View leverageListviewVideoBackground;

    /**
     * This is the binding for the nested thumbnail view, not the raw view, so that view's own
     * children are reached through it.
     */
    @NonNull
    public final LayoutBubbleLeverageThumbnailImageBinding thumbnailLayout;

    private ChatRoomItemElementLeverageListRowBinding(@NonNull FrameLayout rootView,
            @NonNull RelativeLayout contentContainer, @NonNull TextView leverageItemItlDesc,
            @NonNull TextView leverageItemItlTitle, @NonNull TextView leverageListviewRank,
            @NonNull FrameLayout leverageListviewRowImageFrame, @NonNull View leverageListviewVideoBackground,
            @NonNull LayoutBubbleLeverageThumbnailImageBinding thumbnailLayout) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.leverageItemItlDesc = leverageItemItlDesc;
        this.leverageItemItlTitle = leverageItemItlTitle;
        this.leverageListviewRank = leverageListviewRank;
        this.leverageListviewRowImageFrame = leverageListviewRowImageFrame;
        this.leverageListviewVideoBackground = leverageListviewVideoBackground;
        this.thumbnailLayout = thumbnailLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatRoomItemElementLeverageListRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the returned root gets no layout params from a
        // parent and is not yet in any hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatRoomItemElementLeverageListRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is fixed at false even when attachToParent is true. The parent only supplies
        // layout params here, and the view is added separately below, so bind always receives the
        // layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.chat_room_item_element_leverage_list_row, parent, false);
        if (attachToParent) {
            // When attachToParent is true, a null parent fails here with a NullPointerException,
            // so a parent is required in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRoomItemElementLeverageListRowBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so a break leaves id holding the
        // missing view's id. The checks run in this fixed order: if both the title and the rank
        // were absent, the title's id would be reported.
        missingId: {
            id = R.id.content_container;
            RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.leverage_item_itl_desc;
            TextView leverageItemItlDesc = ViewBindings.findChildViewById(rootView, id);
            if (leverageItemItlDesc == null) {
                break missingId;
            }

            id = R.id.leverage_item_itl_title;
            TextView leverageItemItlTitle = ViewBindings.findChildViewById(rootView, id);
            if (leverageItemItlTitle == null) {
                break missingId;
            }

            id = R.id.leverage_listview_rank;
            TextView leverageListviewRank = ViewBindings.findChildViewById(rootView, id);
            if (leverageListviewRank == null) {
                break missingId;
            }

            id = R.id.leverage_listview_row_image_frame;
            FrameLayout leverageListviewRowImageFrame = ViewBindings.findChildViewById(rootView, id);
            if (leverageListviewRowImageFrame == null) {
                break missingId;
            }

            id = R.id.leverage_listview_video_background;
            View leverageListviewVideoBackground = ViewBindings.findChildViewById(rootView, id);
            if (leverageListviewVideoBackground == null) {
                break missingId;
            }

            id = R.id.thumbnail_layout;
            View thumbnailLayout = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailLayout == null) {
                break missingId;
            }
            // The thumbnail is found as a plain View and then passed to the nested binding's bind,
            // which does its own lookups inside it.
            LayoutBubbleLeverageThumbnailImageBinding binding_thumbnailLayout = LayoutBubbleLeverageThumbnailImageBinding.bind(thumbnailLayout);

            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new ChatRoomItemElementLeverageListRowBinding((FrameLayout) rootView, contentContainer,
                    leverageItemItlDesc, leverageItemItlTitle, leverageListviewRank, leverageListviewRowImageFrame,
                    leverageListviewVideoBackground, binding_thumbnailLayout);
        }
        // Reached only through a break; the numeric id is turned into its resource name so the
        // exception message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
