/*
 * Builds ManagementRepository objects for the dependency graph: get pulls a RocketApi from the
 * held provider and passes it to the repository's constructor through newInstance.
 */
package com.kakao.rocket.management.data;

import com.kakao.rocket.api.RocketApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManagementRepository_Factory implements Factory<ManagementRepository> {
  private final Provider<RocketApi> apiProvider;

  public ManagementRepository_Factory(Provider<RocketApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ManagementRepository get() {
    // A new repository is made on each call; whether they share one RocketApi depends on how the
    // provider was bound.
    return newInstance(apiProvider.get());
  }

  public static ManagementRepository_Factory create(Provider<RocketApi> apiProvider) {
    return new ManagementRepository_Factory(apiProvider);
  }

  public static ManagementRepository newInstance(RocketApi api) {
    return new ManagementRepository(api);
  }
}
