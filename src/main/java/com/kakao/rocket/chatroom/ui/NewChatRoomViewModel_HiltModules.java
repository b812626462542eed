/*
 * Registers NewChatRoomViewModel with Hilt through two Dagger modules keyed by the same class.
 * BindsModule puts the ViewModel into the HiltViewModelMap map, and KeyModule adds a flag to the
 * HiltViewModelMap.KeySet map. Together they mark the class as an injectable ViewModel.
 */
package com.kakao.rocket.chatroom.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NewChatRoomViewModel_HiltModules {
  private NewChatRoomViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NewChatRoomViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NewChatRoomViewModel hiltViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NewChatRoomViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value only marks presence; the class key carries the meaning.
      return true;
    }
  }
}
