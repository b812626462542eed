/*
 * Adapts BusinessInfoCsInfoViewModel_Factory to the BusinessInfoCsInfoViewModel.Factory interface
 * that callers use. create(Profile) forwards straight to the delegate's get(profile), so each call
 * yields a new view model. The static helpers wrap one new adapter in an InstanceFactory, which
 * then hands out that same adapter on every request.
 */
package com.kakao.rocket.channelmanagement.detail.ui;

import com.kakao.rocket.model.Profile;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BusinessInfoCsInfoViewModel_Factory_Impl implements BusinessInfoCsInfoViewModel.Factory {
  private final BusinessInfoCsInfoViewModel_Factory delegateFactory;

  BusinessInfoCsInfoViewModel_Factory_Impl(BusinessInfoCsInfoViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BusinessInfoCsInfoViewModel create(Profile profile) {
    // Nothing is cached here; repeated calls with the same profile still produce separate view
    // models.
    return delegateFactory.get(profile);
  }

  /**
   * Both static methods wrap a new adapter in an InstanceFactory. They differ only in the returned
   * provider type: javax.inject.Provider or dagger.internal.Provider.
   */
  public static Provider<BusinessInfoCsInfoViewModel.Factory> create(
      BusinessInfoCsInfoViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BusinessInfoCsInfoViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<BusinessInfoCsInfoViewModel.Factory> createFactoryProvider(
      BusinessInfoCsInfoViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BusinessInfoCsInfoViewModel_Factory_Impl(delegateFactory));
  }
}
