/*
 * Registers MessageHomeViewModel with Hilt's view model maps through two Dagger modules keyed by
 * the MessageHomeViewModel class. KeyModule adds the key to the set that marks a class as a Hilt
 * view model. BindsModule maps the same key to the constructor-injected instance, typed as
 * ViewModel.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A collection of {@link dagger.Module} for the {@link MessageHomeViewModel}.
 */
public final class MessageHomeViewModel_HiltModules {
  private MessageHomeViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MessageHomeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence in the set matters; the value true is never read.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This method is abstract. Dagger supplies the MessageHomeViewModel built through its
     * injectable constructor under this class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MessageHomeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MessageHomeViewModel vm);
  }
}
