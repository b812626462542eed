package com.kakao.rocket.feature.mystore.link.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "cast",
    "deprecation"
})
public final class MyStoreLinkViewModel_HiltModules {
  // Holds only nested modules; the private constructor blocks instantiation.
  private MyStoreLinkViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the view model wherever a ViewModel is requested.
     */
    @Binds
    public abstract ViewModel binds(MyStoreLinkViewModel vm);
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
