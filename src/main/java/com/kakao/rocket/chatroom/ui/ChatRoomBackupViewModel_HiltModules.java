/*
 * Registers ChatRoomBackupViewModel with Hilt's view-model map. BindsModule maps the class key to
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

public final class ChatRoomBackupViewModel_HiltModules {
  private ChatRoomBackupViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings("unchecked")
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes ChatRoomBackupViewModel under the ViewModel type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ChatRoomBackupViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChatRoomBackupViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChatRoomBackupViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean is only a marker; the map key carries the meaning.
      return true;
    }
  }
}
