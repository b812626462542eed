/*
 * Registers ManagerPageViewModel with Hilt's ViewModel maps through two modules using the same
 * lazy class key. KeyModule adds the class to the key set of Hilt ViewModels, and BindsModule maps
 * that key to the ViewModel instance, so both maps must use an identical key.
 */
package com.kakao.rocket.feature.management.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ManagerPageViewModel_HiltModules {
  private ManagerPageViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ManagerPageViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters; the constant true just marks membership in the key set.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ManagerPageViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ManagerPageViewModel vm);
  }
}
