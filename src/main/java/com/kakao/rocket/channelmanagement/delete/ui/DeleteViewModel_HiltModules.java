/*
 * Registers DeleteViewModel in two Hilt view-model maps under the same class key. KeyModule adds a
 * marker entry to the key set, and BindsModule maps that key to the DeleteViewModel instance,
 * exposed as a plain ViewModel.
 */
package com.kakao.rocket.channelmanagement.delete.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeleteViewModel_HiltModules {
  private DeleteViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DeleteViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a presence marker; the class key carries the meaning.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DeleteViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DeleteViewModel vm);
  }
}
