/*
 * Makes PlusFriendWebViewViewModel visible to Hilt's ViewModel lookup, keyed by the class.
 * KeyModule contributes a true flag into the key-set map. BindsModule binds the view model as a
 * ViewModel into the HiltViewModelMap map.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PlusFriendWebViewViewModel_HiltModules {
  /**
   * The private constructors here and in both modules stop anyone from instantiating them; Dagger
   * needs only the static provide() and the abstract binds().
   */
  private PlusFriendWebViewViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PlusFriendWebViewViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PlusFriendWebViewViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PlusFriendWebViewViewModel vm);
  }
}
