/*
 * Holds a Provider for each injectable field of CashManagementActivity. injectMembers fetches one
 * value from each provider and stores it, using the static setters of BaseActivity_MembersInjector
 * and DaggerBaseActivity_MembersInjector for the inherited fields and injectApi for this class's
 * own field.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Sets CashManagementActivity's fields in hierarchy order: BaseActivity's rocketBaseApi,
 * DaggerBaseActivity's DispatchingAndroidInjector fields, then this class's api.
 */
public final class CashManagementActivity_MembersInjector implements MembersInjector<CashManagementActivity> {
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Separate from rocketBaseApiProvider even though both produce RocketApi, so the two fields are
   * filled independently.
   */
  private final Provider<RocketApi> apiProvider;

  public CashManagementActivity_MembersInjector(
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
   * Same as calling the constructor. The result is typed as MembersInjector, so callers depend
   * only on that interface.
   */
  public static MembersInjector<CashManagementActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider) {
    return new CashManagementActivity_MembersInjector(rocketBaseApiProvider, androidInjectorProvider, supportFragmentInjectorProvider, apiProvider);
  }

  /**
   * There is no null check, so a null api is stored as is.
   */
  public static void injectApi(CashManagementActivity instance, RocketApi api) {
    instance.api = api;
  }

  @Override
  public void injectMembers(CashManagementActivity instance) {
    // Base-class fields are assigned before api. Each provider is queried once per call, and an
    // exception from one leaves the following fields unset.
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectApi(instance, apiProvider.get());
  }
}
