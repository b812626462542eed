package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.push.PushManager;

import hf.b_2;
import hf.f_2;

/**
 * Every get() fetches a PushManager from the provider and wraps it in a new
 * CancelNotificationUseCase.
 */
public final class CancelNotificationUseCase_Factory implements b_2<CancelNotificationUseCase> {
  private final f_2<PushManager> pushManagerProvider;

  private CancelNotificationUseCase_Factory(f_2<PushManager> pushManagerProvider) {
    this.pushManagerProvider = pushManagerProvider;
  }

  @Override
  public CancelNotificationUseCase get() {
    return newInstance(pushManagerProvider.get());
  }

  public static CancelNotificationUseCase_Factory create(
      f_2<PushManager> pushManagerProvider) {
    return new CancelNotificationUseCase_Factory(pushManagerProvider);
  }

  /**
   * Builds the use case from a PushManager the caller already holds.
   */
  public static CancelNotificationUseCase newInstance(PushManager pushManager) {
    return new CancelNotificationUseCase(pushManager);
  }
}
