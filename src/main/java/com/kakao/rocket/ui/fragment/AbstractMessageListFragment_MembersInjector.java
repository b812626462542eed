/*
 * Supplies AbstractMessageListFragment's viewModelFactory field from a Dagger Provider of
 * ViewModelProvider.Factory. injectMembers reads the provider once per call and stores the value
 * via injectViewModelFactory.
 */
package com.kakao.rocket.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractMessageListFragment_MembersInjector implements MembersInjector<AbstractMessageListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AbstractMessageListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AbstractMessageListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AbstractMessageListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AbstractMessageListFragment instance) {
    // Calling injectMembers again overwrites the field with whatever the provider returns at that
    // time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AbstractMessageListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct field write, so viewModelFactory must be accessible from this package; a null factory
    // is stored without complaint.
    instance.viewModelFactory = viewModelFactory;
  }
}
