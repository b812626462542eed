/*
 * Supplies PostMyStoreReviewReplyUseCase instances, each built around a MyStoreReviewRepository
 * taken from the provider.
 */
package com.kakao.rocket.feature.mystore.review.domain;

import com.kakao.rocket.feature.mystore.review.data.MyStoreReviewRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PostMyStoreReviewReplyUseCase_Factory implements Factory<PostMyStoreReviewReplyUseCase> {
  private final Provider<MyStoreReviewRepository> repositoryProvider;

  private PostMyStoreReviewReplyUseCase_Factory(
      Provider<MyStoreReviewRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PostMyStoreReviewReplyUseCase get() {
    // Creates a new use case per call; any sharing of the repository depends on the provider given
    // to create.
    return newInstance(repositoryProvider.get());
  }

  public static PostMyStoreReviewReplyUseCase_Factory create(
      Provider<MyStoreReviewRepository> repositoryProvider) {
    return new PostMyStoreReviewReplyUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case directly from a repository the caller already holds, without the provider.
   */
  public static PostMyStoreReviewReplyUseCase newInstance(MyStoreReviewRepository repository) {
    return new PostMyStoreReviewReplyUseCase(repository);
  }
}
