package com.kakao.rocket.v3.domain.repository;

import com.kakao.rocket.api.RocketApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a RocketRepository on the RocketApi, then sets the screen's API life cycle on it. Nothing is
 * cached: each get() asks both providers again and returns a new repository.
 */
public final class RocketRepository_Factory implements Factory<RocketRepository> {
  private final Provider<RocketApi> rocketApiProvider;

  private final Provider<PlusFriendApiLifeCycle> apiLifeCycleProvider;

  @Override
  public RocketRepository get() {
    RocketRepository instance = newInstance(rocketApiProvider.get());
    instance.setApiLifeCycle(apiLifeCycleProvider.get());
    return instance;
  }

  private RocketRepository_Factory(Provider<RocketApi> rocketApiProvider,
      Provider<PlusFriendApiLifeCycle> apiLifeCycleProvider) {
    this.rocketApiProvider = rocketApiProvider;
    this.apiLifeCycleProvider = apiLifeCycleProvider;
  }

  public static RocketRepository_Factory create(Provider<RocketApi> rocketApiProvider,
      Provider<PlusFriendApiLifeCycle> apiLifeCycleProvider) {
    return new RocketRepository_Factory(rocketApiProvider, apiLifeCycleProvider);
  }

  public static RocketRepository newInstance(RocketApi rocketApi) {
    return new RocketRepository(rocketApi);
  }
}
