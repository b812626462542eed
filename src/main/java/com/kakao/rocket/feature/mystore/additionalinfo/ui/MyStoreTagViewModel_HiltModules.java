/*
 * Registers MyStoreTagViewModel in Hilt's view model map. BindsModule maps the class key to the
 * view model instance, and KeyModule places the same lazy class key in the key set with a true
 * value, marking the view model as injectable.
 */
package com.kakao.rocket.feature.mystore.additionalinfo.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyStoreTagViewModel_HiltModules {
  private MyStoreTagViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MyStoreTagViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(
        MyStoreTagViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MyStoreTagViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
