/*
 * Feed row for a draft video post that puts an inline video player for the post's first media item
 * into the scrap holder. Binding keeps the existing player when the video key is the same, so a
 * rebind for the same video does not restart playback. Otherwise the holder is cleared and a new
 * player is built. doPlayerPause lets the owner stop playback, for example when the row scrolls
 * away.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.view.View;

import com.kakao.rocket.R;
import com.kakao.rocket.application.ApplicationHelper;
import com.kakao.rocket.databinding.FeedDraftPostItemBinding;
import com.kakao.rocket.model.DraftPost;
import com.kakao.rocket.model.PostItemType;
import com.kakao.rocket.model.Video;

import org.apache.commons.lang3.StringUtils;

public class FeedVideoDraftPostLayout extends FeedDraftPostLayout {
    /**
     * Current player inside llScrapHolder, or null when there is none. Only addKakaoTvView assigns
     * a player, so the casts below rely on it always being a KakaoTVObjectLayout.
     */
    private AbsLayout objectLayout;

    public FeedVideoDraftPostLayout(Activity activity) {
        super(activity);
        getViewBinding().llScrapHolder.setVisibility(View.VISIBLE);
        feedItemType = PostItemType.video;
    }

    @Override
    public void bind(final DraftPost draftPost) {

        super.bind(draftPost);

        // With no media, the holder is emptied and hidden and the player reference is dropped, so
        // a later bind with media builds a fresh player.
        if (draftPost.media.isEmpty()) {
            getViewBinding().llScrapHolder.removeAllViews();
            getViewBinding().llScrapHolder.setOnClickListener(null);
            getViewBinding().llScrapHolder.setVisibility(View.GONE);
            objectLayout = null;
            return;
        }
        getViewBinding().llScrapHolder.setVisibility(View.VISIBLE);

        // The play URL is the player's video key. A match means the same video, so the player is
        // kept and only its title is refreshed.
        KakaoTVObjectLayout layout = (KakaoTVObjectLayout) objectLayout;
        String prevPlayUrl = layout != null ? layout.getVideoKey() : "";
        if (StringUtils.equals(((Video) draftPost.media.get(0)).getPlayUrl(), prevPlayUrl)) {
            layout.reuse(draftPost.title);
        } else {
            getViewBinding().llScrapHolder.setOnClickListener(null);
            getViewBinding().llScrapHolder.removeAllViews();
            addKakaoTvView(draftPost);
        }

        // The content description for screen readers is set only while accessibility is on.
        if (ApplicationHelper.isAccessibilityEnabled()) {
            setVideoContentDescription();
        }
    }

    public void setVideoContentDescription() {
        setContentDescription(getActivity().getString(R.string.feed_desc_video));
    }

    private void addKakaoTvView(final DraftPost draft) {
        Video video = (Video) draft.media.get(0);
        objectLayout = new KakaoTVObjectLayout(getActivity(), video.getName(), video.toPlayInfo(), KakaoTVObjectLayout.KAKAOTV_TYPE.FEED, draft.authorProfileId);
        getViewBinding().llScrapHolder.addView(objectLayout.getView());
    }

    @Override
    public void doPlayerPause() {
        // The instanceof check also handles a null player, so a call is harmless after an
        // empty-media bind.
        if (objectLayout instanceof KakaoTVObjectLayout) {
            ((KakaoTVObjectLayout) objectLayout).releaseDirect(true);
        }
    }
}
