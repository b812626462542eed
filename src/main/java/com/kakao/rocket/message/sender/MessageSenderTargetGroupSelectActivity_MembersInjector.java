/*
 * Keeps one Provider per field that MessageSenderTargetGroupSelectActivity needs. Each time
 * injectMembers runs, it asks every provider for a value and assigns it into the activity.
 * Base-class assignments go through the static helpers of BaseActivity_MembersInjector and
 * DaggerBaseActivity_MembersInjector, while injectApi handles this class's own field.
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
 * Sets the activity's fields in class-hierarchy order: BaseActivity's rocketBaseApi,
 * DaggerBaseActivity's two DispatchingAndroidInjector fields, then this class's api.
 */
public final class MessageSenderTargetGroupSelectActivity_MembersInjector implements MembersInjector<MessageSenderTargetGroupSelectActivity> {
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<RocketApi> apiProvider;

  /**
   * Only stores the four providers. No provider is queried until injectMembers, so construction
   * never creates a RocketApi or an injector.
   */
  public MessageSenderTargetGroupSelectActivity_MembersInjector(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider) {
    this.rocketBaseApiProvider = rocketBaseApiProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * Same as calling the constructor, but the result is typed as the MembersInjector interface.
   */
  public static MembersInjector<MessageSenderTargetGroupSelectActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider) {
    return new MessageSenderTargetGroupSelectActivity_MembersInjector(rocketBaseApiProvider, androidInjectorProvider, supportFragmentInjectorProvider, apiProvider);
  }

  public static void injectApi(MessageSenderTargetGroupSelectActivity instance, RocketApi api) {
    instance.api = api;
  }

  @Override
  public void injectMembers(MessageSenderTargetGroupSelectActivity instance) {
    // Each get() runs once per injection, so a provider that builds new objects gives each
    // activity instance its own. A provider that throws stops the remaining fields from being set.
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectApi(instance, apiProvider.get());
  }
}
