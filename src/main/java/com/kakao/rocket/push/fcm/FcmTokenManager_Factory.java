package com.kakao.rocket.push.fcm;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.preference.AccountPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FcmTokenManager from the API and the account preference on every get().
 */
public final class FcmTokenManager_Factory implements Factory<FcmTokenManager> {
  private final Provider<RocketApi> apiProvider;

  private final Provider<AccountPreference> accountPreferenceProvider;

  public FcmTokenManager_Factory(Provider<RocketApi> apiProvider,
      Provider<AccountPreference> accountPreferenceProvider) {
    this.apiProvider = apiProvider;
    this.accountPreferenceProvider = accountPreferenceProvider;
  }

  @Override
  public FcmTokenManager get() {
    return newInstance(apiProvider.get(), accountPreferenceProvider.get());
  }

  public static FcmTokenManager_Factory create(Provider<RocketApi> apiProvider,
      Provider<AccountPreference> accountPreferenceProvider) {
    return new FcmTokenManager_Factory(apiProvider, accountPreferenceProvider);
  }

  public static FcmTokenManager newInstance(RocketApi api, AccountPreference accountPreference) {
    return new FcmTokenManager(api, accountPreference);
  }
}
