/*
 * Declares the one call the Hilt component uses to inject PostListActivity.
 */
package com.kakao.rocket.post.ui;

public interface PostListActivity_GeneratedInjector {
    void injectPostListActivity(PostListActivity postListActivity);
}
