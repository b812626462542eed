/*
 * Registers AiManagerWebViewModel with Hilt's view model support through two map bindings keyed
 * lazily by its class. BindsModule maps that key to the concrete view model as a ViewModel.
 * KeyModule adds the same key to the key set with the value true.
 */
package com.kakao.rocket.ui.customweb;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AiManagerWebViewModel_HiltModules {
  private AiManagerWebViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AiManagerWebViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AiManagerWebViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AiManagerWebViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
