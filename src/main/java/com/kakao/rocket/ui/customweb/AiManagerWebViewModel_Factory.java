package com.kakao.rocket.ui.customweb;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.service.PlusFriendService;

import injection.Factory2;
import injection.Provider2;

/**
 * Builds a new AiManagerWebViewModel on every get(). It holds providers rather than instances, so
 * dependencies are resolved on each call.
 */
public final class AiManagerWebViewModel_Factory implements Factory2<AiManagerWebViewModel> {
  private final Provider2<SavedStateHandle> savedStateHandleProvider;

  private final Provider2<PlusFriendService> plusFriendServiceProvider;

  private AiManagerWebViewModel_Factory(Provider2<SavedStateHandle> savedStateHandleProvider,
      Provider2<PlusFriendService> plusFriendServiceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.plusFriendServiceProvider = plusFriendServiceProvider;
  }

  @Override
  public AiManagerWebViewModel get() {
    return newInstance(savedStateHandleProvider.get(), plusFriendServiceProvider.get());
  }

  public static AiManagerWebViewModel_Factory create(
      Provider2<SavedStateHandle> savedStateHandleProvider,
      Provider2<PlusFriendService> plusFriendServiceProvider) {
    return new AiManagerWebViewModel_Factory(savedStateHandleProvider, plusFriendServiceProvider);
  }

  /**
   * Creates the ViewModel from already-resolved dependencies, without going through providers.
   */
  public static AiManagerWebViewModel newInstance(SavedStateHandle savedStateHandle,
      PlusFriendService plusFriendService) {
    return new AiManagerWebViewModel(savedStateHandle, plusFriendService);
  }
}
