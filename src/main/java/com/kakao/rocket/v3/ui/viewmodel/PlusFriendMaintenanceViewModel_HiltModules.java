package com.kakao.rocket.v3.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;

public final class PlusFriendMaintenanceViewModel_HiltModules {
  /**
   * Holds only nested modules; the private constructor blocks instantiation.
   */
  private PlusFriendMaintenanceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(PlusFriendMaintenanceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
