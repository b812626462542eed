package com.kakao.rocket.feature.mystore.review.ui;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

public final class MyStoreReviewViewModel_HiltModules {
  private MyStoreReviewViewModel_HiltModules() {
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
     * Bound as plain Object, so whoever reads the binding must cast it back to
     * MyStoreReviewViewModel.Factory.
     */
    @Binds
    public abstract Object bind(MyStoreReviewViewModel.Factory assistedFactory);
  }
}
