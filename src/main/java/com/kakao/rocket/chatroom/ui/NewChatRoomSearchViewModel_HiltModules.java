/*
 * Registers NewChatRoomSearchViewModel with Hilt through two Dagger modules keyed by the same
 * class. BindsModule puts the ViewModel into the HiltViewModelMap map. KeyModule puts a flag into
 * the HiltViewModelMap.KeySet map, so the class shows up among the injectable ViewModels.
 */
package com.kakao.rocket.chatroom.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NewChatRoomSearchViewModel_HiltModules {
  private NewChatRoomSearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NewChatRoomSearchViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NewChatRoomSearchViewModel hiltViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NewChatRoomSearchViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value only marks presence; the class key carries the meaning.
      return true;
    }
  }
}
