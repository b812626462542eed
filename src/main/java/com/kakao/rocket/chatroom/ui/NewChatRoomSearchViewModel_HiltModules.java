package com.kakao.rocket.chatroom.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;

public final class NewChatRoomSearchViewModel_HiltModules {
  private NewChatRoomSearchViewModel_HiltModules() {
  }

  /**
   * Dagger supplies this binding, so binds() has no body and is never called directly.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(NewChatRoomSearchViewModel hiltViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
