/*
 * Registers BusinessInfoEmailViewModel with Hilt's view-model maps through two Dagger modules,
 * both under a lazy class key for the same class. BindsModule puts the assisted Factory into the
 * assisted map, and KeyModule adds that key to the key set.
 */
package com.kakao.rocket.channelmanagement.detail.ui;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class  BusinessInfoEmailViewModel_HiltModules  {
  private BusinessInfoEmailViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The map value is the Factory rather than a view model, because creating one needs a Profile
     * from the caller.
     */
    @Binds
    @IntoMap
    @LazyClassKey(BusinessInfoEmailViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(BusinessInfoEmailViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BusinessInfoEmailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Constant true; the entry only records that the key is present.
      return true;
    }
  }
}
