/*
 * Registers ManagerInviteViewModel with Hilt's view model maps through two Dagger modules keyed by
 * the ManagerInviteViewModel class. KeyModule adds the key to the set that marks a class as a Hilt
 * view model. BindsModule maps the same key to the injected instance, typed as ViewModel.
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
 * A collection of {@link dagger.Module} for the {@link ManagerInviteViewModel}.
 */
public final class ManagerInviteViewModel_HiltModules {
  private ManagerInviteViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ManagerInviteViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key is used; the boolean value itself is ignored.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This method is abstract. Dagger supplies the field-injected ManagerInviteViewModel under the
     * class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ManagerInviteViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ManagerInviteViewModel vm);
  }
}
