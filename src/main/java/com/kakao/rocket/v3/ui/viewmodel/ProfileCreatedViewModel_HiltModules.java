package com.kakao.rocket.v3.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;

public final class ProfileCreatedViewModel_HiltModules {
  private ProfileCreatedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the view model as its ViewModel supertype.
     */
    @Binds
    public abstract ViewModel binds(ProfileCreatedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; the value carries no data.
     */
    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
