/*
 * Holds the two Dagger modules that add LayerViewModel to Hilt's ViewModel maps under a lazy class
 * key. The private constructor blocks instantiation.
 */
package com.kakao.rocket.chatroom.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LayerViewModel_HiltModules {
  private LayerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps LayerViewModel's class key to the ViewModel itself.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LayerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LayerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks the class in the key set; the value carries no data.
     */
    @Provides
    @IntoMap
    @LazyClassKey(LayerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
