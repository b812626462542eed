package com.kakao.rocket.feature.mystore.review.ui;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

public final class MyStoreReviewFeedBackViewModel_HiltModules {
  private MyStoreReviewFeedBackViewModel_HiltModules() {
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
     * MyStoreReviewFeedBackViewModel.Factory.
     */
    @Binds
    public abstract Object bind(MyStoreReviewFeedBackViewModel.Factory assistedFactory);
  }
}
