/*
 * Registers CouponWriteViewModel with Hilt's view model lookup through two Dagger modules that
 * share one lazy class key. BindsModule adds the view model to the map of ViewModel bindings.
 * KeyModule adds a true marker to the key set map so the class is recognised as a key. The binding
 * and the marker must use the same key.
 */
package com.kakao.rocket.coupon.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A collection of Dagger Modules.
 * <p>
 * This collection of Modules is composed of:
 * <ul>
 *   <li>{@link CouponWriteViewModel_HiltModules.KeyModule}</li>
 *   <li>{@link CouponWriteViewModel_HiltModules.BindsModule}</li>
 * </ul>
 */
public final class CouponWriteViewModel_HiltModules  {
  private CouponWriteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the view model built by CouponWriteViewModel_Factory as a ViewModel under its class
     * key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CouponWriteViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CouponWriteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CouponWriteViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant true only marks the key as present.
      return true;
    }
  }
}
