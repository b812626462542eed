/*
 * Registers MyStoreLinkViewModel with Hilt's view-model lookup through two modules. BindsModule
 * adds the view model to the ViewModel binding map, keyed by its class. KeyModule adds the same
 * class key to the key set.
 */
package com.kakao.rocket.feature.mystore.link.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "cast",
    "deprecation"
})
public final class MyStoreLinkViewModel_HiltModules {
  private MyStoreLinkViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MyStoreLinkViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MyStoreLinkViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MyStoreLinkViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker; what matters is that the key is present in the key set.
      return true;
    }
  }
}
