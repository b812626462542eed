/*
 * Gives ChatRoomLabelManageActivity its view-model factory: the injector holds a Provider of
 * com.kakao.rocket.di.ViewModelFactory and writes its value to the activity field.
 */
package com.kakao.rocket.v3.ui.activity;

import com.kakao.rocket.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatRoomLabelManageActivity_MembersInjector implements MembersInjector<ChatRoomLabelManageActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ChatRoomLabelManageActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChatRoomLabelManageActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ChatRoomLabelManageActivity_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * One provider lookup per call; the value goes unchanged to injectViewModelFactory.
   */
  @Override
  public void injectMembers(ChatRoomLabelManageActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so a factory can be set without building an injector.
   */
  public static void injectViewModelFactory(ChatRoomLabelManageActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
