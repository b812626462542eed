/*
 * Supplies GetMyStoreReviewListUseCase instances, each wrapping a MyStoreReviewRepository taken
 * from the provider.
 */
package com.kakao.rocket.feature.mystore.review.domain;

import com.kakao.rocket.feature.mystore.review.data.MyStoreReviewRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetMyStoreReviewListUseCase_Factory implements Factory<GetMyStoreReviewListUseCase> {
  private final Provider<MyStoreReviewRepository> repositoryProvider;

  private GetMyStoreReviewListUseCase_Factory(
      Provider<MyStoreReviewRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetMyStoreReviewListUseCase get() {
    // Creates a new use case per call; any sharing of the repository depends on the provider given
    // to create.
    return newInstance(repositoryProvider.get());
  }

  public static GetMyStoreReviewListUseCase_Factory create(
      Provider<MyStoreReviewRepository> repositoryProvider) {
    return new GetMyStoreReviewListUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case directly from a given repository, without the provider.
   */
  public static GetMyStoreReviewListUseCase newInstance(MyStoreReviewRepository repository) {
    return new GetMyStoreReviewListUseCase(repository);
  }
}
