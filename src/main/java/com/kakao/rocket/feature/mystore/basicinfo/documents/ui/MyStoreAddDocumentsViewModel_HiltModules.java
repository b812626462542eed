package com.kakao.rocket.feature.mystore.basicinfo.documents.ui;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

public final class MyStoreAddDocumentsViewModel_HiltModules {
  private MyStoreAddDocumentsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers the factory, typed as Object, under this view model's class key.
     */
    @Binds
    public abstract Object bind(MyStoreAddDocumentsViewModel.Factory factory);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key matters here. The true value just marks the entry.
     */
    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
