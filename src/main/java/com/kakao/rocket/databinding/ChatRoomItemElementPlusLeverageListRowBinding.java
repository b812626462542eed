/*
 * Binds a ranked list-row layout with a FrameLayout root. It holds a content container, title,
 * description and rank text views, an image frame, a plain background view, and an included
 * thumbnail layout that gets its own binding. bind resolves these seven children one by one in a
 * fixed order and stops at the first one that is absent. Only after all are found does it cast the
 * root and build the instance. Both inflate factories end in bind, so a freshly inflated row and
 * an existing view are bound the same way.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatRoomItemElementPlusLeverageListRowBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RelativeLayout contentContainer;
    public final TextView leverageItemItlDesc;
    public final TextView leverageItemItlTitle;
    public final TextView leverageListviewRank;
    public final FrameLayout leverageListviewRowImageFrame;
    /**
     * Typed only as View, so widget-specific methods need a cast.
     */
    public final View leverageListviewVideoBackground;
    /**
     * Nested binding for the included thumbnail layout, built by
     * LayoutBubblePlusLeverageThumbnailImageBinding.bind during this class's bind.
     */
    public final LayoutBubblePlusLeverageThumbnailImageBinding thumbnailLayout;

    public static ChatRoomItemElementPlusLeverageListRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot true adds the root to parent after inflating, so a null parent is allowed only
     * with false.
     */
    public static ChatRoomItemElementPlusLeverageListRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.chat_room_item_element_plus_leverage_list_row, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private ChatRoomItemElementPlusLeverageListRowBinding(FrameLayout rootView, RelativeLayout contentContainer, TextView leverageItemItlDesc, TextView leverageItemItlTitle, TextView leverageListviewRank, FrameLayout leverageListviewRowImageFrame, View leverageListviewVideoBackground, LayoutBubblePlusLeverageThumbnailImageBinding thumbnailLayout) {
        super();
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.leverageItemItlDesc = leverageItemItlDesc;
        this.leverageItemItlTitle = leverageItemItlTitle;
        this.leverageListviewRank = leverageListviewRank;
        this.leverageListviewRowImageFrame = leverageListviewRowImageFrame;
        this.leverageListviewVideoBackground = leverageListviewVideoBackground;
        this.thumbnailLayout = thumbnailLayout;
    }

    public static com.kakao.rocket.databinding.ChatRoomItemElementPlusLeverageListRowBinding bind(View view) {
        // id is reassigned before every lookup so the exception after the nested checks names the
        // first missing child. For example, with content_container, both text views and the rank
        // present but the image frame missing, id is R.id.leverage_listview_row_image_frame when
        // control reaches the throw.
        int id = R.id.content_container;
        RelativeLayout contentContainer = (RelativeLayout)ViewBindings.findChildViewById(view, R.id.content_container);
        if (contentContainer != null) {
            id = R.id.leverage_item_itl_desc;
            TextView leverageItemItlDesc = (TextView)ViewBindings.findChildViewById(view, R.id.leverage_item_itl_desc);
            if (leverageItemItlDesc != null) {
                id = R.id.leverage_item_itl_title;
                TextView leverageItemItlTitle = (TextView)ViewBindings.findChildViewById(view, R.id.leverage_item_itl_title);
                if (leverageItemItlTitle != null) {
                    id = R.id.leverage_listview_rank;
                    TextView leverageListviewRank = (TextView)ViewBindings.findChildViewById(view, R.id.leverage_listview_rank);
                    if (leverageListviewRank != null) {
                        id = R.id.leverage_listview_row_image_frame;
                        FrameLayout leverageListviewRowImageFrame = (FrameLayout)ViewBindings.findChildViewById(view, R.id.leverage_listview_row_image_frame);
                        if (leverageListviewRowImageFrame != null) {
                            id = R.id.leverage_listview_video_background;
                            View leverageListviewVideoBackground = ViewBindings.findChildViewById(view, R.id.leverage_listview_video_background);
                            if (leverageListviewVideoBackground != null) {
                                id = R.id.thumbnail_layout;
                                View thumbnailLayout = ViewBindings.findChildViewById(view, R.id.thumbnail_layout);
                                if (thumbnailLayout != null) {
                                    // The thumbnail is bound only after every other child is
                                    // found, so its nested bind runs last and anything it throws
                                    // propagates out of this method.
                                    LayoutBubblePlusLeverageThumbnailImageBinding thumbnailBinding = LayoutBubblePlusLeverageThumbnailImageBinding.bind(thumbnailLayout);
                                    // The root is cast to FrameLayout only at this point, so a
                                    // wrong root type surfaces as ClassCastException after every
                                    // child lookup has succeeded.
                                    return new com.kakao.rocket.databinding.ChatRoomItemElementPlusLeverageListRowBinding((FrameLayout)view, contentContainer, leverageItemItlDesc, leverageItemItlTitle, leverageListviewRank, leverageListviewRowImageFrame, leverageListviewVideoBackground, thumbnailBinding);
                                }
                            }
                        }
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
