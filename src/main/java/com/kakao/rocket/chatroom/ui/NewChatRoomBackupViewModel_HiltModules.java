/*
 * Registers NewChatRoomBackupViewModel with Hilt through two Dagger modules keyed lazily by its
 * class. The enclosing class only holds them and cannot be instantiated.
 */
package com.kakao.rocket.chatroom.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NewChatRoomBackupViewModel_HiltModules {
  private NewChatRoomBackupViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the ViewModel to the Hilt ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NewChatRoomBackupViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NewChatRoomBackupViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Key-set entry; only its presence matters, so the value is true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(NewChatRoomBackupViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
