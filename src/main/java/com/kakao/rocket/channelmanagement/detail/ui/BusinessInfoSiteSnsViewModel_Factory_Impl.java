/*
 * Adapts a BusinessInfoSiteSnsViewModel_Factory to the BusinessInfoSiteSnsViewModel.Factory
 * interface. Callers pass only a Profile, and the delegate adds the repository from its provider.
 * The static methods wrap a new adapter in a Dagger instance provider.
 */
package com.kakao.rocket.channelmanagement.detail.ui;

import com.kakao.rocket.model.Profile;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BusinessInfoSiteSnsViewModel_Factory_Impl implements BusinessInfoSiteSnsViewModel.Factory {
  private final BusinessInfoSiteSnsViewModel_Factory delegateFactory;

  BusinessInfoSiteSnsViewModel_Factory_Impl(BusinessInfoSiteSnsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BusinessInfoSiteSnsViewModel create(Profile profile) {
    // Each call goes through delegateFactory.get, which builds a new view model.
    return delegateFactory.get(profile);
  }

  public static Provider<BusinessInfoSiteSnsViewModel.Factory> create(
      BusinessInfoSiteSnsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BusinessInfoSiteSnsViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same as create but typed to Dagger's internal Provider; every call makes a separate adapter.
   */
  public static dagger.internal.Provider<BusinessInfoSiteSnsViewModel.Factory> createFactoryProvider(
      BusinessInfoSiteSnsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BusinessInfoSiteSnsViewModel_Factory_Impl(delegateFactory));
  }
}
