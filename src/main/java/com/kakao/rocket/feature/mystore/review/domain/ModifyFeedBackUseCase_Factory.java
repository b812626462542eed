/*
 * Supplies ModifyFeedBackUseCase instances built on MyStoreRepository, unlike the other use cases
 * here, which take MyStoreReviewRepository.
 */
package com.kakao.rocket.feature.mystore.review.domain;

import com.kakao.rocket.feature.mystore.data.MyStoreRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ModifyFeedBackUseCase_Factory implements Factory<ModifyFeedBackUseCase> {
  private final Provider<MyStoreRepository> repositoryProvider;

  private ModifyFeedBackUseCase_Factory(Provider<MyStoreRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ModifyFeedBackUseCase get() {
    // Asks the provider for a repository and creates a new use case on every call.
    return newInstance(repositoryProvider.get());
  }

  public static ModifyFeedBackUseCase_Factory create(
      Provider<MyStoreRepository> repositoryProvider) {
    return new ModifyFeedBackUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case straight from a repository the caller passes in.
   */
  public static ModifyFeedBackUseCase newInstance(MyStoreRepository repository) {
    return new ModifyFeedBackUseCase(repository);
  }
}
