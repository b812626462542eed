/*
 * Registers FilterActivityViewModel with Hilt through two Dagger modules that share one lazy class
 * key. KeyModule adds an entry to the ViewModel key set, and BindsModule adds the injected
 * FilterActivityViewModel, typed as ViewModel, to the ViewModel map.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FilterActivityViewModel_HiltModules {
  private FilterActivityViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FilterActivityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds only changes the declared type, and Dagger still builds the object from
     * FilterActivityViewModel's own binding.
     */
    @Binds
    @IntoMap
    @LazyClassKey(FilterActivityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FilterActivityViewModel vm);
  }
}
