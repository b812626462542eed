/*
 * Injects a SettingMyAccountInfoActivity from four Providers, reading each with get() only when
 * injectMembers runs. Three values go to base-class fields through the base activities' injector
 * helpers, and the fourth is written to the activity's own api field.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SettingMyAccountInfoActivity_MembersInjector implements MembersInjector<SettingMyAccountInfoActivity> {
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * The activity's own RocketApi provider, separate from rocketBaseApiProvider; the two fields
   * hold the same object only if the bindings behind the providers make it so.
   */
  private final Provider<RocketApi> apiProvider;

  public SettingMyAccountInfoActivity_MembersInjector(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider) {
    this.rocketBaseApiProvider = rocketBaseApiProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * Argument order matters: rocketBaseApiProvider and apiProvider share a type, so swapping them
   * would compile and fill the wrong fields.
   */
  public static MembersInjector<SettingMyAccountInfoActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider) {
    return new SettingMyAccountInfoActivity_MembersInjector(rocketBaseApiProvider, androidInjectorProvider, supportFragmentInjectorProvider, apiProvider);
  }

  public static void injectApi(SettingMyAccountInfoActivity instance, RocketApi api) {
    instance.api = api;
  }

  @Override
  public void injectMembers(SettingMyAccountInfoActivity instance) {
    // The activity's fields are written in place. An exception from any get() stops injection and
    // leaves the remaining fields unchanged.
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectApi(instance, apiProvider.get());
  }
}
