/*
 * Gives a MessageTemplateFragment its ViewModelFactory by writing it into the fragment's
 * viewModelFactory field. create and the constructor only store the provider. injectMembers takes
 * one factory from it and passes it to the static injectViewModelFactory, which does the write and
 * can also be called on its own.
 */
package com.kakao.rocket.pf.ui.fragment;

import com.kakao.rocket.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageTemplateFragment_MembersInjector implements MembersInjector<MessageTemplateFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public MessageTemplateFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MessageTemplateFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new MessageTemplateFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MessageTemplateFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MessageTemplateFragment instance,
      ViewModelFactory viewModelFactory) {
    // This is a plain field write with no null check, so if the provider returns null, the
    // fragment's field ends up null.
    instance.viewModelFactory = viewModelFactory;
  }
}
