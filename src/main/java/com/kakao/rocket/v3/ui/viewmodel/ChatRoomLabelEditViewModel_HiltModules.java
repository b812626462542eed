package com.kakao.rocket.v3.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

public final class ChatRoomLabelEditViewModel_HiltModules {
  private ChatRoomLabelEditViewModel_HiltModules() {}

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
     * Dagger supplies the body, and nothing instantiates this module.
     */
    @Binds
    public abstract ViewModel binds(ChatRoomLabelEditViewModel vm);
  }
}
