package com.kakao.rocket.feature.mystore.review.domain;

import com.kakao.rocket.feature.mystore.data.MyStoreRepository;

import gg.b_2;
import gg.f_2;

/**
 * This one depends on MyStoreRepository, not MyStoreReviewRepository. Each get() builds a new use
 * case.
 */
public final class ModifyFeedBackUseCase_Factory implements b_2<ModifyFeedBackUseCase> {
  private final f_2<MyStoreRepository> repositoryProvider;

  private ModifyFeedBackUseCase_Factory(f_2<MyStoreRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ModifyFeedBackUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ModifyFeedBackUseCase_Factory create(
      f_2<MyStoreRepository> repositoryProvider) {
    return new ModifyFeedBackUseCase_Factory(repositoryProvider);
  }

  public static ModifyFeedBackUseCase newInstance(MyStoreRepository repository) {
    return new ModifyFeedBackUseCase(repository);
  }
}
