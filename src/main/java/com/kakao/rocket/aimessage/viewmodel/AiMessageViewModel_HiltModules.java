/*
 * Registers AiMessageViewModel with Hilt's view model maps through two Dagger modules keyed by the
 * view model's class. BindsModule puts the injected instance into the HiltViewModelMap. KeyModule
 * adds the same class key to the key set.
 */
package com.kakao.rocket.aimessage.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AiMessageViewModel_HiltModules {
  private AiMessageViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AiMessageViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AiMessageViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AiMessageViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value carries nothing; the entry's class key is what gets recorded.
      return true;
    }
  }
}
