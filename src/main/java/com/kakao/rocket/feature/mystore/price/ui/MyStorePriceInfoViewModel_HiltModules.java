/*
 * Registers MyStorePriceInfoViewModel with Hilt's view model lookup, using its class name as the
 * map key.
 */
package com.kakao.rocket.feature.mystore.price.ui;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyStorePriceInfoViewModel_HiltModules {
  private MyStorePriceInfoViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Puts the assisted factory into the assisted map, so the view model is built by a factory
     * that takes its store id.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MyStorePriceInfoViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(
        MyStorePriceInfoViewModel.Factory viewModelAssistedFactory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * Adds the class to the key set; the value true only marks that the class is present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MyStorePriceInfoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
