package com.kakao.rocket.push.fcm;

/**
 * Implemented by the generated component; called only from Hilt_FcmMessagingService.inject().
 */
public interface FcmMessagingService_GeneratedInjector {
  void injectFcmMessagingService(FcmMessagingService fcmMessagingService);
}
