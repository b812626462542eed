/*
 * Registers ChatOperationTimeSettingViewModel with Hilt's view model lookup. BindsModule maps the
 * injected instance as a ViewModel under a lazy class key with the HiltViewModelMap qualifier.
 * KeyModule adds true under the same key to the key-set map.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChatOperationTimeSettingViewModel_HiltModules {
  /**
   * The private constructor keeps the outer class a container for the two nested modules only.
   */
  private ChatOperationTimeSettingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChatOperationTimeSettingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChatOperationTimeSettingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChatOperationTimeSettingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
