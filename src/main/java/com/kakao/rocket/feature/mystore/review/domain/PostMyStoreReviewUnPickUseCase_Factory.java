/*
 * Dagger factory that constructs PostMyStoreReviewUnPickUseCase from a MyStoreReviewRepository
 * obtained from its provider.
 */
package com.kakao.rocket.feature.mystore.review.domain;

import com.kakao.rocket.feature.mystore.review.data.MyStoreReviewRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PostMyStoreReviewUnPickUseCase_Factory implements Factory<PostMyStoreReviewUnPickUseCase> {
    private final Provider<MyStoreReviewRepository> repositoryProvider;

    private PostMyStoreReviewUnPickUseCase_Factory(Provider<MyStoreReviewRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static PostMyStoreReviewUnPickUseCase_Factory create(Provider<MyStoreReviewRepository> repositoryProvider) {
        return new PostMyStoreReviewUnPickUseCase_Factory(repositoryProvider);
    }

    /**
     * Static entry point that builds the use case directly from a repository that is already
     * resolved; get delegates here.
     */
    public static PostMyStoreReviewUnPickUseCase newInstance(MyStoreReviewRepository myStoreReviewRepository) {
        return new PostMyStoreReviewUnPickUseCase(myStoreReviewRepository);
    }

    @Override
    public PostMyStoreReviewUnPickUseCase get() {
        // Each call resolves the repository and creates a new use case, since this factory keeps
        // no instance.
        return newInstance(this.repositoryProvider.get());
    }
}
