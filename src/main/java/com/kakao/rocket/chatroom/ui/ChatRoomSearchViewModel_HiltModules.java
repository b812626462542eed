/*
 * Registers ChatRoomSearchViewModel with Hilt's view-model map. BindsModule maps the class key to
 * the instance under the ViewModel type. KeyModule adds the same class key to the set marked by
 * HiltViewModelMap.KeySet.
 */
package com.kakao.rocket.chatroom.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChatRoomSearchViewModel_HiltModules {
  private ChatRoomSearchViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings("unchecked")
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes ChatRoomSearchViewModel under the ViewModel type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ChatRoomSearchViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChatRoomSearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChatRoomSearchViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean is only a marker; the map key carries the meaning.
      return true;
    }
  }
}
