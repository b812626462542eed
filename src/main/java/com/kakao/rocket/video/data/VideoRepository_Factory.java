package com.kakao.rocket.video.data;

import com.kakao.rocket.api.BizGatewayApi;

import inject.Factory2;
import inject.Provider2;

/**
 * Each get() resolves the BizGatewayApi again and returns a new VideoRepository.
 */
public final class VideoRepository_Factory implements Factory2<VideoRepository> {
  private final Provider2<BizGatewayApi> apiProvider;

  private VideoRepository_Factory(Provider2<BizGatewayApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public VideoRepository get() {
    return newInstance(apiProvider.get());
  }

  /**
   * Stores the provider only; nothing is resolved here.
   */
  public static VideoRepository_Factory create(Provider2<BizGatewayApi> apiProvider) {
    return new VideoRepository_Factory(apiProvider);
  }

  public static VideoRepository newInstance(BizGatewayApi api) {
    return new VideoRepository(api);
  }
}
