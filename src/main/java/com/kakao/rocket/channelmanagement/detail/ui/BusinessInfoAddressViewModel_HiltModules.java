/*
 * Registers BusinessInfoAddressViewModel with Hilt under a class key. KeyModule puts a marker into
 * the view-model key set, and BindsModule maps the same key to the view model's assisted Factory
 * rather than to an instance, because a Profile is only supplied when the view model is created.
 */
package com.kakao.rocket.channelmanagement.detail.ui;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BusinessInfoAddressViewModel_HiltModules {
  private BusinessInfoAddressViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BusinessInfoAddressViewModel.class)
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
    @LazyClassKey(BusinessInfoAddressViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(BusinessInfoAddressViewModel.Factory f);
  }
}
