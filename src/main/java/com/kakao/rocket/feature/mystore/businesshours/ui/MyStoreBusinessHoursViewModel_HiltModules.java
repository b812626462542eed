/*
 * Registers MyStoreBusinessHoursViewModel with Hilt's ViewModel maps through two Dagger modules,
 * both keyed by the ViewModel class.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyStoreBusinessHoursViewModel_HiltModules {
  private MyStoreBusinessHoursViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the assisted Factory into the assisted ViewModel map under the class key. The value is
     * typed as Object, so a lookup must cast it back before calling create(brandId).
     */
    @Binds
    @IntoMap
    @LazyClassKey(MyStoreBusinessHoursViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(MyStoreBusinessHoursViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class to the key set. The value true only marks membership.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MyStoreBusinessHoursViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
