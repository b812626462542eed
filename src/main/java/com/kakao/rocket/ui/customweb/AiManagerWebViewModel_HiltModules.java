package com.kakao.rocket.ui.customweb;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

public final class AiManagerWebViewModel_HiltModules {
  private AiManagerWebViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Contributes the ViewModel to the ViewModel multibinding under its class key.
     */
    @Binds
    public abstract ViewModel binds(AiManagerWebViewModel vm);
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
}
