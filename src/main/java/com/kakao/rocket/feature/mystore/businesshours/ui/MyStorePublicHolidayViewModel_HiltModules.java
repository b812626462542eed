/*
 * Registers MyStorePublicHolidayViewModel with Hilt's ViewModel maps, using one module for the
 * assisted factory and one for the key set.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyStorePublicHolidayViewModel_HiltModules {
  private MyStorePublicHolidayViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the assisted Factory as an Object under the ViewModel's class key. Users cast it back
     * before calling create.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MyStorePublicHolidayViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(MyStorePublicHolidayViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true only signals that the class belongs to the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MyStorePublicHolidayViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
