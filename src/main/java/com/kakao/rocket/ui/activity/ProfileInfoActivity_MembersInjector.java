/*
 * Fills a ProfileInfoActivity's fields from five providers held in final fields. The constructor
 * and create only store them. injectMembers then calls get() once on each, writes the three
 * base-class fields through BaseActivity_MembersInjector and DaggerBaseActivity_MembersInjector,
 * and ends with plusfriendsService and then api. The providers appear in the same order in the
 * fields, the constructor, create and injectMembers.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.service.PlusfriendsService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ProfileInfoActivity_MembersInjector implements MembersInjector<ProfileInfoActivity> {
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<PlusfriendsService> plusfriendsServiceProvider;

  /**
   * Has the same type as rocketBaseApiProvider but comes last, and it fills the activity's api
   * rather than the base-class field.
   */
  private final Provider<RocketApi> apiProvider;

  public ProfileInfoActivity_MembersInjector(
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

  public static MembersInjector<ProfileInfoActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<PlusfriendsService> plusfriendsServiceProvider,
      Provider<RocketApi> apiProvider) {
    return new ProfileInfoActivity_MembersInjector(
        rocketBaseApiProvider,
        androidInjectorProvider,
        supportFragmentInjectorProvider,
        plusfriendsServiceProvider,
        apiProvider);
  }

  /**
   * Direct field write with no null check, and it can be called on its own to replace api after
   * injection.
   */
  public static void injectApi(ProfileInfoActivity instance, RocketApi api) {
    instance.api = api;
  }

  public static void injectPlusfriendsService(
      ProfileInfoActivity instance, PlusfriendsService plusfriendsService) {
    instance.plusfriendsService = plusfriendsService;
  }

  @Override
  public void injectMembers(ProfileInfoActivity instance) {
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectPlusfriendsService(instance, plusfriendsServiceProvider.get());
    // Comes after injectPlusfriendsService, so a failure in plusfriendsServiceProvider.get()
    // leaves api unset.
    injectApi(instance, apiProvider.get());
  }
}
