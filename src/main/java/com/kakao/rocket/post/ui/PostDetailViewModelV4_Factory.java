/*
 * Builds a PostDetailViewModelV4 from three values the caller supplies at call time and a
 * repository taken from the graph. get pulls a repository from the provider on every call and
 * passes everything to newInstance, which runs the constructor. Only the repository comes from the
 * provider.
 */
package com.kakao.rocket.post.ui;

import com.kakao.rocket.model.PublishedPost;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Provider;

public final class PostDetailViewModelV4_Factory {
    private final Provider<RocketRepository> repositoryProvider;

    private PostDetailViewModelV4_Factory(Provider<RocketRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public PostDetailViewModelV4 get(long plusFriendId, int postId, PublishedPost post) {
        // plusFriendId, postId and post pass through unchanged; only the repository is looked up,
        // once per call.
        return newInstance(plusFriendId, postId, post, repositoryProvider.get());
    }

    public static PostDetailViewModelV4_Factory create(
            Provider<RocketRepository> repositoryProvider) {
        return new PostDetailViewModelV4_Factory(repositoryProvider);
    }

    public static PostDetailViewModelV4 newInstance(long plusFriendId, int postId,
                                                    PublishedPost post, RocketRepository repository) {
        return new PostDetailViewModelV4(plusFriendId, postId, post, repository);
    }
}
