/*
 * Builds RocketCustomWebViewModel from two stored providers. Each call to get pulls a
 * SavedStateHandle and a PlusFriendService and hands them to newInstance, which calls the
 * constructor. One create overload takes javax.inject providers and adapts them through
 * Providers.asDaggerProvider. The other takes Dagger's own provider type and uses those providers
 * as they are.
 */
package com.kakao.rocket.ui.customweb;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.service.PlusFriendService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class RocketCustomWebViewModel_Factory implements Factory<RocketCustomWebViewModel> {
  private final dagger.internal.Provider<SavedStateHandle> savedStateHandleProvider;

  private final dagger.internal.Provider<PlusFriendService> plusFriendServiceProvider;

  public RocketCustomWebViewModel_Factory(dagger.internal.Provider<SavedStateHandle> savedStateHandleProvider,
      dagger.internal.Provider<PlusFriendService> plusFriendServiceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.plusFriendServiceProvider = plusFriendServiceProvider;
  }

  @Override
  public RocketCustomWebViewModel get() {
    // The providers are queried on every get, so each call builds a new view model from whatever
    // instances they return at that moment.
    return newInstance(savedStateHandleProvider.get(), plusFriendServiceProvider.get());
  }

  public static RocketCustomWebViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PlusFriendService> plusFriendServiceProvider) {
    return new RocketCustomWebViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(plusFriendServiceProvider));
  }

  public static RocketCustomWebViewModel_Factory create(
      dagger.internal.Provider<SavedStateHandle> savedStateHandleProvider,
      dagger.internal.Provider<PlusFriendService> plusFriendServiceProvider) {
    return new RocketCustomWebViewModel_Factory(savedStateHandleProvider, plusFriendServiceProvider);
  }

  /**
   * Static, so code that already holds both dependencies can build the view model without a
   * factory instance.
   */
  public static RocketCustomWebViewModel newInstance(SavedStateHandle savedStateHandle,
      PlusFriendService plusFriendService) {
    return new RocketCustomWebViewModel(savedStateHandle, plusFriendService);
  }
}
