/*
 * Writes a com.kakao.rocket.di.ViewModelFactory, taken from a Provider, into ChatSettingActivity's
 * viewModelFactory field as its Dagger member injector.
 */
package com.kakao.rocket.v3.ui.activity;

import com.kakao.rocket.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatSettingActivity_MembersInjector implements MembersInjector<ChatSettingActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ChatSettingActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Builds a new injector around the given provider.
   */
  public static MembersInjector<ChatSettingActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ChatSettingActivity_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Looks up the provider on every call instead of caching, then delegates to the static setter.
   */
  @Override
  public void injectMembers(ChatSettingActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Accepts null and stores it unchanged.
   */
  public static void injectViewModelFactory(ChatSettingActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
