/*
 * Dagger factory that builds an AiRepository from a provided RocketApi. Each get call asks the
 * provider for an api and hands it to newInstance, which only calls the repository's constructor.
 */
package com.kakao.rocket.ui.data;

import com.kakao.rocket.api.RocketApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AiRepository_Factory implements Factory<AiRepository> {
  private final Provider<RocketApi> apiProvider;

  @Override
  public AiRepository get() {
    return newInstance(apiProvider.get());
  }

  private AiRepository_Factory(Provider<RocketApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static AiRepository_Factory create(Provider<RocketApi> apiProvider) {
    return new AiRepository_Factory(apiProvider);
  }

  public static AiRepository newInstance(RocketApi api) {
    return new AiRepository(api);
  }
}
