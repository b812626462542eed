package com.kakao.rocket.v3.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * Holds the two modules that expose FilterActivityViewModel to the injection graph.
 */
public final class FilterActivityViewModel_HiltModules {
  private FilterActivityViewModel_HiltModules() {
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

    /**
     * Requests for this ViewModel resolve to the FilterActivityViewModel binding; nothing is
     * constructed here.
     */
    @Binds
    public abstract ViewModel binds(FilterActivityViewModel vm);
  }
}
