/*
 * Sets the dependencies of a LeverageTabAddActivity from four providers kept by the constructor or
 * create. injectMembers calls get() on each, once per call. It first lets the BaseActivity and
 * DaggerBaseActivity injectors set the base API and the two Android injectors, then assigns the
 * activity's own api.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;

import javax.inject.Provider;

public final class LeverageTabAddActivity_MembersInjector implements MembersInjector<LeverageTabAddActivity> {
  /**
   * Source of the inherited API field, separate from apiProvider; both are queried on every
   * injection.
   */
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<AndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<RocketApi> apiProvider;

  public LeverageTabAddActivity_MembersInjector(Provider<RocketApi> rocketBaseApiProvider,
      Provider<AndroidInjector<Object>> androidInjectorProvider,
      Provider<AndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider) {
    this.rocketBaseApiProvider = rocketBaseApiProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<LeverageTabAddActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<AndroidInjector<Object>> androidInjectorProvider,
      Provider<AndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider) {
    // No get() here, so building the injector does not create or look up any dependency.
    return new LeverageTabAddActivity_MembersInjector(rocketBaseApiProvider, androidInjectorProvider, supportFragmentInjectorProvider, apiProvider);
  }

  @Override
  public void injectMembers(LeverageTabAddActivity instance) {
    // Inherited fields come first; a failure in a later get() leaves these already assigned.
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectApi(instance, apiProvider.get());
  }

  /**
   * Static so the field can be set alone, without the other three.
   */
  public static void injectApi(LeverageTabAddActivity instance, RocketApi api) {
    // Stores the argument as is, null included; the field must be accessible from this package.
    instance.api = api;
  }
}
