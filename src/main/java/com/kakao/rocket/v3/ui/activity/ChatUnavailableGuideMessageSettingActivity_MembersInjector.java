/*
 * Member injector for ChatUnavailableGuideMessageSettingActivity: it keeps a Provider of
 * com.kakao.rocket.di.ViewModelFactory and copies its value into the activity's viewModelFactory
 * field.
 */
package com.kakao.rocket.v3.ui.activity;

import com.kakao.rocket.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatUnavailableGuideMessageSettingActivity_MembersInjector implements MembersInjector<ChatUnavailableGuideMessageSettingActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ChatUnavailableGuideMessageSettingActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Creates a new injector per call; no provider value is read here.
   */
  public static MembersInjector<ChatUnavailableGuideMessageSettingActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ChatUnavailableGuideMessageSettingActivity_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Queries the provider on each invocation, so injecting the same activity twice can leave a
   * different factory if the provider is unscoped.
   */
  @Override
  public void injectMembers(ChatUnavailableGuideMessageSettingActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Direct field write, no checks.
   */
  public static void injectViewModelFactory(ChatUnavailableGuideMessageSettingActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
