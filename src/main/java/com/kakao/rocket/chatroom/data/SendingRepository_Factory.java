package com.kakao.rocket.chatroom.data;

import com.kakao.rocket.api.RocketApi;

import hf.b_2;
import hf.f_2;

/**
 * Every get() asks the provider again and returns a new SendingRepository.
 */
public final class SendingRepository_Factory implements b_2<SendingRepository> {
  private final f_2<RocketApi> rocketApiProvider;

  private SendingRepository_Factory(f_2<RocketApi> rocketApiProvider) {
    this.rocketApiProvider = rocketApiProvider;
  }

  @Override
  public SendingRepository get() {
    return newInstance(rocketApiProvider.get());
  }

  public static SendingRepository_Factory create(f_2<RocketApi> rocketApiProvider) {
    return new SendingRepository_Factory(rocketApiProvider);
  }

  /**
   * Use this when a RocketApi is already at hand and no provider is involved.
   */
  public static SendingRepository newInstance(RocketApi rocketApi) {
    return new SendingRepository(rocketApi);
  }
}
