/*
 * Registers PostSelectViewModel with Hilt's view model maps through two Dagger modules keyed by
 * the view model's class. BindsModule puts the injected instance into the HiltViewModelMap.
 * KeyModule adds the same class key to the key set.
 */
package com.kakao.rocket.aimessage.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PostSelectViewModel_HiltModules {
  private PostSelectViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PostSelectViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PostSelectViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PostSelectViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value carries nothing; the entry's class key is what gets recorded.
      return true;
    }
  }
}
