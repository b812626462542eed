/*
 * Registers VideoUploadViewModel for Hilt view-model creation. BindsModule maps the view model's
 * class key to the VideoUploadViewModel binding, and KeyModule adds that class key to the key set.
 */
package com.kakao.rocket.video.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VideoUploadViewModel_HiltModules {
  private VideoUploadViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no construction logic: whatever provides VideoUploadViewModel supplies the map
     * value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(VideoUploadViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(VideoUploadViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VideoUploadViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // A constant marker: the entry's key, not its value, is what registers the class.
      return true;
    }
  }
}
