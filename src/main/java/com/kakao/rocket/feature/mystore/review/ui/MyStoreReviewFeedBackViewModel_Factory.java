/*
 * Builds MyStoreReviewFeedBackViewModel by combining caller-supplied reviewId and reviewContent
 * with a ModifyFeedBackUseCase taken from a Provider. create stores the provider. get fetches a
 * use case and forwards everything to newInstance, which calls the constructor directly.
 */
package com.kakao.rocket.feature.mystore.review.ui;

import com.kakao.rocket.feature.mystore.review.domain.ModifyFeedBackUseCase;

import dagger.internal.Provider;

public final class MyStoreReviewFeedBackViewModel_Factory {
  private final Provider<ModifyFeedBackUseCase> modifyFeedBackUseCaseProvider;

  private MyStoreReviewFeedBackViewModel_Factory(
      Provider<ModifyFeedBackUseCase> modifyFeedBackUseCaseProvider) {
    this.modifyFeedBackUseCaseProvider = modifyFeedBackUseCaseProvider;
  }

  /**
   * Asks the provider on every call, so whether ViewModels share one use case depends on how the
   * provider is scoped.
   */
  public MyStoreReviewFeedBackViewModel get(long reviewId, String reviewContent) {
    return newInstance(reviewId, reviewContent, modifyFeedBackUseCaseProvider.get());
  }

  public static MyStoreReviewFeedBackViewModel_Factory create(
      Provider<ModifyFeedBackUseCase> modifyFeedBackUseCaseProvider) {
    return new MyStoreReviewFeedBackViewModel_Factory(modifyFeedBackUseCaseProvider);
  }

  public static MyStoreReviewFeedBackViewModel newInstance(long reviewId, String reviewContent,
      ModifyFeedBackUseCase modifyFeedBackUseCase) {
    return new MyStoreReviewFeedBackViewModel(reviewId, reviewContent, modifyFeedBackUseCase);
  }
}
