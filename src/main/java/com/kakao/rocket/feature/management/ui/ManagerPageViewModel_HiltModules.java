package com.kakao.rocket.feature.management.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * KeyModule marks ManagerPageViewModel as known; BindsModule exposes it as a ViewModel.
 */
public final class ManagerPageViewModel_HiltModules {
  private ManagerPageViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(ManagerPageViewModel vm);
  }
}
