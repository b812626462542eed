/*
 * Registers CouponPreviewViewModel with Hilt's view model lookup through two Dagger modules that
 * share one lazy class key. BindsModule adds the view model to the map of ViewModel bindings.
 * KeyModule adds a flag to the key set map, which records the class as a known key. Both modules
 * must use the same key, or the lookup and the binding fall out of step.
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
 *   <li>{@link CouponPreviewViewModel_HiltModules.KeyModule}</li>
 *   <li>{@link CouponPreviewViewModel_HiltModules.BindsModule}</li>
 * </ul>
 */
public final class CouponPreviewViewModel_HiltModules  {
  private CouponPreviewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The view model itself comes from CouponPreviewViewModel_Factory; this binding only exposes
     * it as a ViewModel under the class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CouponPreviewViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CouponPreviewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CouponPreviewViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true, so the entry works as a marker for the key.
      return true;
    }
  }
}
