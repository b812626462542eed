package com.kakao.rocket.chatroom.data;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.preference.AccountPreference;

import hf.b_2;
import hf.f_2;

/**
 * Each get() asks both providers again and returns a new ChatLogRepository. Nothing is cached
 * here.
 */
public final class ChatLogRepository_Factory implements b_2<ChatLogRepository> {
  private final f_2<RocketApi> apiProvider;

  private final f_2<AccountPreference> accountPreferenceProvider;

  private ChatLogRepository_Factory(
      f_2<RocketApi> apiProvider, f_2<AccountPreference> accountPreferenceProvider) {
    this.apiProvider = apiProvider;
    this.accountPreferenceProvider = accountPreferenceProvider;
  }

  @Override
  public ChatLogRepository get() {
    // The api provider is queried before the account preference provider. Both arguments must keep
    // the order newInstance declares.
    return newInstance(apiProvider.get(), accountPreferenceProvider.get());
  }

  public static ChatLogRepository_Factory create(
      f_2<RocketApi> apiProvider, f_2<AccountPreference> accountPreferenceProvider) {
    return new ChatLogRepository_Factory(apiProvider, accountPreferenceProvider);
  }

  public static ChatLogRepository newInstance(RocketApi api, AccountPreference accountPreference) {
    return new ChatLogRepository(api, accountPreference);
  }
}
