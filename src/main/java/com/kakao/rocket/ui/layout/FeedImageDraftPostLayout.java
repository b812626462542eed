/*
 * Feed row for image drafts. The base bind fills text and settings, then FeedImageObject draws the
 * collage. With accessibility on, the description is rebuilt with an image-count preview. Tapping
 * an image posts a DraftFeedImageClickEvent with the stored post's id and the tapped position, so
 * it reflects the latest bind.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;

import com.kakao.rocket.R;
import com.kakao.rocket.application.ApplicationHelper;
import com.kakao.rocket.model.DraftPost;
import com.kakao.rocket.model.PostItemType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.squareup.phrase.Phrase;

public class FeedImageDraftPostLayout extends FeedDraftPostLayout {

    FeedImageObject feedImageObject;

    @Override
    public void bind(DraftPost post) {
        super.bind(post);

        if (feedImageObject != null) {
            feedImageObject.updateImage(post);
        }

        if (ApplicationHelper.isAccessibilityEnabled()) {
            // A null media list counts as zero images in the spoken description.
            setImageContentDescription(post.media == null ? 0 : post.media.size());
        }
    }

    public FeedImageDraftPostLayout(Activity activity) {
        super(activity);

        // The click consumer is set right after creation and before any bind. This order matters
        // because FeedImageObject hands the consumer to its adapter only when the collage is first
        // shown.
        feedImageObject = new FeedImageObject(activity, getView());
        feedImageObject.setOnImageClicked(position -> {
            EventBus.getDefault().post(new DraftFeedImageClickEvent(post.id, position));
            if (feedItemType == PostItemType.video || feedItemType == PostItemType.link) {
                doPlayerPause();
            }
        });

        feedItemType = PostItemType.image;
    }

    public void setImageContentDescription(int imageCount) {
        String desc = Phrase.from(getContext(), R.string.feed_desc_image)
                .put("num", imageCount)
                .format().toString();
        setContentDescription(desc);
    }

    public static class DraftFeedImageClickEvent {
        public final int postId;
        public final int position;

        public DraftFeedImageClickEvent(int postId, int position) {
            this.postId = postId;
            this.position = position;
        }
    }
}
