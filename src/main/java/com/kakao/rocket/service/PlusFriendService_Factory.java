/*
 * Creates PlusFriendService through its no-argument constructor and then sets its api field from
 * the provider. The service therefore receives its RocketApi by field injection, not through its
 * constructor.
 */
package com.kakao.rocket.service;

import com.kakao.rocket.api.RocketApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlusFriendService_Factory implements Factory<PlusFriendService> {
  private final Provider<RocketApi> apiProvider;

  private PlusFriendService_Factory(Provider<RocketApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PlusFriendService get() {
    // newInstance leaves api unset, so the injector call must follow before the instance is
    // returned.
    PlusFriendService instance = newInstance();
    PlusFriendService_MembersInjector.injectApi(instance, apiProvider.get());
    return instance;
  }

  public static PlusFriendService_Factory create(Provider<RocketApi> apiProvider) {
    return new PlusFriendService_Factory(apiProvider);
  }

  public static PlusFriendService newInstance() {
    return new PlusFriendService();
  }
}
