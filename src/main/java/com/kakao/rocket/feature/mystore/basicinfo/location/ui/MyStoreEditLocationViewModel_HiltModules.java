package com.kakao.rocket.feature.mystore.basicinfo.location.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyStoreEditLocationViewModel_HiltModules {
  private MyStoreEditLocationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes MyStoreEditLocationViewModel under the ViewModel type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MyStoreEditLocationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MyStoreEditLocationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Supplies the constant true and does nothing else.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MyStoreEditLocationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
