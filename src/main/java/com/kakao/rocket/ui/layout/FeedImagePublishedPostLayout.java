/*
 * Shows a published feed post with images: it reuses the parent's published-post binding, then
 * hands the post to a FeedImageObject to draw the images. When accessibility is on, it adds an
 * image-count phrase to the spoken description. A tap on an image is posted on the EventBus as a
 * PublishedFeedImageClickEvent that carries the post id and the tapped position.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;

import com.kakao.rocket.R;
import com.kakao.rocket.application.ApplicationHelper;
import com.kakao.rocket.model.PostItemType;
import com.kakao.rocket.model.PublishedPost;

import org.greenrobot.eventbus.EventBus;

import com.squareup.phrase.Phrase;

public class FeedImagePublishedPostLayout extends FeedPublishedPostLayout {

    FeedImageObject feedImageObject;

    public FeedImagePublishedPostLayout(Activity activity) {
        super(activity);

        // The image object is built over the root view from the parent. The click lambda reads the
        // post field at tap time, so it reports whichever post is bound at that moment.
        feedImageObject = new FeedImageObject(activity, getView());
        feedImageObject.setOnImageClicked(
                position -> EventBus.getDefault().post(new PublishedFeedImageClickEvent(post.id, position)));

        feedItemType = PostItemType.image;
    }

    @Override
    public void bind(PublishedPost post) {
        super.bind(post);

        if (feedImageObject != null) {
            feedImageObject.updateImage(post);
        }

        if (ApplicationHelper.isAccessibilityEnabled()) {
            // A null media list counts as zero images, so the spoken phrase still gets a number.
            int numOfImages = (post.media == null ? 0 : post.media.size());
            setImageContentDescription(numOfImages);
        }
    }

    public void setImageContentDescription(int numOfImages) {
        CharSequence contentDesc = Phrase.from(getContext(), R.string.feed_desc_image)
                .put("num", numOfImages)
                .format();
        setContentDescription(contentDesc.toString());
    }

    public static class PublishedFeedImageClickEvent {

        public final int postId;
        public final int position;

        public PublishedFeedImageClickEvent(int postId, int position) {
            this.postId = postId;
            this.position = position;
        }
    }
}
