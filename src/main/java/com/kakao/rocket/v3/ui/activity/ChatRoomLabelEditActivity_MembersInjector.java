/*
 * Injects a com.kakao.rocket.di.ViewModelFactory from a Provider into the viewModelFactory field
 * of ChatRoomLabelEditActivity during Dagger member injection.
 */
package com.kakao.rocket.v3.ui.activity;

import com.kakao.rocket.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatRoomLabelEditActivity_MembersInjector implements MembersInjector<ChatRoomLabelEditActivity> {
  /**
   * Held for the injector's lifetime and read only in injectMembers.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ChatRoomLabelEditActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChatRoomLabelEditActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ChatRoomLabelEditActivity_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Calls the provider's get() anew on each invocation, so repeated injection may swap the
   * factory.
   */
  @Override
  public void injectMembers(ChatRoomLabelEditActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Plain field write with no null check.
   */
  public static void injectViewModelFactory(ChatRoomLabelEditActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
