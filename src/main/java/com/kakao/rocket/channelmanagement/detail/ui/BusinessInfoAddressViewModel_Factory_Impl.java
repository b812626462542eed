/*
 * Adapts BusinessInfoAddressViewModel_Factory to the BusinessInfoAddressViewModel.Factory
 * interface that callers use. create(Profile) forwards straight to the delegate's get(profile), so
 * each call yields a new view model. The static helpers wrap one new adapter in an
 * InstanceFactory, which then hands out that same adapter on every request.
 */
package com.kakao.rocket.channelmanagement.detail.ui;

import com.kakao.rocket.model.Profile;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BusinessInfoAddressViewModel_Factory_Impl implements BusinessInfoAddressViewModel.Factory {
  private final BusinessInfoAddressViewModel_Factory delegateFactory;

  BusinessInfoAddressViewModel_Factory_Impl(BusinessInfoAddressViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BusinessInfoAddressViewModel create(Profile profile) {
    // Nothing is cached here; repeated calls with the same profile still produce separate view
    // models.
    return delegateFactory.get(profile);
  }

  /**
   * Both static methods wrap a new adapter in an InstanceFactory. They differ only in the returned
   * provider type: javax.inject.Provider or dagger.internal.Provider.
   */
  public static Provider<BusinessInfoAddressViewModel.Factory> create(
      BusinessInfoAddressViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BusinessInfoAddressViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<BusinessInfoAddressViewModel.Factory> createFactoryProvider(
      BusinessInfoAddressViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BusinessInfoAddressViewModel_Factory_Impl(delegateFactory));
  }
}
