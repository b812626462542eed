/*
 * Gives MessageSenderActivity its viewModelFactory, typed as the AndroidX
 * ViewModelProvider.Factory interface, by reading a Provider during Dagger member injection.
 */
package com.kakao.rocket.v3.ui.activity;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageSenderActivity_MembersInjector implements MembersInjector<MessageSenderActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MessageSenderActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MessageSenderActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MessageSenderActivity_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Calls the provider on every run and hands the result to the static setter.
   */
  @Override
  public void injectMembers(MessageSenderActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Any ViewModelProvider.Factory implementation is accepted and written to the field, replacing
   * the old one.
   */
  public static void injectViewModelFactory(MessageSenderActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
