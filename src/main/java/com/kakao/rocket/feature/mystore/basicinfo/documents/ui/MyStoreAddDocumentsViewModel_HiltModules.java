/*
 * Registers MyStoreAddDocumentsViewModel with Hilt's ViewModel lookup, keyed by class. BindsModule
 * puts the assisted Factory, not the ViewModel, into the assisted map, because the ViewModel needs
 * values from the caller. KeyModule adds the class to the key set that Hilt consults.
 */
package com.kakao.rocket.feature.mystore.basicinfo.documents.ui;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyStoreAddDocumentsViewModel_HiltModules {
  private MyStoreAddDocumentsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * LazyClassKey keys the entry by class name string rather than by a loaded Class object.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MyStoreAddDocumentsViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(MyStoreAddDocumentsViewModel.Factory factory);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value only marks presence; the key is what Hilt checks.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MyStoreAddDocumentsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
