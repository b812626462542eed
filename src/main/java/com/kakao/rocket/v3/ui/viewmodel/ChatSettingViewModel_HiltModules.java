/*
 * Registers ChatSettingViewModel with Hilt's view model maps through two Dagger modules.
 * BindsModule maps the class key to the instance as a ViewModel, and KeyModule puts the same key
 * into the key set with a true value.
 */
package com.kakao.rocket.v3.ui.viewmodel;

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

    /**
     * The value only marks that the key is present, and it is true on every call.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ChatSettingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
