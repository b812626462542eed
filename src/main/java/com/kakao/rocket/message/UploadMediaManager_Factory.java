/*
 * Creates UploadMediaManager objects. get() calls the no-arg newInstance(), then sets the
 * rocketApi and stompController fields through UploadMediaManager_MembersInjector, taking one
 * value from each provider stored by create(). The providers are read on every get() call,
 * RocketApi first and StompController second.
 */
package com.kakao.rocket.message;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.stomp.StompController;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UploadMediaManager_Factory implements Factory<UploadMediaManager> {
  private final Provider<RocketApi> rocketApiProvider;

  private final Provider<StompController> stompControllerProvider;

  @Override
  public UploadMediaManager get() {
    // Construction comes before injection, so both fields are still unset while the
    // UploadMediaManager constructor runs.
    UploadMediaManager instance = newInstance();
    UploadMediaManager_MembersInjector.injectRocketApi(instance, rocketApiProvider.get());
    UploadMediaManager_MembersInjector.injectStompController(instance, stompControllerProvider.get());
    return instance;
  }

  private UploadMediaManager_Factory(Provider<RocketApi> rocketApiProvider,
      Provider<StompController> stompControllerProvider) {
    this.rocketApiProvider = rocketApiProvider;
    this.stompControllerProvider = stompControllerProvider;
  }

  public static UploadMediaManager_Factory create(Provider<RocketApi> rocketApiProvider,
      Provider<StompController> stompControllerProvider) {
    return new UploadMediaManager_Factory(rocketApiProvider, stompControllerProvider);
  }

  public static UploadMediaManager newInstance() {
    return new UploadMediaManager();
  }
}
