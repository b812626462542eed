package com.kakao.rocket.channelmanagement.detail.ui;

import dagger.Binds;
import dagger.Provides;

public final class  BusinessInfoSiteSnsViewModel_HiltModules  {
  private BusinessInfoSiteSnsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the Factory, not a ViewModel instance, under the plain Object type.
     */
    @Binds
    public abstract Object bind(BusinessInfoSiteSnsViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Constant true; no input affects it.
     */
    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
