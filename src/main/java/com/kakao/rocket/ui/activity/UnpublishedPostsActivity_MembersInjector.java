/*
 * Injects an UnpublishedPostsActivity. Four Providers are stored at construction and read with
 * get() each time injectMembers runs. Three results go to base-class fields through the base
 * activities' injector helpers, and the fourth becomes the activity's plusfriendsService. Only one
 * RocketApi provider is held, and it feeds only the base-class field.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.service.PlusfriendsService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class UnpublishedPostsActivity_MembersInjector implements MembersInjector<UnpublishedPostsActivity> {
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * The only provider here for a field declared on UnpublishedPostsActivity itself.
   */
  private final Provider<PlusfriendsService> plusfriendsServiceProvider;

  /**
   * Stores the references unchecked; a null provider fails with NullPointerException at its get()
   * inside injectMembers.
   */
  public UnpublishedPostsActivity_MembersInjector(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<PlusfriendsService> plusfriendsServiceProvider) {
    this.rocketBaseApiProvider = rocketBaseApiProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.plusfriendsServiceProvider = plusfriendsServiceProvider;
  }

  public static MembersInjector<UnpublishedPostsActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<PlusfriendsService> plusfriendsServiceProvider) {
    return new UnpublishedPostsActivity_MembersInjector(rocketBaseApiProvider, androidInjectorProvider, supportFragmentInjectorProvider, plusfriendsServiceProvider);
  }

  /**
   * Static so a caller can set plusfriendsService alone; the field must be non-private for this
   * write to compile.
   */
  public static void injectPlusfriendsService(UnpublishedPostsActivity instance,
      PlusfriendsService plusfriendsService) {
    instance.plusfriendsService = plusfriendsService;
  }

  @Override
  public void injectMembers(UnpublishedPostsActivity instance) {
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    // Runs after the base-class fields; no earlier assignment depends on it.
    injectPlusfriendsService(instance, plusfriendsServiceProvider.get());
  }
}
