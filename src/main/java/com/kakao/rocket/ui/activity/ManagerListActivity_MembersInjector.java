package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects a ManagerListActivity using three providers. Unlike the other activity injectors it
 * holds no base-API provider and never calls the BaseActivity injector. injectMembers sets only
 * the two Android injector fields through DaggerBaseActivity_MembersInjector, then the activity's
 * own api.
 */
public final class ManagerListActivity_MembersInjector implements MembersInjector<ManagerListActivity> {
  /**
   * Typed as DispatchingAndroidInjector rather than plain AndroidInjector; its value is passed to
   * the same injectAndroidInjector used elsewhere.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<RocketApi> apiProvider;

  public ManagerListActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * Takes three providers; no base API can be supplied through this factory.
   */
  public static MembersInjector<ManagerListActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider) {
    return new ManagerListActivity_MembersInjector(androidInjectorProvider, supportFragmentInjectorProvider, apiProvider);
  }

  @Override
  public void injectMembers(ManagerListActivity instance) {
    // Only the two Android injector fields are set on the base side; no base API value is written
    // by this injector.
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    // Own field written last; a failing get() above leaves it unset.
    injectApi(instance, apiProvider.get());
  }

  /**
   * Stores api directly with no null check; the field must be visible to this package.
   */
  public static void injectApi(ManagerListActivity instance, RocketApi api) {
    instance.api = api;
  }
}
