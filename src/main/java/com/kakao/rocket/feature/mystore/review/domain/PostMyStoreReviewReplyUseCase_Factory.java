package com.kakao.rocket.feature.mystore.review.domain;

import com.kakao.rocket.feature.mystore.review.data.MyStoreReviewRepository;

import gg.b_2;
import gg.f_2;

/**
 * Each get() builds a new PostMyStoreReviewReplyUseCase from the provider's current repository. No
 * instance is kept here.
 */
public final class PostMyStoreReviewReplyUseCase_Factory implements b_2<PostMyStoreReviewReplyUseCase> {
  private final f_2<MyStoreReviewRepository> repositoryProvider;

  private PostMyStoreReviewReplyUseCase_Factory(
      f_2<MyStoreReviewRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PostMyStoreReviewReplyUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static PostMyStoreReviewReplyUseCase_Factory create(
      f_2<MyStoreReviewRepository> repositoryProvider) {
    return new PostMyStoreReviewReplyUseCase_Factory(repositoryProvider);
  }

  public static PostMyStoreReviewReplyUseCase newInstance(MyStoreReviewRepository repository) {
    return new PostMyStoreReviewReplyUseCase(repository);
  }
}
