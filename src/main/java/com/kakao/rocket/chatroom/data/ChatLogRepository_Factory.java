/*
 * Supplies ChatLogRepository instances through Dagger's Factory interface, holding one provider
 * for the RocketApi and one for the AccountPreference, and resolving both only when get() runs.
 */
package com.kakao.rocket.chatroom.data;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.preference.AccountPreference;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatLogRepository_Factory implements Factory<ChatLogRepository> {
  private final Provider<RocketApi> apiProvider;

  private final Provider<AccountPreference> accountPreferenceProvider;

  private ChatLogRepository_Factory(
      Provider<RocketApi> apiProvider, Provider<AccountPreference> accountPreferenceProvider) {
    this.apiProvider = apiProvider;
    this.accountPreferenceProvider = accountPreferenceProvider;
  }

  @Override
  public ChatLogRepository get() {
    // Java evaluates arguments left to right, so the api provider is queried before the preference
    // provider; an exception from either stops construction and propagates to the caller.
    return newInstance(apiProvider.get(), accountPreferenceProvider.get());
  }

  public static ChatLogRepository_Factory create(
      Provider<RocketApi> apiProvider, Provider<AccountPreference> accountPreferenceProvider) {
    return new ChatLogRepository_Factory(apiProvider, accountPreferenceProvider);
  }

  public static ChatLogRepository newInstance(RocketApi api, AccountPreference accountPreference) {
    return new ChatLogRepository(api, accountPreference);
  }
}
