/*
 * Sets the viewModelFactory field of ChatRoomRadioSelectActivity from a Provider of
 * com.kakao.rocket.di.ViewModelFactory when Dagger runs member injection on it.
 */
package com.kakao.rocket.v3.ui.activity;

import com.kakao.rocket.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatRoomRadioSelectActivity_MembersInjector implements MembersInjector<ChatRoomRadioSelectActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ChatRoomRadioSelectActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Only wraps the provider; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<ChatRoomRadioSelectActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ChatRoomRadioSelectActivity_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Fetches from the provider each time, so the factory installed follows the provider's scoping.
   */
  @Override
  public void injectMembers(ChatRoomRadioSelectActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Replaces whatever the field held before.
   */
  public static void injectViewModelFactory(ChatRoomRadioSelectActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
