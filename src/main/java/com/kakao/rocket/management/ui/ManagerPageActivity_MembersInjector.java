/*
 * Sets the viewModelFactory field of an already constructed ManagerPageActivity: injectMembers
 * resolves the stored provider once per call and hands the value to the static
 * injectViewModelFactory, which assigns the field.
 */
package com.kakao.rocket.management.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManagerPageActivity_MembersInjector implements MembersInjector<ManagerPageActivity> {
  private final Provider<ManagerPageViewModel.Factory> viewModelFactoryProvider;

  public ManagerPageActivity_MembersInjector(
      Provider<ManagerPageViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ManagerPageActivity> create(
      Provider<ManagerPageViewModel.Factory> viewModelFactoryProvider) {
    return new ManagerPageActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ManagerPageActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ManagerPageActivity instance,
      ManagerPageViewModel.Factory viewModelFactory) {
    // The field is written directly, so it cannot be private; calling this again simply replaces
    // the earlier factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
