package com.kakao.rocket.feature.mystore.businesshours.ui;

import dagger.Binds;
import dagger.Provides;

/**
 * The private constructor keeps this holder class from being instantiated. Only its nested Dagger
 * modules are used.
 */
public final class MyStoreBusinessHoursViewModel_HiltModules {
  private MyStoreBusinessHoursViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract Object bind(MyStoreBusinessHoursViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true and takes no input.
     */
    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
