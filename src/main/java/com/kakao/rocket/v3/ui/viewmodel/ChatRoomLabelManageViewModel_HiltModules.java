/*
 * Registers ChatRoomLabelManageViewModel with Hilt's view model maps, both keyed by its class
 * through LazyClassKey. KeyModule adds the class to the key set, and BindsModule maps the same key
 * to the injected instance, typed as ViewModel.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChatRoomLabelManageViewModel_HiltModules {
  private ChatRoomLabelManageViewModel_HiltModules() {}

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(ChatRoomLabelManageViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key is used from the key set, so the value is always true.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(ChatRoomLabelManageViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChatRoomLabelManageViewModel vm);
  }
}
