package com.kakao.rocket.feature.mystore.review.domain;

import com.kakao.rocket.feature.mystore.review.data.MyStoreReviewRepository;

import gg.b_2;
import gg.f_2;

/**
 * Each get() builds a new GetMyStoreReviewListUseCase from the provider's current repository. No
 * instance is kept here.
 */
public final class GetMyStoreReviewListUseCase_Factory implements b_2<GetMyStoreReviewListUseCase> {
  private final f_2<MyStoreReviewRepository> repositoryProvider;

  private GetMyStoreReviewListUseCase_Factory(
      f_2<MyStoreReviewRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetMyStoreReviewListUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetMyStoreReviewListUseCase_Factory create(
      f_2<MyStoreReviewRepository> repositoryProvider) {
    return new GetMyStoreReviewListUseCase_Factory(repositoryProvider);
  }

  public static GetMyStoreReviewListUseCase newInstance(MyStoreReviewRepository repository) {
    return new GetMyStoreReviewListUseCase(repository);
  }
}
