/*
 * Fills a PostActivity's fields from five providers captured at construction. Each injectMembers
 * call takes one value from every provider, writes the three base-class fields through
 * BaseActivity_MembersInjector and DaggerBaseActivity_MembersInjector, then sets the activity's
 * own api and plusfriendsService. Two providers share the type RocketApi but feed different
 * fields. Their position in the constructor and in create decides which field gets which value.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.service.PlusfriendsService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PostActivity_MembersInjector implements MembersInjector<PostActivity> {
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Feeds the activity's api field, not the base-class field that rocketBaseApiProvider fills.
   * Each of the two has its own get() call in injectMembers.
   */
  private final Provider<RocketApi> apiProvider;

  private final Provider<PlusfriendsService> plusfriendsServiceProvider;

  public PostActivity_MembersInjector(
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
   * Passes its arguments to the constructor in the same order. Keeping the two orders in line is
   * what stops the two RocketApi providers from trading places.
   */
  public static MembersInjector<PostActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider,
      Provider<PlusfriendsService> plusfriendsServiceProvider) {
    return new PostActivity_MembersInjector(
        rocketBaseApiProvider,
        androidInjectorProvider,
        supportFragmentInjectorProvider,
        apiProvider,
        plusfriendsServiceProvider);
  }

  public static void injectApi(PostActivity instance, RocketApi api) {
    instance.api = api;
  }

  public static void injectPlusfriendsService(
      PostActivity instance, PlusfriendsService plusfriendsService) {
    // Assigns directly, so the field must stay visible to this package and must not be final. A
    // null value is stored without a check.
    instance.plusfriendsService = plusfriendsService;
  }

  @Override
  public void injectMembers(PostActivity instance) {
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectApi(instance, apiProvider.get());
    injectPlusfriendsService(instance, plusfriendsServiceProvider.get());
  }
}
