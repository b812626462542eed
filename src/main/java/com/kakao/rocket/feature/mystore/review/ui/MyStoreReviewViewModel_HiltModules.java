/*
 * Registers MyStoreReviewViewModel with Hilt's ViewModel lookup by adding two entries keyed lazily
 * by its class: a key-set marker and its assisted factory.
 */
package com.kakao.rocket.feature.mystore.review.ui;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyStoreReviewViewModel_HiltModules {
  private MyStoreReviewViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MyStoreReviewViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key marks the class in Hilt's ViewModel key set; the boolean carries nothing else.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the assisted factory rather than a ViewModel, since building one needs myStoreId from
     * the caller.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MyStoreReviewViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(MyStoreReviewViewModel.Factory assistedFactory);
  }
}
