/*
 * Registers RocketCustomWebViewModel in Hilt's view model maps. BindsModule puts the instance,
 * typed as ViewModel, into the HiltViewModelMap under a lazy class key. KeyModule puts a true
 * value under the same key into the key set. Both keys name the class by its string, as the
 * matching LazyMapKey classes hold it.
 */
package com.kakao.rocket.ui.customweb;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RocketCustomWebViewModel_HiltModules {
  private RocketCustomWebViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the view model as its ViewModel supertype.
     */
    @Binds
    @IntoMap
    @LazyClassKey(RocketCustomWebViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RocketCustomWebViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RocketCustomWebViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Acts as a marker value: an entry exists for this key, and the value itself is always true.
      return true;
    }
  }
}
