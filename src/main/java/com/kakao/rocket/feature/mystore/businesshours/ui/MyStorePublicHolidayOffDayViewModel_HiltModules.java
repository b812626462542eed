package com.kakao.rocket.feature.mystore.businesshours.ui;

import dagger.Binds;
import dagger.Provides;

/**
 * The private constructor keeps this holder class from being instantiated. Only its nested Dagger
 * modules matter.
 */
public final class MyStorePublicHolidayOffDayViewModel_HiltModules {
  private MyStorePublicHolidayOffDayViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract Object bind(MyStorePublicHolidayOffDayViewModel.Factory factory);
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
