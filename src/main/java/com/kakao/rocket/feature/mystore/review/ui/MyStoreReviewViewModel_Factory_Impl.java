/*
 * Adapts MyStoreReviewViewModel_Factory to the MyStoreReviewViewModel.Factory interface: callers
 * pass only myStoreId, and the delegate supplies the five use cases.
 */
package com.kakao.rocket.feature.mystore.review.ui;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MyStoreReviewViewModel_Factory_Impl implements MyStoreReviewViewModel.Factory {
  private final MyStoreReviewViewModel_Factory delegateFactory;

  MyStoreReviewViewModel_Factory_Impl(MyStoreReviewViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MyStoreReviewViewModel create(long myStoreId) {
    // Forwards the id unchanged, so each call yields a new ViewModel from the delegate's get.
    return delegateFactory.get(myStoreId);
  }

  /**
   * Both helpers wrap one new adapter in an InstanceFactory, typed as a javax.inject or a Dagger
   * Provider.
   */
  public static Provider<MyStoreReviewViewModel.Factory> create(
      MyStoreReviewViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MyStoreReviewViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MyStoreReviewViewModel.Factory> createFactoryProvider(
      MyStoreReviewViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MyStoreReviewViewModel_Factory_Impl(delegateFactory));
  }
}
