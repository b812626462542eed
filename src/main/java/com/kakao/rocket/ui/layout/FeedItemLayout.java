/*
 * Base for feed rows: it holds the bound post, the row's item type and a visibility flag, and
 * declares bind for subclasses to fill. It also carries shared content line limits and the
 * link-click event.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;

import com.kakao.rocket.log.Logger;
import com.kakao.rocket.model.Post;
import com.kakao.rocket.model.PostItemType;

import androidx.viewbinding.ViewBinding;

public abstract class FeedItemLayout<P extends Post, VDB extends ViewBinding> extends AbsLayout<VDB> {

    P post;

    public FeedItemLayout(Activity activity) {
        super(activity);
    }

    public abstract void bind(P post);

    PostItemType feedItemType;

    private boolean isVisible = false;

    public boolean isVisible() {
        return this.isVisible;
    }

    /**
     * Logs feedItemType and post.id, so a subclass must set the type in its constructor and a post
     * must be bound before this method or onVisible runs.
     */
    public void onInvisible() {
        isVisible = false;

        Logger.d(feedItemType.name() + ", id : " + post.id);
    }

    public void onVisible() {
        isVisible = true;

        Logger.d(feedItemType.name() + ", id : " + post.id);
    }

    public static final int MAXLINE_FEED_POST_ONLY_TEXT = 14;
    public static final int MAXLINE_FEED_POST_WITH_OBJECT = 4;
    public static final int MAXLINE_FEED_POST_WITH_EMOTICON = 8;
    public static final int FEED_CONTENT_MAX_LINE = 10000;

    public static class LinkClicked {
        public final int postId;

        public LinkClicked(int postId) {
            this.postId = postId;
        }
    }
}
