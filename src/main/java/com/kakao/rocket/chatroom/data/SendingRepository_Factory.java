/*
 * Supplies SendingRepository instances through Dagger's Factory interface, pulling the RocketApi
 * from its provider each time get() is called.
 */
package com.kakao.rocket.chatroom.data;

import com.kakao.rocket.api.RocketApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SendingRepository_Factory implements Factory<SendingRepository> {
  private final Provider<RocketApi> rocketApiProvider;

  private SendingRepository_Factory(Provider<RocketApi> rocketApiProvider) {
    this.rocketApiProvider = rocketApiProvider;
  }

  @Override
  public SendingRepository get() {
    // No caching happens here: every call builds a new repository around whatever RocketApi the
    // provider returns.
    return newInstance(rocketApiProvider.get());
  }

  public static SendingRepository_Factory create(Provider<RocketApi> rocketApiProvider) {
    return new SendingRepository_Factory(rocketApiProvider);
  }

  public static SendingRepository newInstance(RocketApi rocketApi) {
    return new SendingRepository(rocketApi);
  }
}
