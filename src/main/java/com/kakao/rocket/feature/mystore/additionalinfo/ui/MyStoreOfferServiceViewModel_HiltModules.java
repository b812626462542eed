/*
 * Registers MyStoreOfferServiceViewModel with Hilt's view model map. BindsModule binds the class
 * into the map of ViewModel instances, keyed lazily by class. KeyModule adds the same key to the
 * key set so Hilt knows this view model may be injected.
 */
package com.kakao.rocket.feature.mystore.additionalinfo.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyStoreOfferServiceViewModel_HiltModules {
  private MyStoreOfferServiceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MyStoreOfferServiceViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(
        MyStoreOfferServiceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MyStoreOfferServiceViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
