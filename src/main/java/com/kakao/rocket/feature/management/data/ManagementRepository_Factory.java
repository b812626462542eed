/*
 * Creates ManagementRepository objects for Dagger from a RocketApi provider. create() only stores
 * the provider. Each get() asks it for an API and hands that to newInstance(), the plain
 * constructor call.
 */
package com.kakao.rocket.feature.management.data;

import com.kakao.rocket.api.RocketApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ManagementRepository_Factory implements Factory<ManagementRepository> {
  private final Provider<RocketApi> apiProvider;

  private ManagementRepository_Factory(Provider<RocketApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ManagementRepository get() {
    return newInstance(apiProvider.get());
  }

  public static ManagementRepository_Factory create(Provider<RocketApi> apiProvider) {
    return new ManagementRepository_Factory(apiProvider);
  }

  public static ManagementRepository newInstance(RocketApi api) {
    return new ManagementRepository(api);
  }
}
