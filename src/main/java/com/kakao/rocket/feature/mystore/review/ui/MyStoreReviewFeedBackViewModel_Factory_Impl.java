/*
 * Adapts MyStoreReviewFeedBackViewModel_Factory to the MyStoreReviewFeedBackViewModel.Factory
 * interface: callers pass reviewId and reviewContent, and the delegate adds the use case.
 */
package com.kakao.rocket.feature.mystore.review.ui;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MyStoreReviewFeedBackViewModel_Factory_Impl implements MyStoreReviewFeedBackViewModel.Factory {
  private final MyStoreReviewFeedBackViewModel_Factory delegateFactory;

  MyStoreReviewFeedBackViewModel_Factory_Impl(MyStoreReviewFeedBackViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MyStoreReviewFeedBackViewModel create(long reviewId, String reviewContent) {
    // Arguments pass through unchanged, in the same order as the interface method.
    return delegateFactory.get(reviewId, reviewContent);
  }

  /**
   * Both static helpers wrap a new adapter in an InstanceFactory; they differ only in whether they
   * return a javax.inject or a Dagger Provider type.
   */
  public static Provider<MyStoreReviewFeedBackViewModel.Factory> create(
      MyStoreReviewFeedBackViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MyStoreReviewFeedBackViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MyStoreReviewFeedBackViewModel.Factory> createFactoryProvider(
      MyStoreReviewFeedBackViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MyStoreReviewFeedBackViewModel_Factory_Impl(delegateFactory));
  }
}
