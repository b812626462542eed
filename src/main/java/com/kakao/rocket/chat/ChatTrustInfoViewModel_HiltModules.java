package com.kakao.rocket.chat;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * Holder only; the private constructor prevents instances.
 */
public final class ChatTrustInfoViewModel_HiltModules {
  private ChatTrustInfoViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes ChatTrustInfoViewModel under the ViewModel type.
     */
    @Binds
    public abstract ViewModel binds(ChatTrustInfoViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true.
     */
    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
