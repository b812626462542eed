package com.kakao.rocket.feature.mystore.review.domain;

import com.kakao.rocket.feature.mystore.review.data.MyStoreReviewRepository;

import gg.b_2;
import gg.f_2;

/**
 * Each get() builds a new PostMyStoreReviewPickUseCase from the provider's current repository. No
 * instance is kept here.
 */
public final class PostMyStoreReviewPickUseCase_Factory implements b_2<PostMyStoreReviewPickUseCase> {
  private final f_2<MyStoreReviewRepository> repositoryProvider;

  private PostMyStoreReviewPickUseCase_Factory(
      f_2<MyStoreReviewRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PostMyStoreReviewPickUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static PostMyStoreReviewPickUseCase_Factory create(
      f_2<MyStoreReviewRepository> repositoryProvider) {
    return new PostMyStoreReviewPickUseCase_Factory(repositoryProvider);
  }

  public static PostMyStoreReviewPickUseCase newInstance(MyStoreReviewRepository repository) {
    return new PostMyStoreReviewPickUseCase(repository);
  }
}
