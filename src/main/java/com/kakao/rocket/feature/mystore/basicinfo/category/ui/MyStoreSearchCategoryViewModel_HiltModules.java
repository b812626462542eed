/*
 * Contributes the category search view model to Hilt's view-model maps. One module binds the
 * instance into a map keyed by the class, and the other marks that class in the key set, both
 * using a lazy class key.
 */
package com.kakao.rocket.feature.mystore.basicinfo.category.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyStoreSearchCategoryViewModel_HiltModules {
  private MyStoreSearchCategoryViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the multibound map as a ViewModel. The key is recorded by class
     * name rather than as a class literal.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MyStoreSearchCategoryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MyStoreSearchCategoryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class key to the key-set map. The value is always true, since only the key's
     * presence matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MyStoreSearchCategoryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
