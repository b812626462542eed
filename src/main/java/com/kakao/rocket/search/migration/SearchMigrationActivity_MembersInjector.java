/*
 * Sets the viewModelFactory field of a SearchMigrationActivity from a ViewModelFactory provider.
 * The path is create, then the constructor, then injectMembers, which resolves the provider once
 * and hands the result to the static setter that performs the assignment.
 */
package com.kakao.rocket.search.migration;

import com.kakao.rocket.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchMigrationActivity_MembersInjector implements MembersInjector<SearchMigrationActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SearchMigrationActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    // Only the provider is kept, not its value, so no ViewModelFactory is obtained until
    // injectMembers runs.
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SearchMigrationActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SearchMigrationActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SearchMigrationActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SearchMigrationActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
