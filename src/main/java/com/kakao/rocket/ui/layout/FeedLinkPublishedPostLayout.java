/*
 * Published-post feed row for link posts, built the same way as the draft variant. The parent
 * binds the common post views, then the scrap holder gets a LinkObjectLayout for the first media
 * item, or is hidden when media is empty. When the row leaves the screen, doPlayerPause runs; it
 * releases a player only if the held object layout is the TV-player type.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.view.View;

import com.kakao.rocket.R;
import com.kakao.rocket.application.ApplicationHelper;
import com.kakao.rocket.databinding.FeedActivityItemBinding;
import com.kakao.rocket.model.Link;
import com.kakao.rocket.model.PostItemType;
import com.kakao.rocket.model.PublishedPost;

import org.greenrobot.eventbus.EventBus;

public class FeedLinkPublishedPostLayout extends FeedPublishedPostLayout {

    private AbsLayout objectLayout;

    public FeedLinkPublishedPostLayout(Activity activity) {
        super(activity);
        V.llScrapHolder.setVisibility(View.VISIBLE);
        feedItemType = PostItemType.link;
    }

    @Override
    public void bind(PublishedPost post) {
        super.bind(post);
        // Empty media hides and clears the holder and returns before any accessibility text is
        // set. media itself must be non-null.
        if (post.media.isEmpty()) {
            V.llScrapHolder.removeAllViews();
            V.llScrapHolder.setOnClickListener(null);
            V.llScrapHolder.setVisibility(View.GONE);
            return;
        }

        Link link = (Link) post.media.get(0);
        // The holder is cleared first because rows are reused, so the old listener and old object
        // view do not remain from the previous post.
        V.llScrapHolder.setOnClickListener(null);
        V.llScrapHolder.removeAllViews();
        V.llScrapHolder.setVisibility(View.VISIBLE);

        LinkObjectLayout linkObjectLayout = new LinkObjectLayout(getActivity());
        objectLayout = linkObjectLayout;
        linkObjectLayout.bind(link);
        V.llScrapHolder.addView(objectLayout.getView());
        V.llScrapHolder.setOnClickListener(
                v -> EventBus.getDefault().post(new LinkClicked(post.id))
        );

        if (ApplicationHelper.isAccessibilityEnabled()) {
            setLinkContentDescription(link);
        }
    }

    @Override
    public void doPlayerPause() {
        // releaseDirect(true) is reached only when objectLayout is the TV-player layout; other
        // object layouts are left untouched.
        if (objectLayout instanceof KakaoTVObjectLayout) {
            ((KakaoTVObjectLayout) objectLayout).releaseDirect(true);
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();

        // Runs after the parent clears the visibility flag and logs, so every move off screen also
        // goes through the player release check.
        doPlayerPause();
    }

    public void setLinkContentDescription(Link link) {
        StringBuilder desc = new StringBuilder();
        // An empty image list adds no image label here. The built text goes to the parent's
        // setContentDescription as the extra part, which is spoken after the post content and
        // before the counts.
        if (link.images != null && link.images.size() > 0) {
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
