package com.kakao.rocket.chatroom.ui;

import androidx.lifecycle.l1_2;

import dagger.Binds;
import dagger.Provides;

public final class ChatRoomBackupViewModel_HiltModules {
  private ChatRoomBackupViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings("unchecked")
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes ChatRoomBackupViewModel under the l1_2 type.
     */
    @Binds
    public abstract l1_2 binds(ChatRoomBackupViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; what matters is that the entry exists, not its value.
     */
    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
