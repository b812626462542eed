/*
 * Registers NewNotificationViewModel with Hilt's view-model maps under its @LazyClassKey.
 * BindsModule binds the concrete instance into the ViewModel map. KeyModule places the same class
 * key into the key set, always mapped to true.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NewNotificationViewModel_HiltModules {
  /**
   * The private constructor leaves the outer class as a container for the modules only.
   */
  private NewNotificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NewNotificationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NewNotificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NewNotificationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
