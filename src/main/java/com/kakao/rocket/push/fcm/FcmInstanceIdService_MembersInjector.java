/*
 * Sets FcmInstanceIdService's single injected field, fcmTokenManager, from a provider.
 * injectMembers pulls one value per call and passes it to the static setter, which can also be
 * called directly.
 */
package com.kakao.rocket.push.fcm;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FcmInstanceIdService_MembersInjector implements MembersInjector<FcmInstanceIdService> {
  private final Provider<FcmTokenManager> fcmTokenManagerProvider;

  public FcmInstanceIdService_MembersInjector(Provider<FcmTokenManager> fcmTokenManagerProvider) {
    this.fcmTokenManagerProvider = fcmTokenManagerProvider;
  }

  public static MembersInjector<FcmInstanceIdService> create(
      Provider<FcmTokenManager> fcmTokenManagerProvider) {
    return new FcmInstanceIdService_MembersInjector(fcmTokenManagerProvider);
  }

  public static void injectFcmTokenManager(FcmInstanceIdService instance,
      FcmTokenManager fcmTokenManager) {
    instance.fcmTokenManager = fcmTokenManager;
  }

  @Override
  public void injectMembers(FcmInstanceIdService instance) {
    // Calls get() once per injection, so injecting the same service again overwrites
    // fcmTokenManager with whatever the provider returns then.
    injectFcmTokenManager(instance, fcmTokenManagerProvider.get());
  }
}
