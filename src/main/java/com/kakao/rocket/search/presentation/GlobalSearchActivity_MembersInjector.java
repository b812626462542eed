/*
 * Gives a GlobalSearchActivity its ViewModelFactory. The injector holds one provider, and each
 * injectMembers call gets a factory from it and stores it, through the static
 * injectViewModelFactory, in the activity's viewModelFactory field.
 */
package com.kakao.rocket.search.presentation;

import com.kakao.rocket.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlobalSearchActivity_MembersInjector implements MembersInjector<GlobalSearchActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public GlobalSearchActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<GlobalSearchActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new GlobalSearchActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GlobalSearchActivity instance) {
    // Calling this again on the same activity overwrites the field with whatever the provider
    // returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(GlobalSearchActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
