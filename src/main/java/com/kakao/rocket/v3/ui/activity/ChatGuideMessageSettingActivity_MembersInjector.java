/*
 * Assigns ChatGuideMessageSettingActivity its viewModelFactory, taking a
 * com.kakao.rocket.di.ViewModelFactory from a Provider when Dagger injects the activity's members.
 */
package com.kakao.rocket.v3.ui.activity;

import com.kakao.rocket.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatGuideMessageSettingActivity_MembersInjector implements MembersInjector<ChatGuideMessageSettingActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ChatGuideMessageSettingActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChatGuideMessageSettingActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ChatGuideMessageSettingActivity_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Calls get() on the provider for every injection, then hands the result to the static setter;
   * sharing of the factory across activities follows the provider's binding.
   */
  @Override
  public void injectMembers(ChatGuideMessageSettingActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Stores the given value as-is, null included.
   */
  public static void injectViewModelFactory(ChatGuideMessageSettingActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
