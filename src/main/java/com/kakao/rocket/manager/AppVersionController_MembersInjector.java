/*
 * Sets the two injectable fields of an AppVersionController that already exists. injectMembers()
 * fetches a RocketApi and an AccountPreference from the providers given to create() and hands them
 * to the static setters, which AppVersionController_Factory.get() also calls directly. The setters
 * write straight into the fields, so those fields must be visible from this package.
 */
package com.kakao.rocket.manager;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.preference.AccountPreference;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class AppVersionController_MembersInjector implements MembersInjector<AppVersionController> {
  private final Provider<RocketApi> rocketApiProvider;

  private final Provider<AccountPreference> accountPreferenceProvider;

  @Override
  public void injectMembers(AppVersionController instance) {
    // RocketApi is set before AccountPreference, and each call reads both providers again,
    // overwriting whatever the fields held.
    injectRocketApi(instance, rocketApiProvider.get());
    injectAccountPreference(instance, accountPreferenceProvider.get());
  }

  private AppVersionController_MembersInjector(Provider<RocketApi> rocketApiProvider,
      Provider<AccountPreference> accountPreferenceProvider) {
    this.rocketApiProvider = rocketApiProvider;
    this.accountPreferenceProvider = accountPreferenceProvider;
  }

  public static MembersInjector<AppVersionController> create(Provider<RocketApi> rocketApiProvider,
      Provider<AccountPreference> accountPreferenceProvider) {
    return new AppVersionController_MembersInjector(rocketApiProvider, accountPreferenceProvider);
  }

  public static void injectAccountPreference(AppVersionController instance,
      AccountPreference accountPreference) {
    instance.accountPreference = accountPreference;
  }

  public static void injectRocketApi(AppVersionController instance, RocketApi rocketApi) {
    instance.rocketApi = rocketApi;
  }
}
