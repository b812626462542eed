package com.kakao.rocket.feature.mystore.additionalinfo.data;

import com.kakao.rocket.api.MyStoreApi;

import injection.Factory2;
import injection.Provider2;

/**
 * Builds a fresh AdditionalInfoRepository on every get(); nothing here caches the result.
 */
public final class AdditionalInfoRepository_Factory implements Factory2<AdditionalInfoRepository> {
  private final Provider2<MyStoreApi> apiProvider;

  @Override
  public AdditionalInfoRepository get() {
    return newInstance(apiProvider.get());
  }

  private AdditionalInfoRepository_Factory(Provider2<MyStoreApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static AdditionalInfoRepository_Factory create(Provider2<MyStoreApi> apiProvider) {
    return new AdditionalInfoRepository_Factory(apiProvider);
  }

  /**
   * Lets callers who already hold a MyStoreApi skip the provider.
   */
  public static AdditionalInfoRepository newInstance(MyStoreApi api) {
    return new AdditionalInfoRepository(api);
  }
}
