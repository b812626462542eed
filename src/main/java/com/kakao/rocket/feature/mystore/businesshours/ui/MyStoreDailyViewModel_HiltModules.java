/*
 * Registers MyStoreDailyViewModel with Hilt's ViewModel maps, using one Dagger module for the
 * assisted factory and one for the key set.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyStoreDailyViewModel_HiltModules {
  private MyStoreDailyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the assisted MyStoreDailyViewModel.Factory, as an Object, into the assisted map under
     * the ViewModel's class key. Callers cast it back to invoke create.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MyStoreDailyViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(MyStoreDailyViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value carries no meaning beyond adding the class to the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MyStoreDailyViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
