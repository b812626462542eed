package com.kakao.rocket.gatherfirends.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GatherFriendViewModel_HiltModules {
  private GatherFriendViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes GatherFriendViewModel under the ViewModel type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(GatherFriendViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GatherFriendViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Supplies the constant true and does nothing else.
     */
    @Provides
    @IntoMap
    @LazyClassKey(GatherFriendViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
