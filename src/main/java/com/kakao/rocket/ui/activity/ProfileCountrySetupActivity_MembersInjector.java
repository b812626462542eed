/*
 * Fills a ProfileCountrySetupActivity's fields from five providers. The PlusfriendsService
 * provider comes before the second RocketApi provider in the fields, the constructor, create and
 * injectMembers, so plusfriendsService is written before api. Each injectMembers call takes one
 * value per provider and sets the base-class fields first, through BaseActivity_MembersInjector
 * and DaggerBaseActivity_MembersInjector.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.service.PlusfriendsService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ProfileCountrySetupActivity_MembersInjector implements MembersInjector<ProfileCountrySetupActivity> {
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<PlusfriendsService> plusfriendsServiceProvider;

  private final Provider<RocketApi> apiProvider;

  /**
   * Parameter order is: base RocketApi, Object injector, Fragment injector, PlusfriendsService,
   * then the activity's RocketApi. Callers must keep exactly this order, since the first and last
   * parameters share a type and swapping them would still compile.
   */
  public ProfileCountrySetupActivity_MembersInjector(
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

  public static MembersInjector<ProfileCountrySetupActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<PlusfriendsService> plusfriendsServiceProvider,
      Provider<RocketApi> apiProvider) {
    return new ProfileCountrySetupActivity_MembersInjector(
        rocketBaseApiProvider,
        androidInjectorProvider,
        supportFragmentInjectorProvider,
        plusfriendsServiceProvider,
        apiProvider);
  }

  public static void injectApi(ProfileCountrySetupActivity instance, RocketApi api) {
    instance.api = api;
  }

  public static void injectPlusfriendsService(
      ProfileCountrySetupActivity instance, PlusfriendsService plusfriendsService) {
    instance.plusfriendsService = plusfriendsService;
  }

  @Override
  public void injectMembers(ProfileCountrySetupActivity instance) {
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    // Runs before injectApi, so if this get() throws, api is left unset.
    injectPlusfriendsService(instance, plusfriendsServiceProvider.get());
    injectApi(instance, apiProvider.get());
  }
}
