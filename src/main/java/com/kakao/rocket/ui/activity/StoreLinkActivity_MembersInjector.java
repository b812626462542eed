/*
 * Sets a StoreLinkActivity's viewModelFactory field from a ViewModelFactory provider. create
 * builds the injector. injectMembers resolves the provider once per call and delegates the write
 * to the static setter.
 */
package com.kakao.rocket.ui.activity;

import com.kakao.rocket.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreLinkActivity_MembersInjector implements MembersInjector<StoreLinkActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public StoreLinkActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<StoreLinkActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new StoreLinkActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StoreLinkActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(StoreLinkActivity instance,
      ViewModelFactory viewModelFactory) {
    // The value is written as given, so whatever the provider returned at injection time,
    // including null, becomes the activity's factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
