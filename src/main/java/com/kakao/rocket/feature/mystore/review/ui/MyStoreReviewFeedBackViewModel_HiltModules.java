/*
 * Registers MyStoreReviewFeedBackViewModel with Hilt's ViewModel lookup through two map entries
 * keyed lazily by its class: one in the key set, one in the assisted-factory map.
 */
package com.kakao.rocket.feature.mystore.review.ui;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyStoreReviewFeedBackViewModel_HiltModules {
  private MyStoreReviewFeedBackViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MyStoreReviewFeedBackViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the class key counts here; the entry places the class in Hilt's ViewModel key set.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the assisted factory, not a ViewModel, so building one needs the caller's reviewId and
     * reviewContent.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MyStoreReviewFeedBackViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(MyStoreReviewFeedBackViewModel.Factory assistedFactory);
  }
}
