package com.kakao.rocket.video.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;

/**
 * Holds the two modules only; the private constructor blocks instances.
 */
public final class VideoUploadViewModel_HiltModules {
  private VideoUploadViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes VideoUploadViewModel as a ViewModel binding.
     */
    @Binds
    public abstract ViewModel binds(VideoUploadViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
