/*
 * Registers ChatRoomViewModel for Hilt's view-model lookup: BindsModule puts the view model into a
 * map keyed lazily by its class, and KeyModule records the same key in the key set. Both entries
 * must use the same class key to match up.
 */
package com.kakao.rocket.chatroom.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChatRoomViewModel_HiltModules {
  private ChatRoomViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChatRoomViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChatRoomViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChatRoomViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters for the key set; the value is constantly true.
      return true;
    }
  }
}
