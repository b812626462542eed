package com.kakao.rocket.push.fcm;

import com.kakao.rocket.push.PushManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two injected fields of FcmMessagingService.
 */
public final class FcmMessagingService_MembersInjector implements MembersInjector<FcmMessagingService> {
  private final Provider<PushManager> pushManagerProvider;

  private final Provider<FcmTokenManager> fcmTokenManagerProvider;

  public FcmMessagingService_MembersInjector(Provider<PushManager> pushManagerProvider,
      Provider<FcmTokenManager> fcmTokenManagerProvider) {
    this.pushManagerProvider = pushManagerProvider;
    this.fcmTokenManagerProvider = fcmTokenManagerProvider;
  }

  public static MembersInjector<FcmMessagingService> create(Provider<PushManager> pushManagerProvider,
      Provider<FcmTokenManager> fcmTokenManagerProvider) {
    return new FcmMessagingService_MembersInjector(pushManagerProvider, fcmTokenManagerProvider);
  }

  @Override
  public void injectMembers(FcmMessagingService instance) {
    injectPushManager(instance, pushManagerProvider.get());
    injectFcmTokenManager(instance, fcmTokenManagerProvider.get());
  }

  public static void injectPushManager(FcmMessagingService instance, PushManager pushManager) {
    instance.pushManager = pushManager;
  }

  public static void injectFcmTokenManager(FcmMessagingService instance,
      FcmTokenManager fcmTokenManager) {
    instance.fcmTokenManager = fcmTokenManager;
  }
}
