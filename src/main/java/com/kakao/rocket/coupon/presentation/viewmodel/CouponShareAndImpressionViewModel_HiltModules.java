/*
 * Registers CouponShareAndImpressionViewModel with Hilt's view model lookup through two Dagger
 * modules that share one lazy class key. BindsModule adds the view model to the map of ViewModel
 * bindings, and KeyModule adds a marker to the key set map. If the keys of the two modules
 * differed, the lookup would find a key with no binding behind it.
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
 *   <li>{@link CouponShareAndImpressionViewModel_HiltModules.KeyModule}</li>
 *   <li>{@link CouponShareAndImpressionViewModel_HiltModules.BindsModule}</li>
 * </ul>
 */
public final class CouponShareAndImpressionViewModel_HiltModules  {
  /**
   * No instances are made; only the nested modules are used.
   */
  private CouponShareAndImpressionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CouponShareAndImpressionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CouponShareAndImpressionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CouponShareAndImpressionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; the entry marks the key as present and carries no other meaning.
      return true;
    }
  }
}
