/*
 * Builds CancelNotificationUseCase objects for Dagger's Factory interface, wrapping a PushManager
 * provider whose value is read lazily at each get() call.
 */
package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.push.PushManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CancelNotificationUseCase_Factory implements Factory<CancelNotificationUseCase> {
  private final Provider<PushManager> pushManagerProvider;

  private CancelNotificationUseCase_Factory(Provider<PushManager> pushManagerProvider) {
    this.pushManagerProvider = pushManagerProvider;
  }

  @Override
  public CancelNotificationUseCase get() {
    return newInstance(pushManagerProvider.get());
  }

  /**
   * Only stores the provider and resolves nothing yet, so the PushManager binding need not be
   * ready until get() is first called.
   */
  public static CancelNotificationUseCase_Factory create(
      Provider<PushManager> pushManagerProvider) {
    return new CancelNotificationUseCase_Factory(pushManagerProvider);
  }

  public static CancelNotificationUseCase newInstance(PushManager pushManager) {
    return new CancelNotificationUseCase(pushManager);
  }
}
