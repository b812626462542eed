/*
 * One row of an item list, built from an LItem into either the first-item layout or the horizontal
 * layout, chosen by isFirstItem. The row's layout holds two ViewStubs that a thumbnail piece and a
 * title/description piece fill in place. The row is kept when at least one of them builds. For the
 * first row, a big icon is shown when the thumbnail exists, with an image set from its live or
 * play state, and the title is styled with white; other rows use black. Taps post the item's link
 * when it has one.
 */
package com.kakao.rocket.ui.chat.leverage;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.kakao.rocket.R;
import com.kakao.rocket.chat.attachment.leverage.LItem;
import com.kakao.rocket.chat.attachment.leverage.LLink;
import com.kakao.rocket.chat.attachment.leverage.LeverageInfo;
import com.kakao.rocket.databinding.ChatLeverageItemFirstLayoutBinding;
import com.kakao.rocket.databinding.ChatLeverageItemHorizontalLayoutBinding;

public class LItemView extends LBaseView<ViewBinding> {
    private LItem item;
    private LLink link;
    private boolean isFirstItem;
    private LBaseView thumbnailView;
    private LBaseView titleDescriptionView;

    public LItemView(Context context, ViewStub viewStub, LItem item, boolean isFirstItem) {
        super(context, viewStub);
        this.item = item;
        this.isFirstItem = isFirstItem;
        if (item != null) {
            this.link = item.getLink();
        }
    }

    @Override
    public ViewBinding createViewBinding(View view) {
        ViewBinding itemViewBinding;
        // This must match getLayoutResource(): each binding class fits only its own layout, so
        // both methods branch on the same flag.
        if (isFirstItem) {
            itemViewBinding = ChatLeverageItemFirstLayoutBinding.bind(view);
        } else {
            itemViewBinding = ChatLeverageItemHorizontalLayoutBinding.bind(view);
        }

        return itemViewBinding;
    }

    @Override
    protected int getLayoutResource() {
        int resource;
        if (isFirstItem) {
            resource = R.layout.chat_leverage_item_first_layout;
        } else {
            resource = R.layout.chat_leverage_item_horizontal_layout;
        }

        return resource;
    }

    @Override
    protected LLink getLink() {
        return link;
    }

    @Override
    protected boolean isValid() {
        return item != null;
    }

    @Override
    protected boolean onBuildChildren(View view) {
        // Stubs are looked up by id on the inflated layout, whichever of the two layouts was
        // chosen.
        ViewStub thumbnailStub = (ViewStub) binding.getRoot().findViewById(R.id.thumbnail_stub);
        ViewStub titleDescriptionStub = (ViewStub) binding.getRoot().findViewById(R.id.title_description_stub);

        boolean result = true;
        // The thumbnail piece receives the whole LItem plus a type naming which row layout it sits
        // in.
        thumbnailView = new LThumbnailView(context, thumbnailStub, item, isFirstItem ? LThumbnailView.ThumbnailType.ITEM_LIST_FIRST : LThumbnailView.ThumbnailType.ITEM_LIST_HOR);
        // When the stub was found, the thumbnail takes the stub's place in the stub's parent
        // instead of being appended to view.
        if (thumbnailView.build((ViewGroup) view) == null) {
            result = false;
            thumbnailView.release();
            thumbnailView = null;
        }

        titleDescriptionView = new LTitleDescriptionView(context, titleDescriptionStub, item.getTitleDescription());
        if (titleDescriptionView.build((ViewGroup) view) == null) {
            result = false;
            titleDescriptionView.release();
            titleDescriptionView = null;
        }
        else if (isFirstItem) {
            ImageView bigIcon = (ImageView) binding.getRoot().findViewById(R.id.big_icon);
            // Live takes precedence over play time; a thumbnail with neither still makes the icon
            // visible, with no image set here.
            if (item.getThumbnail() != null) {
                if (item.getThumbnail().isLive()) {
                    bigIcon.setImageResource(R.drawable.icon_chat_thumb_live);
                } else if (item.getThumbnail().getPlayTime() > 0) {
                    bigIcon.setImageResource(R.drawable.icon_chat_thumb_play);
                }
                bigIcon.setVisibility(View.VISIBLE);
            }
            ((LTitleDescriptionView)titleDescriptionView).setTitleTextInfo(Color.WHITE, 2);
        }
        else {
            ((LTitleDescriptionView)titleDescriptionView).setTitleTextInfo(Color.BLACK, 2);
        }

        // This amounts to "at least one child built": if both failed, result is false and the row
        // is dropped.
        return thumbnailView != null || titleDescriptionView != null ? true : result;
    }

    @Override
    public void updateView(LeverageInfo leverageInfo) {
        // Either child may be null here after failing in onBuildChildren().
        if (thumbnailView != null) {
            thumbnailView.updateView(leverageInfo);
        }

        if (titleDescriptionView != null) {
            titleDescriptionView.updateView(leverageInfo);
        }
    }

    @Override
    public void release() {

    }
}
