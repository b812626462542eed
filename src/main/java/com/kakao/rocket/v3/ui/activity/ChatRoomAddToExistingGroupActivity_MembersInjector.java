/*
 * Supplies ChatRoomAddToExistingGroupActivity with a com.kakao.rocket.di.ViewModelFactory, fetched
 * from a Provider, by writing it to the activity's viewModelFactory field.
 */
package com.kakao.rocket.v3.ui.activity;

import com.kakao.rocket.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatRoomAddToExistingGroupActivity_MembersInjector implements MembersInjector<ChatRoomAddToExistingGroupActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ChatRoomAddToExistingGroupActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChatRoomAddToExistingGroupActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ChatRoomAddToExistingGroupActivity_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Each call fetches from the provider again, so injecting twice can install a different factory
   * if the provider is not scoped.
   */
  @Override
  public void injectMembers(ChatRoomAddToExistingGroupActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Usable directly to set a chosen factory without any provider; the earlier value is replaced.
   */
  public static void injectViewModelFactory(ChatRoomAddToExistingGroupActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
