/*
 * Declares the one call the Hilt component uses to inject PostDetailViewModelV4.
 */
package com.kakao.rocket.post.ui;

public interface PostDetailActivityV4_GeneratedInjector {
    void injectPostDetailActivityV4(PostDetailActivityV4 postDetailActivityV4);
}
