/*
 * Dagger factory that builds a UserRepository from the RocketApi supplied by its provider. create
 * wraps the provider once, and each get call asks the provider for an api and passes it to
 * newInstance, which calls the constructor.
 */
package com.kakao.rocket.account.data;

import com.kakao.rocket.api.RocketApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<RocketApi> apiProvider;

  private UserRepository_Factory(Provider<RocketApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public UserRepository get() {
    return newInstance(apiProvider.get());
  }

  public static UserRepository_Factory create(Provider<RocketApi> apiProvider) {
    return new UserRepository_Factory(apiProvider);
  }

  public static UserRepository newInstance(RocketApi api) {
    return new UserRepository(api);
  }
}
