/*
 * Adapts the delegate factory to the PostDetailViewModelV4.Factory interface, so callers pass ids
 * and a post and receive a view model. Both static methods wrap a new adapter in an instance
 * provider; they differ only in the provider type returned.
 */
package com.kakao.rocket.post.ui;

import com.kakao.rocket.model.PublishedPost;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PostDetailViewModelV4_Factory_Impl implements PostDetailViewModelV4.Factory {
    private final PostDetailViewModelV4_Factory delegateFactory;

    PostDetailViewModelV4_Factory_Impl(PostDetailViewModelV4_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public PostDetailViewModelV4 create(long plusFriendId, int postId, PublishedPost post) {
        // Forwards the arguments unchanged; the delegate adds the repository.
        return delegateFactory.get(plusFriendId, postId, post);
    }

    public static Provider<PostDetailViewModelV4.Factory> create(
            PostDetailViewModelV4_Factory delegateFactory) {
        // Each call makes a new adapter, and the returned provider hands back that same adapter
        // every time.
        return InstanceFactory.create(new PostDetailViewModelV4_Factory_Impl(delegateFactory));
    }

    public static dagger.internal.Provider<PostDetailViewModelV4.Factory> createFactoryProvider(
            PostDetailViewModelV4_Factory delegateFactory) {
        return InstanceFactory.create(new PostDetailViewModelV4_Factory_Impl(delegateFactory));
    }
}
