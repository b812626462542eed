/*
 * Fills the viewModelFactory field of MessageTemplateActivity from a Provider of the AndroidX
 * ViewModelProvider.Factory interface, as that activity's Dagger member injector.
 */
package com.kakao.rocket.ui.message;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageTemplateActivity_MembersInjector implements MembersInjector<MessageTemplateActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MessageTemplateActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MessageTemplateActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MessageTemplateActivity_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Calls get() on the provider each time it runs, so whether activities share one factory depends
   * on how that provider is bound.
   */
  @Override
  public void injectMembers(MessageTemplateActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes straight to the activity field, replacing any earlier value.
   */
  public static void injectViewModelFactory(MessageTemplateActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
