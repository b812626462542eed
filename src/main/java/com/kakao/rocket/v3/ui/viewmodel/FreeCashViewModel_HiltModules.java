package com.kakao.rocket.v3.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * Holds the two modules that expose FreeCashViewModel to the injection graph.
 */
public final class FreeCashViewModel_HiltModules {
  private FreeCashViewModel_HiltModules() {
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
     * Requests for this ViewModel resolve to the FreeCashViewModel binding; nothing is constructed
     * here.
     */
    @Binds
    public abstract ViewModel binds(FreeCashViewModel vm);
  }
}
