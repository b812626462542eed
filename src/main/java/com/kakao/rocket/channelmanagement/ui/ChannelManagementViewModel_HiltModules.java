package com.kakao.rocket.channelmanagement.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * Holder only; the private constructor prevents instances.
 */
public final class ChannelManagementViewModel_HiltModules {
  private ChannelManagementViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes ChannelManagementViewModel under the ViewModel type.
     */
    @Binds
    public abstract ViewModel binds(ChannelManagementViewModel vm);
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
