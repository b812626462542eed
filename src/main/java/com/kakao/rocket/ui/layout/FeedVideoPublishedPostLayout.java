/*
 * Feed row for a published video post that shows an inline video player for the post's first media
 * item in the scrap holder. Each bind either reuses the current player, when its video key matches
 * the first item's play URL, or clears the holder and builds a new player. Playback is released
 * through doPlayerPause when the media is empty and when the row becomes invisible.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.view.View;

import com.kakao.rocket.R;
import com.kakao.rocket.application.ApplicationHelper;
import com.kakao.rocket.databinding.FeedActivityItemBinding;
import com.kakao.rocket.model.PostItemType;
import com.kakao.rocket.model.PublishedPost;
import com.kakao.rocket.model.Video;

import org.apache.commons.lang3.StringUtils;

public class FeedVideoPublishedPostLayout extends FeedPublishedPostLayout {
    /**
     * Player currently placed in llScrapHolder, or null. Only addKakaoTvView assigns it, and
     * always with a KakaoTVObjectLayout.
     */
    private AbsLayout objectLayout;

    @Override
    public void bind(final PublishedPost publishedPost) {
        super.bind(publishedPost);

        // With no media, the holder is emptied, loses its click listener and is hidden, the old
        // player is released and dropped, and no player is built.
        if (publishedPost.media.isEmpty()) {
            getViewBinding().llScrapHolder.removeAllViews();
            getViewBinding().llScrapHolder.setOnClickListener(null);
            getViewBinding().llScrapHolder.setVisibility(View.GONE);
            doPlayerPause();
            objectLayout = null;
            return;
        }
        getViewBinding().llScrapHolder.setVisibility(View.VISIBLE);

        // Reusing the player on a matching play URL keeps playback state across rebinds of the
        // same post, and only the title changes.
        KakaoTVObjectLayout layout = (KakaoTVObjectLayout) objectLayout;
        String prevPlayUrl = layout != null ? layout.getVideoKey() : "";
        if (StringUtils.equals(((Video) publishedPost.media.get(0)).getPlayUrl(), prevPlayUrl)) {
            layout.reuse(publishedPost.title);
        } else {
            // The click listener and child views are cleared before the new player is added, so
            // only one player view sits in the holder.
            getViewBinding().llScrapHolder.setOnClickListener(null);
            getViewBinding().llScrapHolder.removeAllViews();
            addKakaoTvView(publishedPost);
        }

        if (ApplicationHelper.isAccessibilityEnabled()) {
            setVideoContentDescription();
        }
    }

    public void setVideoContentDescription() {
        setContentDescription(getActivity().getString(R.string.feed_desc_video));
    }

    /**
     * The holder starts visible, and bind hides it again for posts without media.
     */
    public FeedVideoPublishedPostLayout(Activity activity) {
        super(activity);
        getViewBinding().llScrapHolder.setVisibility(View.VISIBLE);
        feedItemType = PostItemType.video;
    }

    private void addKakaoTvView(final PublishedPost post) {
        Video video = (Video) post.media.get(0);
        objectLayout = new KakaoTVObjectLayout(getActivity(), video.getName(), video.toPlayInfo(), KakaoTVObjectLayout.KAKAOTV_TYPE.FEED, post.authorProfileId);
        getViewBinding().llScrapHolder.addView(objectLayout.getView());
    }

    /**
     * The player is released directly; the true argument marks the release as coming from lost
     * audio focus, the same path the audio receiver takes.
     */
    @Override
    public void doPlayerPause() {
        if (objectLayout instanceof KakaoTVObjectLayout) {
            ((KakaoTVObjectLayout) objectLayout).releaseDirect(true);
        }
    }

    /**
     * Playback is stopped whenever the row leaves view, after the base class has handled
     * visibility.
     */
    @Override
    public void onInvisible() {
        super.onInvisible();
        doPlayerPause();
    }
}
