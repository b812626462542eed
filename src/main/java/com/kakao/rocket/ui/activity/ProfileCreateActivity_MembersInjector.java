/*
 * Fills a ProfileCreateActivity's fields from four providers, each yielding either a RocketApi or
 * a DispatchingAndroidInjector. injectMembers takes one value from each provider per call and sets
 * the three base-class fields through the shared base injectors. It then sets the activity's own
 * api; no PlusfriendsService is injected here.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ProfileCreateActivity_MembersInjector implements MembersInjector<ProfileCreateActivity> {
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Feeds the activity's api, while rocketBaseApiProvider, of the same type, feeds the base-class
   * field instead. Only argument position tells the two apart.
   */
  private final Provider<RocketApi> apiProvider;

  public ProfileCreateActivity_MembersInjector(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider) {
    this.rocketBaseApiProvider = rocketBaseApiProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ProfileCreateActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider) {
    return new ProfileCreateActivity_MembersInjector(
        rocketBaseApiProvider,
        androidInjectorProvider,
        supportFragmentInjectorProvider,
        apiProvider);
  }

  public static void injectApi(ProfileCreateActivity instance, RocketApi api) {
    instance.api = api;
  }

  @Override
  public void injectMembers(ProfileCreateActivity instance) {
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    // Last step, so the base fields are already set when this get() runs.
    injectApi(instance, apiProvider.get());
  }
}
