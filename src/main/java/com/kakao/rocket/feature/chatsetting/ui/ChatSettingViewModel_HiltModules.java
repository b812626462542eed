/*
 * Registers ChatSettingViewModel with Hilt's view-model maps through two Dagger modules, both
 * keyed by the view model's class. BindsModule maps that key to the injected instance as a
 * ViewModel, while KeyModule adds the same key to Hilt's key set.
 */
package com.kakao.rocket.feature.chatsetting.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChatSettingViewModel_HiltModules {
  private ChatSettingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChatSettingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChatSettingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChatSettingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence in the set matters, so the value is a constant.
      return true;
    }
  }
}
