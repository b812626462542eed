/*
 * Groups two Dagger modules that register WalletInfoViewModel with Hilt's view model maps, each
 * entry keyed lazily by the WalletInfoViewModel class.
 */
package com.kakao.rocket.wallet.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WalletInfoViewModel_HiltModules {
  private WalletInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the Hilt view model map under its class, so the activity factory
     * can build it by class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(WalletInfoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WalletInfoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class to the key set that Hilt consults to know which view models it can provide.
     */
    @Provides
    @IntoMap
    @LazyClassKey(WalletInfoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the map key matters; true just marks the class as present.
      return true;
    }
  }
}
