package com.kakao.rocket.aimessage.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * Holds the two modules that register PostSelectViewModel; it is never instantiated.
 */
public final class PostSelectViewModel_HiltModules {
  private PostSelectViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes PostSelectViewModel under the ViewModel type.
     */
    @Binds
    public abstract ViewModel binds(PostSelectViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static boolean provide() {
      // Always true; it takes no input.
      return true;
    }
  }
}
