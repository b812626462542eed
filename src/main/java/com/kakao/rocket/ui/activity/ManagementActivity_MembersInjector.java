/*
 * Fills a ManagementActivity from five providers held since construction. injectMembers pulls one
 * value from each on every call. It passes the first three to the BaseActivity and
 * DaggerBaseActivity injectors for the inherited API and Android injector fields. It then assigns
 * the activity's own api and plusfriendsService. The static inject methods let each own field be
 * set alone.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.service.PlusfriendsService;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;

import javax.inject.Provider;

public final class ManagementActivity_MembersInjector implements MembersInjector<ManagementActivity> {
  /**
   * Source for the inherited API field; separate from apiProvider, so the two RocketApi fields
   * come from independent get() calls.
   */
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<AndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<RocketApi> apiProvider;

  /**
   * Used only in injectMembers, after api.
   */
  private final Provider<PlusfriendsService> plusfriendsServiceProvider;

  /**
   * Stores references without validation; null providers surface as failures during injection.
   */
  public ManagementActivity_MembersInjector(Provider<RocketApi> rocketBaseApiProvider,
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

  public static MembersInjector<ManagementActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<AndroidInjector<Object>> androidInjectorProvider,
      Provider<AndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider,
      Provider<PlusfriendsService> plusfriendsServiceProvider) {
    // Creates a new injector per call and does not query any provider.
    return new ManagementActivity_MembersInjector(rocketBaseApiProvider, androidInjectorProvider, supportFragmentInjectorProvider, apiProvider, plusfriendsServiceProvider);
  }

  @Override
  public void injectMembers(ManagementActivity instance) {
    // The inherited fields are set first, so base-class state exists before the subclass fields.
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectApi(instance, apiProvider.get());
    // Final assignment; a failure in an earlier get() means this field stays unset.
    injectPlusfriendsService(instance, plusfriendsServiceProvider.get());
  }

  /**
   * Static single-field setter; null is stored as given.
   */
  public static void injectApi(ManagementActivity instance, RocketApi api) {
    instance.api = api;
  }

  /**
   * Assigns the field directly, which requires it to be reachable from this package.
   */
  public static void injectPlusfriendsService(ManagementActivity instance,
      PlusfriendsService plusfriendsService) {
    instance.plusfriendsService = plusfriendsService;
  }
}
