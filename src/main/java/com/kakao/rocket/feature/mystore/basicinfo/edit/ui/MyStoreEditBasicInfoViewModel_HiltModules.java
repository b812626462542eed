/*
 * Registers MyStoreEditBasicInfoViewModel with Hilt's ViewModel lookup, keyed by class. Every
 * constructor argument of this ViewModel is injected, so BindsModule binds the ViewModel itself
 * into the plain HiltViewModelMap rather than an assisted factory. KeyModule adds the class to the
 * key set that Hilt consults.
 */
package com.kakao.rocket.feature.mystore.basicinfo.edit.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyStoreEditBasicInfoViewModel_HiltModules {
  private MyStoreEditBasicInfoViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key is the class name as a string, so building the map does not require a loaded Class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MyStoreEditBasicInfoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MyStoreEditBasicInfoViewModel myStoreEditBasicInfoViewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key's presence matters; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MyStoreEditBasicInfoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
