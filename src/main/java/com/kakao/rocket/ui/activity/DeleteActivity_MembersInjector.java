/*
 * Keeps one Provider per injectable field of DeleteActivity. injectMembers fetches each value and
 * assigns the inherited fields through the base injectors' static setters before calling its own
 * injectApi and injectAccountPreference.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.preference.AccountPreference;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Fills DeleteActivity's fields superclass-first: rocketBaseApi, the two DispatchingAndroidInjector injectors, then api
 * and accountPreference.
 */
public final class DeleteActivity_MembersInjector implements MembersInjector<DeleteActivity> {
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Separate from rocketBaseApiProvider even though both yield RocketApi, so the base-class and
   * subclass fields are filled independently.
   */
  private final Provider<RocketApi> apiProvider;

  /**
   * Supplies the AccountPreference, which is written last, after api.
   */
  private final Provider<AccountPreference> accountPreferenceProvider;

  /**
   * Stores the five providers without calling any of them.
   */
  public DeleteActivity_MembersInjector(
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
   * Equivalent to the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<DeleteActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider,
      Provider<AccountPreference> accountPreferenceProvider) {
    return new DeleteActivity_MembersInjector(rocketBaseApiProvider, androidInjectorProvider, supportFragmentInjectorProvider, apiProvider, accountPreferenceProvider);
  }

  /**
   * injectAccountPreference and injectApi are independent static setters. Neither reads the other
   * field, so they can be called in either order.
   */
  public static void injectAccountPreference(DeleteActivity instance,
      AccountPreference accountPreference) {
    instance.accountPreference = accountPreference;
  }

  /**
   * Stores the argument as given, null included.
   */
  public static void injectApi(DeleteActivity instance, RocketApi api) {
    instance.api = api;
  }

  @Override
  public void injectMembers(DeleteActivity instance) {
    // Makes five get() calls in order, and an exception from any provider stops injection at that
    // point. For example, a failing accountPreferenceProvider leaves api set but accountPreference
    // unset.
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectApi(instance, apiProvider.get());
    injectAccountPreference(instance, accountPreferenceProvider.get());
  }
}
