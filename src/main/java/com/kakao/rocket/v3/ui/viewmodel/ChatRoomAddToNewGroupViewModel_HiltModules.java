package com.kakao.rocket.v3.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

public final class ChatRoomAddToNewGroupViewModel_HiltModules {
  private ChatRoomAddToNewGroupViewModel_HiltModules() {}

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    public static boolean provide() {
      // Always true; no other value is provided.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Dagger implements this binding, and the private constructor keeps the module from being
     * instantiated.
     */
    @Binds
    public abstract ViewModel binds(ChatRoomAddToNewGroupViewModel vm);
  }
}
