/*
 * Fills a SettingVersionInfoActivity's fields from five Providers. Nothing is fetched when the
 * injector is built. injectMembers calls get() on each provider and lets the base activities'
 * injector helpers set rocketBaseApi, androidInjector and supportFragmentInjector. It then writes
 * api and accountPreference on the activity itself.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.preference.AccountPreference;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SettingVersionInfoActivity_MembersInjector implements MembersInjector<SettingVersionInfoActivity> {
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * A RocketApi source separate from rocketBaseApiProvider; this one feeds the activity's own api
   * field.
   */
  private final Provider<RocketApi> apiProvider;

  /**
   * Last in the constructor and create argument lists, and last to be injected.
   */
  private final Provider<AccountPreference> accountPreferenceProvider;

  public SettingVersionInfoActivity_MembersInjector(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider,
      Provider<AccountPreference> accountPreferenceProvider) {
    this.rocketBaseApiProvider = rocketBaseApiProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.apiProvider = apiProvider;
    this.accountPreferenceProvider = accountPreferenceProvider;
  }

  /**
   * Forwards to the constructor; each call gives a new injector holding the same provider
   * references.
   */
  public static MembersInjector<SettingVersionInfoActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider,
      Provider<AccountPreference> accountPreferenceProvider) {
    return new SettingVersionInfoActivity_MembersInjector(rocketBaseApiProvider, androidInjectorProvider, supportFragmentInjectorProvider, apiProvider, accountPreferenceProvider);
  }

  /**
   * Sets only this field, letting a caller supply an AccountPreference without a provider;
   * accountPreference must be non-private for this assignment to compile.
   */
  public static void injectAccountPreference(SettingVersionInfoActivity instance,
      AccountPreference accountPreference) {
    instance.accountPreference = accountPreference;
  }

  public static void injectApi(SettingVersionInfoActivity instance, RocketApi api) {
    instance.api = api;
  }

  @Override
  public void injectMembers(SettingVersionInfoActivity instance) {
    // A failing get() here or below throws out of injectMembers and leaves the later fields unset.
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectApi(instance, apiProvider.get());
    injectAccountPreference(instance, accountPreferenceProvider.get());
  }
}
