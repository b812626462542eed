/*
 * Adapts a BusinessInfoEmailViewModel_Factory to the BusinessInfoEmailViewModel.Factory interface.
 * The caller supplies only the Profile at creation time, and the delegate fills in every other
 * dependency. The static methods each wrap a new adapter in a Dagger instance provider.
 */
package com.kakao.rocket.channelmanagement.detail.ui;

import com.kakao.rocket.model.Profile;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BusinessInfoEmailViewModel_Factory_Impl implements BusinessInfoEmailViewModel.Factory {
  private final BusinessInfoEmailViewModel_Factory delegateFactory;

  BusinessInfoEmailViewModel_Factory_Impl(BusinessInfoEmailViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BusinessInfoEmailViewModel create(Profile profile) {
    // Passes the caller's profile straight through; the delegate supplies everything else.
    return delegateFactory.get(profile);
  }

  public static Provider<BusinessInfoEmailViewModel.Factory> create(
      BusinessInfoEmailViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BusinessInfoEmailViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same as create, but typed to Dagger's internal Provider.
   */
  public static dagger.internal.Provider<BusinessInfoEmailViewModel.Factory> createFactoryProvider(
      BusinessInfoEmailViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BusinessInfoEmailViewModel_Factory_Impl(delegateFactory));
  }
}
