/*
 * Sets the viewModelFactory field of a FilterActivity from a provider of androidx
 * ViewModelProvider.Factory. injectMembers gets one factory per call and hands it to the static
 * setter, which writes it into the field.
 */
package com.kakao.rocket.ui.activity;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterActivity_MembersInjector implements MembersInjector<FilterActivity> {
  /**
   * The field is typed as the androidx Factory interface, so any implementation the provider
   * returns is accepted.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FilterActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FilterActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FilterActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FilterActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(FilterActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
