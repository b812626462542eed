/*
 * Fills a ProfileAdditionInfoActivity's fields from five providers held in final fields. Each
 * injectMembers call works down the inheritance chain from the top. BaseActivity_MembersInjector
 * sets the base RocketApi field, DaggerBaseActivity_MembersInjector sets the two
 * DispatchingAndroidInjector fields, and the static helpers here set api and plusfriendsService.
 * The base field and api are filled by separate get() calls on separate providers.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.service.PlusfriendsService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ProfileAdditionInfoActivity_MembersInjector implements MembersInjector<ProfileAdditionInfoActivity> {
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<RocketApi> apiProvider;

  private final Provider<PlusfriendsService> plusfriendsServiceProvider;

  public ProfileAdditionInfoActivity_MembersInjector(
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

  /**
   * A thin factory over the constructor with the same parameter order; nothing is resolved until
   * injectMembers runs.
   */
  public static MembersInjector<ProfileAdditionInfoActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider,
      Provider<PlusfriendsService> plusfriendsServiceProvider) {
    return new ProfileAdditionInfoActivity_MembersInjector(
        rocketBaseApiProvider,
        androidInjectorProvider,
        supportFragmentInjectorProvider,
        apiProvider,
        plusfriendsServiceProvider);
  }

  /**
   * Sets only the activity's own api field, with no null check.
   */
  public static void injectApi(ProfileAdditionInfoActivity instance, RocketApi api) {
    instance.api = api;
  }

  public static void injectPlusfriendsService(
      ProfileAdditionInfoActivity instance, PlusfriendsService plusfriendsService) {
    instance.plusfriendsService = plusfriendsService;
  }

  @Override
  public void injectMembers(ProfileAdditionInfoActivity instance) {
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    // The Object and Fragment injectors come from two different providers. Their generic types
    // differ, so the declared types keep them from being passed in each other's place.
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectApi(instance, apiProvider.get());
    injectPlusfriendsService(instance, plusfriendsServiceProvider.get());
  }
}
