/*
 * Fills a SettingActivity's fields from six Providers. The injector holds only the providers.
 * Every call to injectMembers fetches a value from each with get() and assigns it, starting with
 * the rocketBaseApi, androidInjector and supportFragmentInjector fields handled by the base
 * activities' injectors, then accountPreference, loginManager and api. Because values are fetched
 * per call, the activity receives whatever the providers return at injection time.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.auth.LoginManager;
import com.kakao.rocket.preference.AccountPreference;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<AccountPreference> accountPreferenceProvider;

  private final Provider<LoginManager> loginManagerProvider;

  /**
   * This and rocketBaseApiProvider both supply RocketApi but go to different fields: api on
   * SettingActivity, and the base-class field set through BaseActivity_MembersInjector.
   */
  private final Provider<RocketApi> apiProvider;

  public SettingActivity_MembersInjector(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<AccountPreference> accountPreferenceProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<RocketApi> apiProvider) {
    this.rocketBaseApiProvider = rocketBaseApiProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.accountPreferenceProvider = accountPreferenceProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * Returns a new injector on every call; nothing is cached here.
   */
  public static MembersInjector<SettingActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<AccountPreference> accountPreferenceProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<RocketApi> apiProvider) {
    return new SettingActivity_MembersInjector(rocketBaseApiProvider, androidInjectorProvider, supportFragmentInjectorProvider, accountPreferenceProvider, loginManagerProvider, apiProvider);
  }

  /**
   * Plain field assignments like this one need accountPreference, loginManager and api to be
   * non-private on SettingActivity, since this class writes them from outside.
   */
  public static void injectAccountPreference(SettingActivity instance,
      AccountPreference accountPreference) {
    instance.accountPreference = accountPreference;
  }

  public static void injectApi(SettingActivity instance, RocketApi api) {
    instance.api = api;
  }

  public static void injectLoginManager(SettingActivity instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // The base activities' fields are set before the subclass's own. A null provider throws
    // NullPointerException at its get() and leaves the fields after it unset.
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectAccountPreference(instance, accountPreferenceProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    injectApi(instance, apiProvider.get());
  }
}
