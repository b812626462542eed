/*
 * Fills a ProfileCategoryActivity's fields from five providers supplied through create or the
 * constructor. injectMembers is the one method here that writes all of them. It asks each provider
 * once, sets the three base-class fields through the shared base injectors, then sets api and
 * plusfriendsService through the static helpers below. The helpers only assign, so each can set
 * one field without touching the others.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.service.PlusfriendsService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ProfileCategoryActivity_MembersInjector implements MembersInjector<ProfileCategoryActivity> {
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Second RocketApi provider: its value goes to the activity's api, while rocketBaseApiProvider's
   * value goes to the base-class field. The two are matched to their fields only by constructor
   * position.
   */
  private final Provider<RocketApi> apiProvider;

  private final Provider<PlusfriendsService> plusfriendsServiceProvider;

  public ProfileCategoryActivity_MembersInjector(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider,
      Provider<PlusfriendsService> plusfriendsServiceProvider) {
    this.rocketBaseApiProvider = rocketBaseApiProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.apiProvider = apiProvider;
    this.plusfriendsServiceProvider = plusfriendsServiceProvider;
  }

  public static MembersInjector<ProfileCategoryActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider,
      Provider<PlusfriendsService> plusfriendsServiceProvider) {
    return new ProfileCategoryActivity_MembersInjector(
        rocketBaseApiProvider,
        androidInjectorProvider,
        supportFragmentInjectorProvider,
        apiProvider,
        plusfriendsServiceProvider);
  }

  public static void injectApi(ProfileCategoryActivity instance, RocketApi api) {
    instance.api = api;
  }

  public static void injectPlusfriendsService(
      ProfileCategoryActivity instance, PlusfriendsService plusfriendsService) {
    // No null check; a null service is stored as-is.
    instance.plusfriendsService = plusfriendsService;
  }

  @Override
  public void injectMembers(ProfileCategoryActivity instance) {
    // Each get() here runs once per injectMembers call, not at construction, so a provider that
    // fails throws from this method.
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectApi(instance, apiProvider.get());
    injectPlusfriendsService(instance, plusfriendsServiceProvider.get());
  }
}
