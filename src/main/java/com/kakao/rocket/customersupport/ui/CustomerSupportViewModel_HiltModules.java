package com.kakao.rocket.customersupport.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CustomerSupportViewModel_HiltModules {
  private CustomerSupportViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes CustomerSupportViewModel under the ViewModel type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CustomerSupportViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CustomerSupportViewModel vm);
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
    @LazyClassKey(CustomerSupportViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
