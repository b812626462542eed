package com.kakao.rocket.message;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.stomp.StompController;

import di.Factory2;
import di.Provider2;

/**
 * Creates an UploadMediaManager and then sets rocketApi and stompController as fields. The
 * constructor runs before either is set.
 */
public final class UploadMediaManager_Factory implements Factory2<UploadMediaManager> {
  private final Provider2<RocketApi> rocketApiProvider;

  private final Provider2<StompController> stompControllerProvider;

  @Override
  public UploadMediaManager get() {
    UploadMediaManager instance = newInstance();
    // Both providers are queried on every get(), in this order.
    UploadMediaManager_MembersInjector.injectRocketApi(instance, rocketApiProvider.get());
    UploadMediaManager_MembersInjector.injectStompController(instance, stompControllerProvider.get());
    return instance;
  }

  private UploadMediaManager_Factory(Provider2<RocketApi> rocketApiProvider,
      Provider2<StompController> stompControllerProvider) {
    this.rocketApiProvider = rocketApiProvider;
    this.stompControllerProvider = stompControllerProvider;
  }

  public static UploadMediaManager_Factory create(Provider2<RocketApi> rocketApiProvider,
      Provider2<StompController> stompControllerProvider) {
    return new UploadMediaManager_Factory(rocketApiProvider, stompControllerProvider);
  }

  public static UploadMediaManager newInstance() {
    return new UploadMediaManager();
  }
}
