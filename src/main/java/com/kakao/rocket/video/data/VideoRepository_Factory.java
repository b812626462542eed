/*
 * Builds VideoRepository instances around a BizGatewayApi supplied by a Provider. create stores
 * the provider, and each get() resolves it and passes the result to newInstance.
 */
package com.kakao.rocket.video.data;

import com.kakao.rocket.api.BizGatewayApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VideoRepository_Factory implements Factory<VideoRepository> {
  private final Provider<BizGatewayApi> apiProvider;

  private VideoRepository_Factory(Provider<BizGatewayApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public VideoRepository get() {
    // The API is fetched and a repository is built anew on every call.
    return newInstance(apiProvider.get());
  }

  public static VideoRepository_Factory create(Provider<BizGatewayApi> apiProvider) {
    return new VideoRepository_Factory(apiProvider);
  }

  public static VideoRepository newInstance(BizGatewayApi api) {
    return new VideoRepository(api);
  }
}
