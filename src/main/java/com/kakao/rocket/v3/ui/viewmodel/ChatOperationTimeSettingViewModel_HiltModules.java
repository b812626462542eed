package com.kakao.rocket.v3.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * Holder class that is never instantiated. It groups the binding module and key module for
 * ChatOperationTimeSettingViewModel.
 */
public final class ChatOperationTimeSettingViewModel_HiltModules {
  private ChatOperationTimeSettingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes ChatOperationTimeSettingViewModel as ViewModel.
     */
    @Binds
    public abstract ViewModel binds(ChatOperationTimeSettingViewModel arg);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true.
     */
    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
