/*
 * Populates a HomeTabCardManageActivity from four providers. Once the constructor or create has
 * stored them, each injectMembers call asks every provider for a value. It hands the first three
 * to the BaseActivity and DaggerBaseActivity injectors for the inherited fields, then writes the
 * activity's own api field.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;

import javax.inject.Provider;

public final class HomeTabCardManageActivity_MembersInjector implements MembersInjector<HomeTabCardManageActivity> {
  /**
   * Feeds the superclass API field; apiProvider supplies the subclass one, and the two get() calls
   * are independent.
   */
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<AndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<RocketApi> apiProvider;

  public HomeTabCardManageActivity_MembersInjector(Provider<RocketApi> rocketBaseApiProvider,
      Provider<AndroidInjector<Object>> androidInjectorProvider,
      Provider<AndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider) {
    this.rocketBaseApiProvider = rocketBaseApiProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<HomeTabCardManageActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<AndroidInjector<Object>> androidInjectorProvider,
      Provider<AndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider) {
    // Captures the providers only; no dependency is requested until injection.
    return new HomeTabCardManageActivity_MembersInjector(rocketBaseApiProvider, androidInjectorProvider, supportFragmentInjectorProvider, apiProvider);
  }

  @Override
  public void injectMembers(HomeTabCardManageActivity instance) {
    // Base fields are set before the own field; a provider that was passed in as null throws at
    // this point.
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectApi(instance, apiProvider.get());
  }

  /**
   * Static single-field setter; a null api is stored unchanged.
   */
  public static void injectApi(HomeTabCardManageActivity instance, RocketApi api) {
    // Requires api to be non-private and visible in this package.
    instance.api = api;
  }
}
