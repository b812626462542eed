/*
 * Builds SplashViewModel instances for Dagger from three providers, one each for RocketApi,
 * AccountPreference and PfAppPreference. create wraps the providers in a factory, and each get
 * call asks every provider for its value and passes the three values to newInstance, which calls
 * the constructor.
 */
package com.kakao.rocket.splash;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.preference.PfAppPreference;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<RocketApi> rocketApiProvider;

  private final Provider<AccountPreference> accountPreferenceProvider;

  private final Provider<PfAppPreference> pfAppPreferenceProvider;

  /**
   * Private so that factories come only from create.
   */
  private SplashViewModel_Factory(Provider<RocketApi> rocketApiProvider,
      Provider<AccountPreference> accountPreferenceProvider,
      Provider<PfAppPreference> pfAppPreferenceProvider) {
    this.rocketApiProvider = rocketApiProvider;
    this.accountPreferenceProvider = accountPreferenceProvider;
    this.pfAppPreferenceProvider = pfAppPreferenceProvider;
  }

  @Override
  public SplashViewModel get() {
    // Providers are read on every get call, in constructor argument order.
    return newInstance(rocketApiProvider.get(), accountPreferenceProvider.get(), pfAppPreferenceProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<RocketApi> rocketApiProvider,
      Provider<AccountPreference> accountPreferenceProvider,
      Provider<PfAppPreference> pfAppPreferenceProvider) {
    return new SplashViewModel_Factory(rocketApiProvider, accountPreferenceProvider, pfAppPreferenceProvider);
  }

  /**
   * Static so code can build the view model straight from ready values without going through
   * providers.
   */
  public static SplashViewModel newInstance(RocketApi rocketApi, AccountPreference accountPreference,
      PfAppPreference pfAppPreference) {
    return new SplashViewModel(rocketApi, accountPreference, pfAppPreference);
  }
}
