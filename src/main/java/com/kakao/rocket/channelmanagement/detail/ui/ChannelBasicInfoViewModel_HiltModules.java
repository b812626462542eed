/*
 * Registers ChannelBasicInfoViewModel with Hilt's view-model maps through two Dagger modules that
 * share one lazy class key. BindsModule maps the key to the view model itself, and KeyModule adds
 * the key to the key set.
 */
package com.kakao.rocket.channelmanagement.detail.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class  ChannelBasicInfoViewModel_HiltModules  {
  private ChannelBasicInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model directly into HiltViewModelMap, because it needs no caller-supplied
     * argument and so no assisted factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ChannelBasicInfoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChannelBasicInfoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChannelBasicInfoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Constant true; only the key's presence matters.
      return true;
    }
  }
}
