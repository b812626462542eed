package com.kakao.rocket.manager;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.preference.AccountPreference;

import dagger.MembersInjector;

import di.Provider2;

/**
 * Fills the two fields of an AppVersionController created elsewhere, such as one the factory
 * built.
 */
public final class AppVersionController_MembersInjector implements MembersInjector<AppVersionController> {
  private final Provider2<RocketApi> rocketApiProvider;

  private final Provider2<AccountPreference> accountPreferenceProvider;

  @Override
  public void injectMembers(AppVersionController instance) {
    // Same order as the factory: rocketApi first, then accountPreference.
    injectRocketApi(instance, rocketApiProvider.get());
    injectAccountPreference(instance, accountPreferenceProvider.get());
  }

  private AppVersionController_MembersInjector(Provider2<RocketApi> rocketApiProvider,
      Provider2<AccountPreference> accountPreferenceProvider) {
    this.rocketApiProvider = rocketApiProvider;
    this.accountPreferenceProvider = accountPreferenceProvider;
  }

  public static MembersInjector<AppVersionController> create(Provider2<RocketApi> rocketApiProvider,
      Provider2<AccountPreference> accountPreferenceProvider) {
    return new AppVersionController_MembersInjector(rocketApiProvider, accountPreferenceProvider);
  }

  /**
   * Static so the factory can set one field without holding an injector. It overwrites the field
   * unconditionally, so a null argument leaves it null.
   */
  public static void injectAccountPreference(AppVersionController instance,
      AccountPreference accountPreference) {
    instance.accountPreference = accountPreference;
  }

  public static void injectRocketApi(AppVersionController instance, RocketApi rocketApi) {
    instance.rocketApi = rocketApi;
  }
}
