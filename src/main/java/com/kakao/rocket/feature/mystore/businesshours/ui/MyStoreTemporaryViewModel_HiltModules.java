/*
 * Declares two Dagger modules that register MyStoreTemporaryViewModel with Hilt's view model maps
 * under a lazy class key. BindsModule adds the assisted Factory to the HiltViewModelAssistedMap
 * map. KeyModule adds an entry under the same key to the HiltViewModelMap.KeySet map.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyStoreTemporaryViewModel_HiltModules {
  private MyStoreTemporaryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MyStoreTemporaryViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(
        MyStoreTemporaryViewModel.Factory viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MyStoreTemporaryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the map key carries meaning; the value is a fixed marker.
      return true;
    }
  }
}
