package com.kakao.rocket.ui.data;

import com.kakao.rocket.api.RocketApi;

import inject.Factory2;
import inject.Provider2;

/**
 * Builds a new AiRepository on every get call, fetching the RocketApi from the provider each time;
 * nothing is cached here.
 */
public final class AiRepository_Factory implements Factory2<AiRepository> {
  private final Provider2<RocketApi> apiProvider;

  @Override
  public AiRepository get() {
    return newInstance(apiProvider.get());
  }

  private AiRepository_Factory(Provider2<RocketApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static AiRepository_Factory create(Provider2<RocketApi> apiProvider) {
    return new AiRepository_Factory(apiProvider);
  }

  public static AiRepository newInstance(RocketApi api) {
    return new AiRepository(api);
  }
}
