/*
 * Declares two Hilt modules keyed by ChatRoomListViewModel's class. BindsModule adds the view
 * model to the Hilt view model map as a ViewModel, and KeyModule adds a true entry under the same
 * key to the key set.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChatRoomListViewModel_HiltModules {
  private ChatRoomListViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(ChatRoomListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChatRoomListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(ChatRoomListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
