package com.kakao.rocket.feature.mystore.review.domain;

import com.kakao.rocket.feature.mystore.review.data.MyStoreReviewRepository;

import gg.b_2;
import gg.f_2;

/**
 * Each get() builds a new DeleteMyStoreReviewPickUseCase from the provider's current repository.
 * No instance is kept here.
 */
public final class DeleteMyStoreReviewPickUseCase_Factory implements b_2<DeleteMyStoreReviewPickUseCase> {
  private final f_2<MyStoreReviewRepository> repositoryProvider;

  private DeleteMyStoreReviewPickUseCase_Factory(
      f_2<MyStoreReviewRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteMyStoreReviewPickUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static DeleteMyStoreReviewPickUseCase_Factory create(
      f_2<MyStoreReviewRepository> repositoryProvider) {
    return new DeleteMyStoreReviewPickUseCase_Factory(repositoryProvider);
  }

  public static DeleteMyStoreReviewPickUseCase newInstance(MyStoreReviewRepository repository) {
    return new DeleteMyStoreReviewPickUseCase(repository);
  }
}
