/*
 * Assigns a ViewModelFactory to the viewModelFactory field of a NotificationActivity.
 * injectMembers pulls one factory from the stored provider and passes it to the static
 * injectViewModelFactory, which makes the assignment.
 */
package com.kakao.rocket.ui.activity;

import com.kakao.rocket.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationActivity_MembersInjector implements MembersInjector<NotificationActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public NotificationActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    // Storing the provider here means nothing is resolved until injectMembers runs, so creating
    // the injector has no side effects.
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NotificationActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new NotificationActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NotificationActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(NotificationActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
