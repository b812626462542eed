/*
 * Gives a MessageActivity its ViewModelFactory. The provider is stored by create and the
 * constructor and is resolved only in injectMembers. The static injectViewModelFactory then does
 * the actual field write.
 */
package com.kakao.rocket.ui.activity;

import com.kakao.rocket.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageActivity_MembersInjector implements MembersInjector<MessageActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public MessageActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MessageActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new MessageActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MessageActivity instance) {
    // One get per call: injecting twice asks the provider twice and keeps the second result.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MessageActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
