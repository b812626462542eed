package com.kakao.rocket.chatroom.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;

/**
 * Holds the Dagger modules for NewChatRoomBackupViewModel. The private constructor blocks
 * instances.
 */
public final class NewChatRoomBackupViewModel_HiltModules {
  private NewChatRoomBackupViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(NewChatRoomBackupViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static boolean provide() {
      // Constant true; the binding carries no other value.
      return true;
    }
  }
}
