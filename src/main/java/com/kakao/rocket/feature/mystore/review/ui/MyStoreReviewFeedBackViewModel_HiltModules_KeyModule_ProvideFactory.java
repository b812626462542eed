/*
 * Exposes KeyModule.provide as a Factory<Boolean>. create returns one shared instance held in a
 * nested holder class, and get boxes the true result.
 */
package com.kakao.rocket.feature.mystore.review.ui;

import dagger.internal.Factory;

public final class MyStoreReviewFeedBackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyStoreReviewFeedBackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyStoreReviewFeedBackViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created when the holder class is first loaded, on the first create call, which gives a
     * single instance without explicit locking.
     */
    static final MyStoreReviewFeedBackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyStoreReviewFeedBackViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
