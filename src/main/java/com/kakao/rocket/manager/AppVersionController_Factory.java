/*
 * Builds AppVersionController objects for Dagger. get() calls the no-arg newInstance(), then fills
 * the rocketApi and accountPreference fields through the members-injector's static setters,
 * pulling one value from each stored provider on every call. The factory can only be made through
 * create(), which just stores the two providers; nothing is fetched from them until get() runs.
 */
package com.kakao.rocket.manager;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.preference.AccountPreference;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppVersionController_Factory implements Factory<AppVersionController> {
  private final Provider<RocketApi> rocketApiProvider;

  private final Provider<AccountPreference> accountPreferenceProvider;

  @Override
  public AppVersionController get() {
    // Fields are set after construction, so the AppVersionController constructor itself never sees
    // the injected values.
    AppVersionController instance = newInstance();
    AppVersionController_MembersInjector.injectRocketApi(instance, rocketApiProvider.get());
    AppVersionController_MembersInjector.injectAccountPreference(instance, accountPreferenceProvider.get());
    return instance;
  }

  private AppVersionController_Factory(Provider<RocketApi> rocketApiProvider,
      Provider<AccountPreference> accountPreferenceProvider) {
    this.rocketApiProvider = rocketApiProvider;
    this.accountPreferenceProvider = accountPreferenceProvider;
  }

  public static AppVersionController_Factory create(Provider<RocketApi> rocketApiProvider,
      Provider<AccountPreference> accountPreferenceProvider) {
    return new AppVersionController_Factory(rocketApiProvider, accountPreferenceProvider);
  }

  public static AppVersionController newInstance() {
    return new AppVersionController();
  }
}
