/*
 * Registers CouponTemplateImagePickerViewModel with Hilt through two Dagger modules that share one
 * lazy class key. Unlike the plain view models, BindsModule puts the view model's assisted Factory
 * into the assisted map, not the view model itself, because building it needs values from the
 * caller. KeyModule adds a true marker to the key set, so the class still counts as a known view
 * model key.
 */
package com.kakao.rocket.coupon.presentation.viewmodel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A collection of Dagger Modules.
 * <p>
 * This collection of Modules is composed of:
 * <ul>
 *   <li>{@link CouponTemplateImagePickerViewModel_HiltModules.KeyModule}</li>
 *   <li>{@link CouponTemplateImagePickerViewModel_HiltModules.BindsModule}</li>
 * </ul>
 */
public final class CouponTemplateImagePickerViewModel_HiltModules  {
  private CouponTemplateImagePickerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CouponTemplateImagePickerViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(CouponTemplateImagePickerViewModel.Factory f);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CouponTemplateImagePickerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
