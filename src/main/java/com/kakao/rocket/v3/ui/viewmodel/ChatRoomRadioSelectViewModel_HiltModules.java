package com.kakao.rocket.v3.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * Holds the two binding modules for ChatRoomRadioSelectViewModel. The private constructor prevents
 * instances.
 */
public final class ChatRoomRadioSelectViewModel_HiltModules {
  private ChatRoomRadioSelectViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    public abstract ViewModel binds(ChatRoomRadioSelectViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * Always returns true.
     */
    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
