package com.kakao.rocket.service;

import com.kakao.rocket.api.RocketApi;

import injection.Factory2;
import injection.Provider2;

/**
 * Factory for PlusFriendService, whose api field is injected after construction.
 */
public final class PlusFriendService_Factory implements Factory2<PlusFriendService> {
  private final Provider2<RocketApi> apiProvider;

  private PlusFriendService_Factory(Provider2<RocketApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PlusFriendService get() {
    // api is set only after construction, so it is still null inside PlusFriendService's
    // constructor.
    PlusFriendService instance = newInstance();
    PlusFriendService_MembersInjector.injectApi(instance, apiProvider.get());
    return instance;
  }

  public static PlusFriendService_Factory create(Provider2<RocketApi> apiProvider) {
    return new PlusFriendService_Factory(apiProvider);
  }

  public static PlusFriendService newInstance() {
    return new PlusFriendService();
  }
}
