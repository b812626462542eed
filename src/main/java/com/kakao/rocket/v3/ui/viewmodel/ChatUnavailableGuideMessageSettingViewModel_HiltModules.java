/*
 * Declares the Hilt modules for ChatUnavailableGuideMessageSettingViewModel. BindsModule maps its
 * lazy class key to the view model bound as a ViewModel, and KeyModule maps the same key to true
 * in the set marked HiltViewModelMap.KeySet. Both modules have private constructors and are used
 * only through their annotated methods.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChatUnavailableGuideMessageSettingViewModel_HiltModules {
  private ChatUnavailableGuideMessageSettingViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(ChatUnavailableGuideMessageSettingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChatUnavailableGuideMessageSettingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(ChatUnavailableGuideMessageSettingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
