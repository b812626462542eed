/*
 * Injects a RocketApi and a StompController into the matching fields of an existing
 * UploadMediaManager. injectMembers() draws one value from each provider passed to create() and
 * calls the static setters, which UploadMediaManager_Factory.get() reuses after construction. The
 * setters assign the fields directly with no null checks, so a null from a provider becomes a null
 * field.
 */
package com.kakao.rocket.message;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.stomp.StompController;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class UploadMediaManager_MembersInjector implements MembersInjector<UploadMediaManager> {
  private final Provider<RocketApi> rocketApiProvider;

  private final Provider<StompController> stompControllerProvider;

  @Override
  public void injectMembers(UploadMediaManager instance) {
    injectRocketApi(instance, rocketApiProvider.get());
    injectStompController(instance, stompControllerProvider.get());
  }

  private UploadMediaManager_MembersInjector(Provider<RocketApi> rocketApiProvider,
      Provider<StompController> stompControllerProvider) {
    this.rocketApiProvider = rocketApiProvider;
    this.stompControllerProvider = stompControllerProvider;
  }

  /**
   * Returns the interface type, leaving the private constructor reachable only through this
   * method.
   */
  public static MembersInjector<UploadMediaManager> create(Provider<RocketApi> rocketApiProvider,
      Provider<StompController> stompControllerProvider) {
    return new UploadMediaManager_MembersInjector(rocketApiProvider, stompControllerProvider);
  }

  public static void injectRocketApi(UploadMediaManager instance, RocketApi rocketApi) {
    instance.rocketApi = rocketApi;
  }

  public static void injectStompController(UploadMediaManager instance,
      StompController stompController) {
    instance.stompController = stompController;
  }
}
