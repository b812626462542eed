package com.kakao.rocket.push.fcm;

/**
 * Entry point that injects the fields of a FcmMessagingService.
 */
public interface FcmMessagingService_GeneratedInjector {
  void injectFcmMessagingService(FcmMessagingService fcmMessagingService);
}
