/*
 * Fills the viewModelFactory field of an existing ManagerListFragment: injectMembers resolves the
 * stored provider and passes the result to injectViewModelFactory, which writes the field. Until
 * one of these runs, the field keeps its earlier value.
 */
package com.kakao.rocket.management.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManagerListFragment_MembersInjector implements MembersInjector<ManagerListFragment> {
  private final Provider<ManagerListViewModel.Factory> viewModelFactoryProvider;

  public ManagerListFragment_MembersInjector(
      Provider<ManagerListViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ManagerListFragment> create(
      Provider<ManagerListViewModel.Factory> viewModelFactoryProvider) {
    return new ManagerListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ManagerListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ManagerListFragment instance,
      ManagerListViewModel.Factory viewModelFactory) {
    // Assigned directly, so the field must be visible from this package; a second call overwrites
    // the first factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
