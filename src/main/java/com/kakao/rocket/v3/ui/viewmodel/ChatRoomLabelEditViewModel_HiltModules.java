/*
 * Registers ChatRoomLabelEditViewModel with Hilt's view model maps, each keyed by the class
 * through LazyClassKey. KeyModule places the class in the key set, and BindsModule maps that key
 * to the injected instance as a ViewModel.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChatRoomLabelEditViewModel_HiltModules {
  private ChatRoomLabelEditViewModel_HiltModules() {}

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(ChatRoomLabelEditViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key set uses only the key, so the value is always true.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(ChatRoomLabelEditViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChatRoomLabelEditViewModel vm);
  }
}
