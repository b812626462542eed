/*
 * Sets the viewModelFactory field of ChatOperationTimeSettingActivity from a Provider of
 * com.kakao.rocket.di.ViewModelFactory during Dagger member injection.
 */
package com.kakao.rocket.v3.ui.activity;

import com.kakao.rocket.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatOperationTimeSettingActivity_MembersInjector implements MembersInjector<ChatOperationTimeSettingActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ChatOperationTimeSettingActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Returns a new injector per call; each one keeps the provider it was given.
   */
  public static MembersInjector<ChatOperationTimeSettingActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ChatOperationTimeSettingActivity_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Reads the provider once per call and passes the value to injectViewModelFactory.
   */
  @Override
  public void injectMembers(ChatOperationTimeSettingActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Overwrites any earlier value in the field.
   */
  public static void injectViewModelFactory(ChatOperationTimeSettingActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
