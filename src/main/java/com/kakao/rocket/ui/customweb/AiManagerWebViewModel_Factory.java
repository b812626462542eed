/*
 * Builds AiManagerWebViewModel instances for dependency injection from providers of a
 * SavedStateHandle and a PlusFriendService. Each get() call asks both providers for their current
 * values and passes them through newInstance to the constructor, so every call creates a new view
 * model. The factory itself can only be obtained through create, since its constructor is private.
 */
package com.kakao.rocket.ui.customweb;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.service.PlusFriendService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AiManagerWebViewModel_Factory implements Factory<AiManagerWebViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PlusFriendService> plusFriendServiceProvider;

  private AiManagerWebViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PlusFriendService> plusFriendServiceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.plusFriendServiceProvider = plusFriendServiceProvider;
  }

  @Override
  public AiManagerWebViewModel get() {
    return newInstance(savedStateHandleProvider.get(), plusFriendServiceProvider.get());
  }

  public static AiManagerWebViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PlusFriendService> plusFriendServiceProvider) {
    return new AiManagerWebViewModel_Factory(savedStateHandleProvider, plusFriendServiceProvider);
  }

  public static AiManagerWebViewModel newInstance(SavedStateHandle savedStateHandle,
      PlusFriendService plusFriendService) {
    return new AiManagerWebViewModel(savedStateHandle, plusFriendService);
  }
}
