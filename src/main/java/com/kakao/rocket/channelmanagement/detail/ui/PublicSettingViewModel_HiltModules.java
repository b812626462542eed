package com.kakao.rocket.channelmanagement.detail.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PublicSettingViewModel_HiltModules {
  private PublicSettingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes PublicSettingViewModel under the ViewModel type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PublicSettingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PublicSettingViewModel vm);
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
    @LazyClassKey(PublicSettingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
