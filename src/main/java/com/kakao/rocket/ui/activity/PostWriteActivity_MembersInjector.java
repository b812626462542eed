/*
 * Fills a PostWriteActivity's fields from five providers. Construction and create only store the
 * providers; the values are pulled when injectMembers runs, with one get() per provider per call.
 * Calling it twice on one activity therefore asks each provider again and overwrites every field.
 * Base-class fields are written first through the shared base injectors, then rocketApi, then
 * plusfriendsService.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.service.PlusfriendsService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PostWriteActivity_MembersInjector implements MembersInjector<PostWriteActivity> {
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Has the same type as rocketBaseApiProvider, but both must be supplied: this one fills the
   * activity's rocketApi and the other fills the base-class field.
   */
  private final Provider<RocketApi> rocketApiProvider;

  private final Provider<PlusfriendsService> plusfriendsServiceProvider;

  public PostWriteActivity_MembersInjector(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> rocketApiProvider,
      Provider<PlusfriendsService> plusfriendsServiceProvider) {
    this.rocketBaseApiProvider = rocketBaseApiProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.rocketApiProvider = rocketApiProvider;
    this.plusfriendsServiceProvider = plusfriendsServiceProvider;
  }

  public static MembersInjector<PostWriteActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> rocketApiProvider,
      Provider<PlusfriendsService> plusfriendsServiceProvider) {
    return new PostWriteActivity_MembersInjector(
        rocketBaseApiProvider,
        androidInjectorProvider,
        supportFragmentInjectorProvider,
        rocketApiProvider,
        plusfriendsServiceProvider);
  }

  public static void injectPlusfriendsService(
      PostWriteActivity instance, PlusfriendsService plusfriendsService) {
    instance.plusfriendsService = plusfriendsService;
  }

  public static void injectRocketApi(PostWriteActivity instance, RocketApi rocketApi) {
    // Only assigns this field and leaves alone the base-class RocketApi field that
    // BaseActivity_MembersInjector sets.
    instance.rocketApi = rocketApi;
  }

  @Override
  public void injectMembers(PostWriteActivity instance) {
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    // These two calls follow the constructor's parameter order. If rocketApiProvider.get() throws,
    // plusfriendsService is left unset.
    injectRocketApi(instance, rocketApiProvider.get());
    injectPlusfriendsService(instance, plusfriendsServiceProvider.get());
  }
}
