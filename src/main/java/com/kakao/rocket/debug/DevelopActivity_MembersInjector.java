/*
 * Fills DevelopActivity's injected fields for Dagger. It holds one Provider per dependency, and
 * injectMembers pulls a value from each and writes it into the activity. The first three values go
 * to fields of the base activity classes through their own injectors; only rocketApi is written
 * here directly. Two RocketApi providers are kept, one for the base field and one for the
 * activity's own field.
 */
package com.kakao.rocket.debug;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.ui.activity.BaseActivity_MembersInjector;
import com.kakao.rocket.ui.activity.DaggerBaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class DevelopActivity_MembersInjector implements MembersInjector<DevelopActivity> {
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<RocketApi> rocketApiProvider;

  public DevelopActivity_MembersInjector(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> rocketApiProvider) {
    this.rocketBaseApiProvider = rocketBaseApiProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.rocketApiProvider = rocketApiProvider;
  }

  public static MembersInjector<DevelopActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> rocketApiProvider) {
    return new DevelopActivity_MembersInjector(rocketBaseApiProvider, androidInjectorProvider, supportFragmentInjectorProvider, rocketApiProvider);
  }

  /**
   * Assigns the field directly, so rocketApi must be accessible from this package.
   */
  public static void injectRocketApi(DevelopActivity instance, RocketApi rocketApi) {
    instance.rocketApi = rocketApi;
  }

  @Override
  public void injectMembers(DevelopActivity instance) {
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectRocketApi(instance, rocketApiProvider.get());
  }
}
