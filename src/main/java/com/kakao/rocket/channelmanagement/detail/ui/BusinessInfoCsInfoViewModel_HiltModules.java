package com.kakao.rocket.channelmanagement.detail.ui;

import dagger.Binds;
import dagger.Provides;

public final class BusinessInfoCsInfoViewModel_HiltModules {
  private BusinessInfoCsInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static boolean provide() {
      // Always returns true, whatever the input.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the Factory rather than the view model itself, exposed only as Object.
     */
    @Binds
    public abstract Object bind(BusinessInfoCsInfoViewModel.Factory f);
  }
}
