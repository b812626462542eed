/*
 * Draft-post feed row for link posts. After the parent's draft binding, it fills the scrap holder
 * with a new LinkObjectLayout built from the first media item, or hides the holder when there is
 * no media. A tap on the holder posts a LinkClicked event with the draft's id. With accessibility
 * on, the link's image label, title and description are joined into one content description.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.view.View;

import com.kakao.rocket.R;
import com.kakao.rocket.application.ApplicationHelper;
import com.kakao.rocket.databinding.FeedDraftPostItemBinding;
import com.kakao.rocket.model.DraftPost;
import com.kakao.rocket.model.Link;
import com.kakao.rocket.model.PostItemType;
import com.kakao.rocket.model.UnpublishedPost;

import org.greenrobot.eventbus.EventBus;

public class FeedLinkDraftPostLayout extends FeedDraftPostLayout {

    private AbsLayout objectLayout;

    public FeedLinkDraftPostLayout(Activity activity) {
        super(activity);
        V.llScrapHolder.setVisibility(View.VISIBLE);
        feedItemType = PostItemType.link;
    }

    @Override
    public void bind(DraftPost post) {
        super.bind(post);

        // media must be non-null. An empty list clears and hides the holder and returns before any
        // accessibility text is set.
        if (post.media.isEmpty()) {
            V.llScrapHolder.removeAllViews();
            V.llScrapHolder.setOnClickListener(null);
            V.llScrapHolder.setVisibility(View.GONE);
            return;
        }

        // The first media item is cast to Link, so any other media type in that slot throws
        // ClassCastException.
        Link link = (Link) post.media.get(0);

        // Rows are rebound, so the previous post's listener and child views are cleared before a
        // fresh object layout is added.
        V.llScrapHolder.setOnClickListener(null);
        V.llScrapHolder.removeAllViews();
        V.llScrapHolder.setVisibility(View.VISIBLE);

        LinkObjectLayout linkObjectLayout = new LinkObjectLayout(getActivity());
        objectLayout = linkObjectLayout;
        linkObjectLayout.bind(link);

        V.llScrapHolder.addView(objectLayout.getView());
        V.llScrapHolder.setOnClickListener(
                v -> EventBus.getDefault().post(new LinkClicked(post.id)));

        if (ApplicationHelper.isAccessibilityEnabled()) {
            setLinkContentDescription(link);
        }
    }

    private void addKakaoTvView(UnpublishedPost post) {
        Link link = (Link) post.media.get(0);

        objectLayout = new KakaoTVObjectLayout(getActivity(), link.getSelectedImage().getUrl());
        V.llScrapHolder.addView(objectLayout.getView());
    }

    public void setLinkContentDescription(Link link) {
        StringBuilder desc = new StringBuilder();
        // Any non-null image list, even an empty one, adds the image label. Each part ends with a
        // newline, in the order label, title, description.
        if (link.images != null) {
            desc.append(getActivity().getString(R.string.feed_desc_link_image))
                    .append("\n");
        }

        if (link.title != null) {
            desc.append(link.title)
                    .append("\n");
        }

        if (link.description != null) {
            desc.append(link.description)
                    .append("\n");
        }

        setContentDescription(desc.toString());
    }

    public void setVideoContentDescription() {
        setContentDescription(getActivity().getString(R.string.feed_desc_video));
    }
}
