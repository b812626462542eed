/*
 * Member injector that sets MessageTemplateImagePickerActivity's viewModelFactory from a Provider
 * of the AndroidX ViewModelProvider.Factory interface rather than a concrete factory class.
 */
package com.kakao.rocket.v3.ui.activity;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageTemplateImagePickerActivity_MembersInjector implements MembersInjector<MessageTemplateImagePickerActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MessageTemplateImagePickerActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Wraps the provider in a new injector; no factory is fetched yet.
   */
  public static MembersInjector<MessageTemplateImagePickerActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MessageTemplateImagePickerActivity_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Fetches a factory from the provider for each call, so its identity across calls follows the
   * provider's scope.
   */
  @Override
  public void injectMembers(MessageTemplateImagePickerActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Plain assignment that overwrites any earlier value.
   */
  public static void injectViewModelFactory(MessageTemplateImagePickerActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
