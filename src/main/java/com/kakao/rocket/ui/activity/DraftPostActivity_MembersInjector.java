/*
 * Sets up a DraftPostActivity by pulling one value from each of five stored providers and
 * assigning it to a field. The constructor or create only keeps the providers. injectMembers does
 * the work in a fixed order. First come the base API and the two Android injectors via the
 * BaseActivity and DaggerBaseActivity injectors, then this activity's api and plusfriendsService
 * fields. The two static inject methods set one field each and can be called on their own.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.service.PlusfriendsService;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;

import javax.inject.Provider;

public final class DraftPostActivity_MembersInjector implements MembersInjector<DraftPostActivity> {
  /**
   * Feeds the inherited API field. It is distinct from apiProvider below, so the two RocketApi
   * fields are filled by independent get() calls.
   */
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<AndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<RocketApi> apiProvider;

  /**
   * The one dependency here beyond the base fields and api; it is read only in injectMembers.
   */
  private final Provider<PlusfriendsService> plusfriendsServiceProvider;

  public DraftPostActivity_MembersInjector(Provider<RocketApi> rocketBaseApiProvider,
      Provider<AndroidInjector<Object>> androidInjectorProvider,
      Provider<AndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider,
      Provider<PlusfriendsService> plusfriendsServiceProvider) {
    this.rocketBaseApiProvider = rocketBaseApiProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.apiProvider = apiProvider;
    this.plusfriendsServiceProvider = plusfriendsServiceProvider;
  }

  public static MembersInjector<DraftPostActivity> create(Provider<RocketApi> rocketBaseApiProvider,
      Provider<AndroidInjector<Object>> androidInjectorProvider,
      Provider<AndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider,
      Provider<PlusfriendsService> plusfriendsServiceProvider) {
    // Construction is cheap and side-effect free, because the providers are not queried until
    // injection.
    return new DraftPostActivity_MembersInjector(rocketBaseApiProvider, androidInjectorProvider, supportFragmentInjectorProvider, apiProvider, plusfriendsServiceProvider);
  }

  @Override
  public void injectMembers(DraftPostActivity instance) {
    // Inherited fields are written before the subclass's own, so by the time api is set the base
    // API and injectors are already in place.
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectApi(instance, apiProvider.get());
    // Last step: no null check is made, so whatever the provider returns, null included, lands in
    // the field.
    injectPlusfriendsService(instance, plusfriendsServiceProvider.get());
  }

  public static void injectApi(DraftPostActivity instance, RocketApi api) {
    instance.api = api;
  }

  /**
   * Assigns the field directly; it must stay non-private for this package-level write to compile.
   */
  public static void injectPlusfriendsService(DraftPostActivity instance,
      PlusfriendsService plusfriendsService) {
    instance.plusfriendsService = plusfriendsService;
  }
}
