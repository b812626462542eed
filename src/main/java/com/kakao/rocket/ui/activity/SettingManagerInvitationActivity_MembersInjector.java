/*
 * Sets the dependencies of a SettingManagerInvitationActivity once the activity is constructed.
 * The constructor and create only keep five Providers. Later, injectMembers calls get() on each,
 * hands the first three results to the base activities' static inject helpers, and writes the last
 * two into the activity's api and accountPreference fields. Calling injectMembers again asks the
 * providers again and overwrites the fields.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.preference.AccountPreference;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SettingManagerInvitationActivity_MembersInjector implements MembersInjector<SettingManagerInvitationActivity> {
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Distinct from rocketBaseApiProvider although both yield RocketApi; each get() is a separate
   * request.
   */
  private final Provider<RocketApi> apiProvider;

  private final Provider<AccountPreference> accountPreferenceProvider;

  /**
   * Takes the providers in the same order that create passes them. Swapping two of the same type,
   * such as the two RocketApi providers, would still compile but put each value in the other
   * field.
   */
  public SettingManagerInvitationActivity_MembersInjector(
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

  public static MembersInjector<SettingManagerInvitationActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider,
      Provider<AccountPreference> accountPreferenceProvider) {
    return new SettingManagerInvitationActivity_MembersInjector(rocketBaseApiProvider, androidInjectorProvider, supportFragmentInjectorProvider, apiProvider, accountPreferenceProvider);
  }

  /**
   * Static so a caller can set this one field directly; the field must be reachable from this
   * package.
   */
  public static void injectAccountPreference(SettingManagerInvitationActivity instance,
      AccountPreference accountPreference) {
    instance.accountPreference = accountPreference;
  }

  public static void injectApi(SettingManagerInvitationActivity instance, RocketApi api) {
    instance.api = api;
  }

  @Override
  public void injectMembers(SettingManagerInvitationActivity instance) {
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    // Here api is set before accountPreference; neither assignment reads the other.
    injectApi(instance, apiProvider.get());
    injectAccountPreference(instance, accountPreferenceProvider.get());
  }
}
