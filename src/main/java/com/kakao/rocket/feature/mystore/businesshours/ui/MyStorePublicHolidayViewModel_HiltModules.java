package com.kakao.rocket.feature.mystore.businesshours.ui;

import dagger.Binds;
import dagger.Provides;

/**
 * The private constructor means this class only groups the two nested Dagger modules.
 */
public final class MyStorePublicHolidayViewModel_HiltModules {
  private MyStorePublicHolidayViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract Object bind(MyStorePublicHolidayViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true, with no input.
     */
    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
