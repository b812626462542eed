/*
 * Supplies DeleteMyStoreReviewPickUseCase instances, each built around a MyStoreReviewRepository
 * taken from the provider.
 */
package com.kakao.rocket.feature.mystore.review.domain;

import com.kakao.rocket.feature.mystore.review.data.MyStoreReviewRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeleteMyStoreReviewPickUseCase_Factory implements Factory<DeleteMyStoreReviewPickUseCase> {
  private final Provider<MyStoreReviewRepository> repositoryProvider;

  private DeleteMyStoreReviewPickUseCase_Factory(
      Provider<MyStoreReviewRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteMyStoreReviewPickUseCase get() {
    // Creates a new use case on each call; whether calls share a repository depends on the
    // provider passed to create.
    return newInstance(repositoryProvider.get());
  }

  public static DeleteMyStoreReviewPickUseCase_Factory create(
      Provider<MyStoreReviewRepository> repositoryProvider) {
    return new DeleteMyStoreReviewPickUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case from a repository the caller already has, skipping the provider.
   */
  public static DeleteMyStoreReviewPickUseCase newInstance(MyStoreReviewRepository repository) {
    return new DeleteMyStoreReviewPickUseCase(repository);
  }
}
