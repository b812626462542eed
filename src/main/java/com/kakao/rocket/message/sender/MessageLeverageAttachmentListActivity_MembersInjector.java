/*
 * Holds one Provider per injectable field of MessageLeverageAttachmentListActivity. On each
 * injectMembers call it takes a value from every provider and writes it straight into the
 * activity's fields. The base-class fields are set through the static helpers of
 * BaseActivity_MembersInjector and DaggerBaseActivity_MembersInjector, which hold the assignment
 * logic, so this class only supplies the values.
 */
package com.kakao.rocket.message.sender;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.ui.activity.BaseActivity_MembersInjector;
import com.kakao.rocket.ui.activity.DaggerBaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Fills the activity's fields superclass-first: the base rocketBaseApi, then the two DispatchingAndroidInjector
 * injectors, then this activity's own api.
 */
public final class MessageLeverageAttachmentListActivity_MembersInjector implements MembersInjector<MessageLeverageAttachmentListActivity> {
  /**
   * Supplies the RocketApi for the base class's rocketBaseApi field. It is a separate provider
   * from apiProvider, so whether both fields get the same object depends on how RocketApi is
   * bound.
   */
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<RocketApi> apiProvider;

  public MessageLeverageAttachmentListActivity_MembersInjector(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider) {
    this.rocketBaseApiProvider = rocketBaseApiProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<MessageLeverageAttachmentListActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider) {
    return new MessageLeverageAttachmentListActivity_MembersInjector(rocketBaseApiProvider, androidInjectorProvider, supportFragmentInjectorProvider, apiProvider);
  }

  /**
   * Static, so a caller that already has a value can set api without building this injector. There
   * is no null check, so a null argument is stored as is.
   */
  public static void injectApi(MessageLeverageAttachmentListActivity instance, RocketApi api) {
    instance.api = api;
  }

  @Override
  public void injectMembers(MessageLeverageAttachmentListActivity instance) {
    // Each provider's get() runs once per injectMembers call, so a provider that builds new
    // objects yields fresh ones on every injection.
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectApi(instance, apiProvider.get());
  }
}
