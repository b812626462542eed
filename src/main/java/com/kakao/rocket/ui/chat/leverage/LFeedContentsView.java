/*
 * Lays out a feed-style leverage attachment inside a supplied root. buildLayout() builds the
 * thumbnail, profile, title/description and button list in that order, appends each to the root,
 * and drops any piece whose build() returns null. updateView() then pushes the LeverageInfo given
 * at construction to every piece that survived. unBind() clears the root and releases the pieces.
 * buildLayout() must come before updateView(), which does nothing for pieces that were never
 * built.
 */
package com.kakao.rocket.ui.chat.leverage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kakao.rocket.chat.attachment.leverage.FeedContents;
import com.kakao.rocket.chat.attachment.leverage.LeverageContents;
import com.kakao.rocket.chat.attachment.leverage.LeverageInfo;
import com.kakao.rocket.util.MetricsUtils;

public class LFeedContentsView implements LeverageContentsView {
    private Context context;
    private FeedContents feedContents;
    /**
     * Passed to each piece on updateView(); the ViewGroup argument of updateView() is not used for
     * this.
     */
    private LeverageInfo leverageInfo;

    private LBaseView profileView;
    private LBaseView thumbnailView;
    private LBaseView titleDescriptionView;
    private LBaseView buttonListView;


    public LFeedContentsView(Context context, FeedContents feedContents, LeverageInfo leverageInfo) {
        this.context = context;
        this.feedContents = feedContents;
        this.leverageInfo = leverageInfo;
    }

    /**
     * Casts to LinearLayout.LayoutParams, so the root passed to buildLayout() must be a
     * LinearLayout for the inflated pieces to carry those params. Values are in dp: 10 becomes
     * MetricsUtils.dipToPixel(10) pixels.
     */
    private void setMargin(View view, float left, float top, float right, float bottom) {
        ((LinearLayout.LayoutParams) view.getLayoutParams()).leftMargin = MetricsUtils.dipToPixel(left);
        ((LinearLayout.LayoutParams) view.getLayoutParams()).topMargin = MetricsUtils.dipToPixel(top);
        ((LinearLayout.LayoutParams) view.getLayoutParams()).rightMargin = MetricsUtils.dipToPixel(right);
        ((LinearLayout.LayoutParams) view.getLayoutParams()).bottomMargin = MetricsUtils.dipToPixel(bottom);
    }

    @Override
    public void buildLayout(ViewGroup contentsViewRoot) {
        // Only bottom padding is set here, 11dp; horizontal spacing comes from the per-piece
        // margins below.
        contentsViewRoot.setPadding(0, 0, 0, MetricsUtils.dipToPixel(11));

        // The thumbnail is built first and is the only piece that gets no margin.
        thumbnailView = new LThumbnailView(context, null, feedContents.getThumbnailItems(), LThumbnailView.ThumbnailType.FEED);
        View view = thumbnailView.build(contentsViewRoot);
        if (view == null) {
            thumbnailView.release();
            thumbnailView = null;
        }

        profileView = new LProfileView(context, null, feedContents.getProfile());
        view = profileView.build(contentsViewRoot);
        if (view != null) {
            // 10dp on both sides and 8dp above separate the profile from the thumbnail.
            setMargin(view, 10, 8, 10, 0);
        } else {
            profileView.release();
            profileView = null;
        }

        titleDescriptionView = new LTitleDescriptionView(context, null, feedContents.getTextItem());
        view = titleDescriptionView.build(contentsViewRoot);
        if (view != null) {
            setMargin(view, 10, 10, 10, 0);
        } else {
            titleDescriptionView.release();
            titleDescriptionView = null;
        }

        // Button items come from the feed; LButtonListView keeps at most two of them.
        buttonListView = new LButtonListView(context, null, feedContents.getButtonListType(), feedContents.getButtonItems());
        view = buttonListView.build(contentsViewRoot);
        if (view != null) {
            setMargin(view, 10, 15, 10, 0);
        } else {
            buttonListView.release();
            buttonListView = null;
        }
    }

    @Override
    public LeverageContents getLeverageContents() {
        return feedContents;
    }

    @Override
    public void unBind(ViewGroup contentsViewRoot) {
        // Views are removed before the pieces are released, and each field is nulled so a later
        // updateView() skips them.
        contentsViewRoot.removeAllViews();

        if (thumbnailView != null) {
            thumbnailView.release();
            thumbnailView = null;
        }

        if (profileView != null) {
            profileView.release();
            profileView = null;
        }

        if (titleDescriptionView != null) {
            titleDescriptionView.release();
            titleDescriptionView = null;
        }

        if (buttonListView != null) {
            buttonListView.release();
            buttonListView = null;
        }
    }

    @Override
    public void updateView(ViewGroup contentsViewRoot) {
        if (thumbnailView != null) {
            thumbnailView.updateView(leverageInfo);
        }

        if (profileView != null) {
            profileView.updateView(leverageInfo);
        }

        if (titleDescriptionView != null) {
            titleDescriptionView.updateView(leverageInfo);
        }

        if (buttonListView != null) {
            buttonListView.updateView(leverageInfo);
        }
    }
}
