package com.kakao.rocket.message;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.stomp.StompController;

import dagger.MembersInjector;

import di.Provider2;

/**
 * Fills rocketApi and stompController on an UploadMediaManager created elsewhere, in the factory's
 * order.
 */
public final class UploadMediaManager_MembersInjector implements MembersInjector<UploadMediaManager> {
  private final Provider2<RocketApi> rocketApiProvider;

  private final Provider2<StompController> stompControllerProvider;

  @Override
  public void injectMembers(UploadMediaManager instance) {
    injectRocketApi(instance, rocketApiProvider.get());
    injectStompController(instance, stompControllerProvider.get());
  }

  private UploadMediaManager_MembersInjector(Provider2<RocketApi> rocketApiProvider,
      Provider2<StompController> stompControllerProvider) {
    this.rocketApiProvider = rocketApiProvider;
    this.stompControllerProvider = stompControllerProvider;
  }

  public static MembersInjector<UploadMediaManager> create(Provider2<RocketApi> rocketApiProvider,
      Provider2<StompController> stompControllerProvider) {
    return new UploadMediaManager_MembersInjector(rocketApiProvider, stompControllerProvider);
  }

  public static void injectRocketApi(UploadMediaManager instance, RocketApi rocketApi) {
    instance.rocketApi = rocketApi;
  }

  /**
   * Plain assignment with no null check. A second call replaces the previous StompController.
   */
  public static void injectStompController(UploadMediaManager instance,
      StompController stompController) {
    instance.stompController = stompController;
  }
}
