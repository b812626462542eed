/*
 * Stores one Provider per injectable field of ButtonMakeActivity. In injectMembers it pulls a
 * value from each provider and writes it into the activity, handing the inherited fields to the
 * static setters of BaseActivity_MembersInjector and DaggerBaseActivity_MembersInjector.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Fills ButtonMakeActivity's fields superclass-first: rocketBaseApi, the two DispatchingAndroidInjector injectors, then
 * the subclass's api.
 */
public final class ButtonMakeActivity_MembersInjector implements MembersInjector<ButtonMakeActivity> {
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Distinct from rocketBaseApiProvider, although both yield RocketApi. The base-class field and
   * the subclass field are filled independently.
   */
  private final Provider<RocketApi> apiProvider;

  /**
   * Stores the providers only; nothing is fetched until injectMembers.
   */
  public ButtonMakeActivity_MembersInjector(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider) {
    this.rocketBaseApiProvider = rocketBaseApiProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ButtonMakeActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider) {
    return new ButtonMakeActivity_MembersInjector(rocketBaseApiProvider, androidInjectorProvider, supportFragmentInjectorProvider, apiProvider);
  }

  /**
   * Writes the value as given, including null, and can be used without an injector instance.
   */
  public static void injectApi(ButtonMakeActivity instance, RocketApi api) {
    instance.api = api;
  }

  @Override
  public void injectMembers(ButtonMakeActivity instance) {
    // Makes four get() calls, one per field. If any provider throws, the later fields stay unset
    // and the activity keeps only the assignments made before the failure.
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectApi(instance, apiProvider.get());
  }
}
