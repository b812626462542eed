/*
 * Puts a ViewModelFactory into a MyStoreActivity's viewModelFactory field. The path runs from the
 * provider stored at construction, through injectMembers, to the static setter that assigns the
 * field.
 */
package com.kakao.rocket.ui.activity;

import com.kakao.rocket.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyStoreActivity_MembersInjector implements MembersInjector<MyStoreActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public MyStoreActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MyStoreActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new MyStoreActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MyStoreActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MyStoreActivity instance,
      ViewModelFactory viewModelFactory) {
    // The setter only assigns the field, so it can be called directly on an existing activity
    // without an injector.
    instance.viewModelFactory = viewModelFactory;
  }
}
