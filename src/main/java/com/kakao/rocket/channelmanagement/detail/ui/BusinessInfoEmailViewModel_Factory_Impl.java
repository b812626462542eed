package com.kakao.rocket.channelmanagement.detail.ui;

import com.kakao.rocket.model.Profile;

import gg.c_2;
import gg.f_2;

import javax.inject.Provider;

/**
 * Adapts BusinessInfoEmailViewModel.Factory onto delegateFactory, so callers pass only the Profile
 * and the delegate supplies everything else.
 */
public final class BusinessInfoEmailViewModel_Factory_Impl implements BusinessInfoEmailViewModel.Factory {
  private final BusinessInfoEmailViewModel_Factory delegateFactory;

  BusinessInfoEmailViewModel_Factory_Impl(BusinessInfoEmailViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BusinessInfoEmailViewModel create(Profile profile) {
    return delegateFactory.get(profile);
  }

  public static Provider<BusinessInfoEmailViewModel.Factory> create(
      BusinessInfoEmailViewModel_Factory delegateFactory) {
    return c_2.create(new BusinessInfoEmailViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same wrapping as create(); each call builds a new Impl, and only the declared return type
   * differs.
   */
  public static f_2<BusinessInfoEmailViewModel.Factory> createFactoryProvider(
      BusinessInfoEmailViewModel_Factory delegateFactory) {
    return c_2.create(new BusinessInfoEmailViewModel_Factory_Impl(delegateFactory));
  }
}
