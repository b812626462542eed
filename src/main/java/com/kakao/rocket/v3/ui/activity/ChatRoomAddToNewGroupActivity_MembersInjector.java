/*
 * Fills ChatRoomAddToNewGroupActivity's viewModelFactory field with a
 * com.kakao.rocket.di.ViewModelFactory obtained from a Provider, as Dagger's member injector for
 * that activity.
 */
package com.kakao.rocket.v3.ui.activity;

import com.kakao.rocket.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatRoomAddToNewGroupActivity_MembersInjector implements MembersInjector<ChatRoomAddToNewGroupActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ChatRoomAddToNewGroupActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChatRoomAddToNewGroupActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ChatRoomAddToNewGroupActivity_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Gets one value from the provider per call and delegates the assignment to the static method.
   */
  @Override
  public void injectMembers(ChatRoomAddToNewGroupActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The field must be visible from this package for this direct write.
   */
  public static void injectViewModelFactory(ChatRoomAddToNewGroupActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
