package com.kakao.rocket.feature.management.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * KeyModule marks ManagerListViewModel as known; BindsModule exposes it as a ViewModel.
 */
public final class ManagerListViewModel_HiltModules {
  private ManagerListViewModel_HiltModules() {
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
    public abstract ViewModel binds(ManagerListViewModel vm);
  }
}
