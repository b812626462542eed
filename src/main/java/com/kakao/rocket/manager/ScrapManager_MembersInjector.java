/*
 * Fills the api field of an existing ScrapManager with a RocketApi: injectMembers resolves the
 * stored provider on each call and passes the result to injectApi, which assigns the field
 * directly.
 */
package com.kakao.rocket.manager;

import com.kakao.rocket.api.RocketApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScrapManager_MembersInjector implements MembersInjector<ScrapManager> {
  private final Provider<RocketApi> apiProvider;

  public ScrapManager_MembersInjector(Provider<RocketApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ScrapManager> create(Provider<RocketApi> apiProvider) {
    return new ScrapManager_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(ScrapManager instance) {
    injectApi(instance, apiProvider.get());
  }

  public static void injectApi(ScrapManager instance, RocketApi api) {
    // Injecting again replaces the previous api value.
    instance.api = api;
  }
}
