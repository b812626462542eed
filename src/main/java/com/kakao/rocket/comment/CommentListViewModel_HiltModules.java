package com.kakao.rocket.comment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

public final class CommentListViewModel_HiltModules {
  private CommentListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes CommentListViewModel under the ViewModel type.
     */
    @Binds
    public abstract ViewModel binds(CommentListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true. Only the existence of this binding carries meaning.
     */
    @Provides
    public static boolean provide() {
      return true;
    }
  }
}
