/*
 * Builds ChatSettingRepository objects for Dagger from two providers, one for PlusFriendService
 * and one for RocketApi. create() only stores the providers, and nothing is built until get() is
 * called. get() then draws one value from each provider and passes both to newInstance(), the
 * plain constructor call, which code that already holds both dependencies can also call directly.
 */
package com.kakao.rocket.feature.chatsetting.data;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.service.PlusFriendService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatSettingRepository_Factory implements Factory<ChatSettingRepository> {
  private final Provider<PlusFriendService> plusFriendServiceProvider;

  private final Provider<RocketApi> rocketApiProvider;

  private ChatSettingRepository_Factory(Provider<PlusFriendService> plusFriendServiceProvider,
      Provider<RocketApi> rocketApiProvider) {
    this.plusFriendServiceProvider = plusFriendServiceProvider;
    this.rocketApiProvider = rocketApiProvider;
  }

  @Override
  public ChatSettingRepository get() {
    // No caching happens here: each get() builds a new repository, asking the service provider
    // before the API provider.
    return newInstance(plusFriendServiceProvider.get(), rocketApiProvider.get());
  }

  public static ChatSettingRepository_Factory create(
      Provider<PlusFriendService> plusFriendServiceProvider,
      Provider<RocketApi> rocketApiProvider) {
    return new ChatSettingRepository_Factory(plusFriendServiceProvider, rocketApiProvider);
  }

  public static ChatSettingRepository newInstance(PlusFriendService plusFriendService,
      RocketApi rocketApi) {
    return new ChatSettingRepository(plusFriendService, rocketApi);
  }
}
