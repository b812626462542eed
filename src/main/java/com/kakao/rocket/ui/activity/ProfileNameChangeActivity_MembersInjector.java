/*
 * Fills the dependency fields of a ProfileNameChangeActivity from five Providers after the
 * activity object exists. create and the constructor only store the providers. Each get() runs
 * later, inside injectMembers, and its result is written straight into a field. Fields of the base
 * activities are set first through BaseActivity_MembersInjector and
 * DaggerBaseActivity_MembersInjector, then the activity's own plusfriendsService and api.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.service.PlusfriendsService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ProfileNameChangeActivity_MembersInjector implements MembersInjector<ProfileNameChangeActivity> {
  /**
   * Feeds the base-class field and is kept apart from apiProvider, so whether both RocketApi
   * fields get one object depends on how the two providers are bound.
   */
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<PlusfriendsService> plusfriendsServiceProvider;

  private final Provider<RocketApi> apiProvider;

  /**
   * There are no null checks here: a null provider surfaces as a NullPointerException only when
   * injectMembers calls its get().
   */
  public ProfileNameChangeActivity_MembersInjector(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<PlusfriendsService> plusfriendsServiceProvider,
      Provider<RocketApi> apiProvider) {
    this.rocketBaseApiProvider = rocketBaseApiProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.plusfriendsServiceProvider = plusfriendsServiceProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ProfileNameChangeActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<PlusfriendsService> plusfriendsServiceProvider,
      Provider<RocketApi> apiProvider) {
    return new ProfileNameChangeActivity_MembersInjector(rocketBaseApiProvider, androidInjectorProvider, supportFragmentInjectorProvider, plusfriendsServiceProvider, apiProvider);
  }

  /**
   * Assigns the field directly, so api must be visible within this package for this line to
   * compile.
   */
  public static void injectApi(ProfileNameChangeActivity instance, RocketApi api) {
    instance.api = api;
  }

  public static void injectPlusfriendsService(ProfileNameChangeActivity instance,
      PlusfriendsService plusfriendsService) {
    instance.plusfriendsService = plusfriendsService;
  }

  @Override
  public void injectMembers(ProfileNameChangeActivity instance) {
    // Each injectMembers call asks every provider again, so injecting one activity twice may
    // replace its fields with other objects.
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectPlusfriendsService(instance, plusfriendsServiceProvider.get());
    injectApi(instance, apiProvider.get());
  }
}
