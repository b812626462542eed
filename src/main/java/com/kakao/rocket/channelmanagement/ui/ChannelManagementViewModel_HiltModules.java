/*
 * Registers ChannelManagementViewModel with Hilt's view model multibindings. BindsModule maps the
 * class key to the view model binding, and KeyModule adds the same key to the key set that marks
 * the class as a Hilt view model.
 */
package com.kakao.rocket.channelmanagement.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChannelManagementViewModel_HiltModules {
  private ChannelManagementViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChannelManagementViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChannelManagementViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChannelManagementViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value carries no meaning; only the key's presence in the set matters.
      return true;
    }
  }
}
