/*
 * Adapts a BusinessInfoPhoneNumberViewModel_Factory to the
 * BusinessInfoPhoneNumberViewModel.Factory interface. Callers then pass only a Profile, and the
 * delegate pulls the repository from its provider. Both static methods wrap a new adapter in a
 * Dagger instance provider.
 */
package com.kakao.rocket.channelmanagement.detail.ui;

import com.kakao.rocket.model.Profile;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BusinessInfoPhoneNumberViewModel_Factory_Impl implements BusinessInfoPhoneNumberViewModel.Factory {
  private final BusinessInfoPhoneNumberViewModel_Factory delegateFactory;

  BusinessInfoPhoneNumberViewModel_Factory_Impl(
      BusinessInfoPhoneNumberViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BusinessInfoPhoneNumberViewModel create(Profile profile) {
    // Each call goes through delegateFactory.get, which builds a new view model.
    return delegateFactory.get(profile);
  }

  public static Provider<BusinessInfoPhoneNumberViewModel.Factory> create(
      BusinessInfoPhoneNumberViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BusinessInfoPhoneNumberViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same as create but typed to Dagger's internal Provider; each call builds a separate adapter.
   */
  public static dagger.internal.Provider<BusinessInfoPhoneNumberViewModel.Factory> createFactoryProvider(
      BusinessInfoPhoneNumberViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BusinessInfoPhoneNumberViewModel_Factory_Impl(delegateFactory));
  }
}
