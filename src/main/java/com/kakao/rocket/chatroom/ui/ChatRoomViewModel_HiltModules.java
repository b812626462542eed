package com.kakao.rocket.chatroom.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

public final class ChatRoomViewModel_HiltModules {
  private ChatRoomViewModel_HiltModules() {
  }

  /**
   * Makes ChatRoomViewModel available wherever a ViewModel is requested.
   */
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(ChatRoomViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; no input changes the result.
     */
    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
