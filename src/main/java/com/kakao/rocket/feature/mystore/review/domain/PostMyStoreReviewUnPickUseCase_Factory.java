package com.kakao.rocket.feature.mystore.review.domain;

import com.kakao.rocket.feature.mystore.review.data.MyStoreReviewRepository;

import hf.b_2;
import hf.f_2;

/**
 * Factory for PostMyStoreReviewUnPickUseCase, taking its repository from repositoryProvider.
 */
public final class PostMyStoreReviewUnPickUseCase_Factory implements b_2<PostMyStoreReviewUnPickUseCase> {
    private final f_2<MyStoreReviewRepository> repositoryProvider;

    private PostMyStoreReviewUnPickUseCase_Factory(f_2<MyStoreReviewRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static PostMyStoreReviewUnPickUseCase_Factory create(f_2<MyStoreReviewRepository> repositoryProvider) {
        return new PostMyStoreReviewUnPickUseCase_Factory(repositoryProvider);
    }

    public static PostMyStoreReviewUnPickUseCase newInstance(MyStoreReviewRepository myStoreReviewRepository) {
        return new PostMyStoreReviewUnPickUseCase(myStoreReviewRepository);
    }

    /**
     * Builds a new use case on every call. Only the repository may be shared, depending on what
     * the provider returns.
     */
    @Override
    public PostMyStoreReviewUnPickUseCase get() {
        return newInstance(this.repositoryProvider.get());
    }
}
