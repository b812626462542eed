/*
 * Keeps a Provider for each injectable field of ChatRoomTitleMemoEditActivity. On injectMembers it
 * takes a value from each provider and assigns it, handing the inherited fields to the static
 * setters of BaseActivity_MembersInjector and DaggerBaseActivity_MembersInjector before setting
 * api itself.
 */
package com.kakao.rocket.ui.activity;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.api.RocketApi;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Fills ChatRoomTitleMemoEditActivity superclass-first: rocketBaseApi, the two DispatchingAndroidInjector injectors, then
 * this class's api.
 */
public final class ChatRoomTitleMemoEditActivity_MembersInjector implements MembersInjector<ChatRoomTitleMemoEditActivity> {
  private final Provider<RocketApi> rocketBaseApiProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Independent of rocketBaseApiProvider even though both provide RocketApi, so the two fields are
   * set separately.
   */
  private final Provider<RocketApi> apiProvider;

  /**
   * Only stores the providers; none is called here.
   */
  public ChatRoomTitleMemoEditActivity_MembersInjector(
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
   * Equivalent to the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<ChatRoomTitleMemoEditActivity> create(
      Provider<RocketApi> rocketBaseApiProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<RocketApi> apiProvider) {
    return new ChatRoomTitleMemoEditActivity_MembersInjector(rocketBaseApiProvider, androidInjectorProvider, supportFragmentInjectorProvider, apiProvider);
  }

  /**
   * Stores the argument unchanged, null included, and needs no injector instance.
   */
  public static void injectApi(ChatRoomTitleMemoEditActivity instance, RocketApi api) {
    instance.api = api;
  }

  @Override
  public void injectMembers(ChatRoomTitleMemoEditActivity instance) {
    // Each provider is asked once per call, in order. An exception from one provider leaves that
    // field and every later field unset.
    BaseActivity_MembersInjector.injectRocketBaseApi(instance, rocketBaseApiProvider.get());
    DaggerBaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    DaggerBaseActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectApi(instance, apiProvider.get());
  }
}
