/*
 * Provides a ManagerHistoryActivity with its dependencies from four stored providers. The
 * constructor or create only keeps them. Each injectMembers call takes one value from each
 * provider. It sets the base API and Android injectors through the BaseActivity and
 * DaggerBaseActivity injectors, then the activity's own api.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;

import javax.inject.Provider;

public final class ManagerHistoryActivity_MembersInjector implements MembersInjector<ManagerHistoryActivity> {
  /**
   * Feeds the inherited API field; apiProvider feeds the subclass field, and nothing here ties
   * their results together.
   */
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<AndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<RocketApi> apiProvider;

  public ManagerHistoryActivity_MembersInjector(Provider<RocketApi> rocketBaseApiProvider,
      Provider<AndroidInjector<Object>> androidInjectorProvider,
      Provider<AndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider) {
    this.rocketBaseApiProvider = rocketBaseApiProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ManagerHistoryActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<AndroidInjector<Object>> androidInjectorProvider,
      Provider<AndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider) {
    // Building the injector requests nothing; every get() waits until injectMembers.
    return new ManagerHistoryActivity_MembersInjector(rocketBaseApiProvider, androidInjectorProvider, supportFragmentInjectorProvider, apiProvider);
  }

  @Override
  public void injectMembers(ManagerHistoryActivity instance) {
    // Superclass fields come first; a null provider throws here because the constructor made no
    // check.
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectApi(instance, apiProvider.get());
  }

  /**
   * Static so that api can be assigned on its own.
   */
  public static void injectApi(ManagerHistoryActivity instance, RocketApi api) {
    // No null check, and the field must stay non-private for this write to compile.
    instance.api = api;
  }
}
