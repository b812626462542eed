package com.kakao.rocket.bizgateway.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;

public final class BizGatewayTestViewModel_HiltModules {
  private BizGatewayTestViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes BizGatewayTestViewModel as a ViewModel binding.
     */
    @Binds
    public abstract ViewModel binds(BizGatewayTestViewModel vm);
  }

  @dagger.Module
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
