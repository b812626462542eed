/*
 * Supplies PostMyStoreReviewPickUseCase instances, each built around a MyStoreReviewRepository
 * taken from the provider.
 */
package com.kakao.rocket.feature.mystore.review.domain;

import com.kakao.rocket.feature.mystore.review.data.MyStoreReviewRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PostMyStoreReviewPickUseCase_Factory implements Factory<PostMyStoreReviewPickUseCase> {
  private final Provider<MyStoreReviewRepository> repositoryProvider;

  private PostMyStoreReviewPickUseCase_Factory(
      Provider<MyStoreReviewRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PostMyStoreReviewPickUseCase get() {
    // Creates a new use case on each call; whether calls share a repository depends on the
    // provider passed to create.
    return newInstance(repositoryProvider.get());
  }

  public static PostMyStoreReviewPickUseCase_Factory create(
      Provider<MyStoreReviewRepository> repositoryProvider) {
    return new PostMyStoreReviewPickUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case from a repository the caller already holds, skipping the provider.
   */
  public static PostMyStoreReviewPickUseCase newInstance(MyStoreReviewRepository repository) {
    return new PostMyStoreReviewPickUseCase(repository);
  }
}
