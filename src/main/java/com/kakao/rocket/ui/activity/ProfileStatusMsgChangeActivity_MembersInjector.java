/*
 * Injects a ProfileStatusMsgChangeActivity. The five Providers given to create are kept unused
 * until injectMembers, which calls get() on each and assigns the results to the activity's fields.
 * The three base-class fields are written first through the static helpers of the base activities'
 * injectors, and plusfriendsService and api follow. None of the assignments reads another field,
 * so the order only decides when each provider is asked.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.service.PlusfriendsService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ProfileStatusMsgChangeActivity_MembersInjector implements MembersInjector<ProfileStatusMsgChangeActivity> {
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<PlusfriendsService> plusfriendsServiceProvider;

  /**
   * A second RocketApi provider, read separately from rocketBaseApiProvider and stored in the
   * activity's own api field.
   */
  private final Provider<RocketApi> apiProvider;

  public ProfileStatusMsgChangeActivity_MembersInjector(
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

  /**
   * Same as calling the constructor, but the return type hides the concrete class from callers.
   */
  public static MembersInjector<ProfileStatusMsgChangeActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<PlusfriendsService> plusfriendsServiceProvider,
      Provider<RocketApi> apiProvider) {
    return new ProfileStatusMsgChangeActivity_MembersInjector(rocketBaseApiProvider, androidInjectorProvider, supportFragmentInjectorProvider, plusfriendsServiceProvider, apiProvider);
  }

  public static void injectApi(ProfileStatusMsgChangeActivity instance, RocketApi api) {
    instance.api = api;
  }

  /**
   * Sets only this one field, so a caller can fill it without going through the providers.
   */
  public static void injectPlusfriendsService(ProfileStatusMsgChangeActivity instance,
      PlusfriendsService plusfriendsService) {
    instance.plusfriendsService = plusfriendsService;
  }

  @Override
  public void injectMembers(ProfileStatusMsgChangeActivity instance) {
    // If any get() throws, injectMembers stops there and the fields after it keep their previous
    // values.
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectPlusfriendsService(instance, plusfriendsServiceProvider.get());
    injectApi(instance, apiProvider.get());
  }
}
