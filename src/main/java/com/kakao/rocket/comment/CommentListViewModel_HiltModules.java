/*
 * Registers CommentListViewModel with Hilt's view-model lookup in two parts. BindsModule maps the
 * class key to the view model binding, and KeyModule puts the same class key into the key set with
 * the value true.
 */
package com.kakao.rocket.comment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CommentListViewModel_HiltModules {
  private CommentListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CommentListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CommentListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CommentListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
