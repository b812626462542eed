/*
 * Registers ChatTrustInfoViewModel with Hilt. BindsModule puts the view model under its class key
 * in the view model map, and KeyModule puts the same key into the key set that Hilt checks to
 * treat the class as a Hilt view model.
 */
package com.kakao.rocket.chat;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChatTrustInfoViewModel_HiltModules {
  private ChatTrustInfoViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChatTrustInfoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChatTrustInfoViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChatTrustInfoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key matters; the boolean itself is never meaningful.
      return true;
    }
  }
}
