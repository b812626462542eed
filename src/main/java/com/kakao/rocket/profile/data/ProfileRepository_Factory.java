package com.kakao.rocket.profile.data;

import com.kakao.rocket.api.RocketApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Every get() creates a fresh repository around whatever RocketApi the provider hands out at that
 * moment. No instance is kept.
 */
public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  private final Provider<RocketApi> apiProvider;

  private ProfileRepository_Factory(Provider<RocketApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ProfileRepository get() {
    return newInstance(apiProvider.get());
  }

  public static ProfileRepository_Factory create(Provider<RocketApi> apiProvider) {
    return new ProfileRepository_Factory(apiProvider);
  }

  public static ProfileRepository newInstance(RocketApi api) {
    return new ProfileRepository(api);
  }
}
