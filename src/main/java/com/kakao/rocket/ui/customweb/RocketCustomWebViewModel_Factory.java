package com.kakao.rocket.ui.customweb;

import androidx.lifecycle.a1_2;

import com.kakao.rocket.service.PlusFriendService;

import javax.inject.Provider;

import td.b_2;
import td.f_2;
import td.g_2;

/**
 * Nothing is cached: each get() builds a new view model from fresh provider values.
 */
public final class RocketCustomWebViewModel_Factory implements b_2<RocketCustomWebViewModel> {
  private final f_2<a1_2> savedStateHandleProvider;

  private final f_2<PlusFriendService> plusFriendServiceProvider;

  public RocketCustomWebViewModel_Factory(f_2<a1_2> savedStateHandleProvider,
      f_2<PlusFriendService> plusFriendServiceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.plusFriendServiceProvider = plusFriendServiceProvider;
  }

  @Override
  public RocketCustomWebViewModel get() {
    return newInstance(savedStateHandleProvider.get(), plusFriendServiceProvider.get());
  }

  /**
   * Overload for javax.inject providers; they are converted first, then it behaves exactly like
   * the other create().
   */
  public static RocketCustomWebViewModel_Factory create(
      Provider<a1_2> savedStateHandleProvider,
      Provider<PlusFriendService> plusFriendServiceProvider) {
    return new RocketCustomWebViewModel_Factory(g_2.asDaggerProvider(savedStateHandleProvider), g_2.asDaggerProvider(plusFriendServiceProvider));
  }

  public static RocketCustomWebViewModel_Factory create(
      f_2<a1_2> savedStateHandleProvider,
      f_2<PlusFriendService> plusFriendServiceProvider) {
    return new RocketCustomWebViewModel_Factory(savedStateHandleProvider, plusFriendServiceProvider);
  }

  /**
   * Static so callers holding already-resolved dependencies can build the view model without a
   * factory instance.
   */
  public static RocketCustomWebViewModel newInstance(a1_2 savedStateHandle,
      PlusFriendService plusFriendService) {
    return new RocketCustomWebViewModel(savedStateHandle, plusFriendService);
  }
}
