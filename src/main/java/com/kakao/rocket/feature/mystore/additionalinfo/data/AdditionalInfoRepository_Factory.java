/*
 * Supplies AdditionalInfoRepository objects to Dagger: create wraps a MyStoreApi provider, and get
 * asks that provider for an api on each call and hands it to newInstance.
 */
package com.kakao.rocket.feature.mystore.additionalinfo.data;

import com.kakao.rocket.api.MyStoreApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdditionalInfoRepository_Factory implements Factory<AdditionalInfoRepository> {
  private final Provider<MyStoreApi> apiProvider;

  @Override
  public AdditionalInfoRepository get() {
    return newInstance(apiProvider.get());
  }

  private AdditionalInfoRepository_Factory(Provider<MyStoreApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static AdditionalInfoRepository_Factory create(Provider<MyStoreApi> apiProvider) {
    return new AdditionalInfoRepository_Factory(apiProvider);
  }

  /**
   * Static entry point that skips the provider, for when a MyStoreApi is already in hand.
   */
  public static AdditionalInfoRepository newInstance(MyStoreApi api) {
    return new AdditionalInfoRepository(api);
  }
}
