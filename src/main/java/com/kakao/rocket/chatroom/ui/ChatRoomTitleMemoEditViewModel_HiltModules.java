/*
 * Two Dagger modules register ChatRoomTitleMemoEditViewModel with Hilt's ViewModel maps under a
 * lazy class key. The outer class only groups them and cannot be instantiated.
 */
package com.kakao.rocket.chatroom.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChatRoomTitleMemoEditViewModel_HiltModules {
  private ChatRoomTitleMemoEditViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the ViewModel into the Hilt ViewModel map, keyed by its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ChatRoomTitleMemoEditViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChatRoomTitleMemoEditViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class to the key set; the true value only marks that the class is a member.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ChatRoomTitleMemoEditViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
