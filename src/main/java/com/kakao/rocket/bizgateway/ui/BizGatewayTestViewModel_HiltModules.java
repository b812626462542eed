/*
 * Registers BizGatewayTestViewModel with Hilt's view model map through two Dagger modules keyed by
 * the view model class. One module supplies the instance and the other marks the key as present.
 */
package com.kakao.rocket.bizgateway.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BizGatewayTestViewModel_HiltModules {
  private BizGatewayTestViewModel_HiltModules() {
  }

  /**
   * Binds the view model as a ViewModel entry in a map keyed lazily by its class, so no ViewModel
   * is built until the entry is read.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BizGatewayTestViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BizGatewayTestViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds a true entry under the same class key to the key set, which records that this view
     * model has a binding without creating it.
     */
    @Provides
    @IntoMap
    @LazyClassKey(BizGatewayTestViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
