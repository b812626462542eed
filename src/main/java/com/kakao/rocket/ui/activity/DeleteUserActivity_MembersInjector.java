/*
 * Fills the injectable fields of a DeleteUserActivity from four providers held by this injector.
 * The constructor or create captures the providers once. Each injectMembers call then pulls one
 * value from every provider and writes them in a fixed order. The shared base-activity fields go
 * first, through the BaseActivity and DaggerBaseActivity injectors, and the activity's own api
 * field goes last.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;

import javax.inject.Provider;

public final class DeleteUserActivity_MembersInjector implements MembersInjector<DeleteUserActivity> {
  /**
   * Supplies the base-class API field. It is separate from apiProvider even though both yield
   * RocketApi, and nothing here makes the two return the same instance.
   */
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<AndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<RocketApi> apiProvider;

  public DeleteUserActivity_MembersInjector(Provider<RocketApi> rocketBaseApiProvider,
      Provider<AndroidInjector<Object>> androidInjectorProvider,
      Provider<AndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider) {
    this.rocketBaseApiProvider = rocketBaseApiProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<DeleteUserActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<AndroidInjector<Object>> androidInjectorProvider,
      Provider<AndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider) {
    // Only stores the providers and calls no get(), so no dependency is obtained until
    // injectMembers runs.
    return new DeleteUserActivity_MembersInjector(rocketBaseApiProvider, androidInjectorProvider, supportFragmentInjectorProvider, apiProvider);
  }

  @Override
  public void injectMembers(DeleteUserActivity instance) {
    // Every get() happens at injection time, and a null provider fails here rather than in the
    // constructor, which checks nothing.
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectApi(instance, apiProvider.get());
  }

  /**
   * Static so that the single field can be set without an injector instance; a null api is stored
   * as given.
   */
  public static void injectApi(DeleteUserActivity instance, RocketApi api) {
    // This compiles only while the activity's api field stays visible to this package.
    instance.api = api;
  }
}
