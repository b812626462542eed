/*
 * Fills ProfileCreatedFragment's viewModelFactory field for Dagger: create or the constructor
 * keeps a Provider of ViewModelProvider.Factory, and each injectMembers call takes one value from
 * it and writes it through injectViewModelFactory.
 */
package com.kakao.rocket.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileCreatedFragment_MembersInjector implements MembersInjector<ProfileCreatedFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ProfileCreatedFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProfileCreatedFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ProfileCreatedFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProfileCreatedFragment instance) {
    // The provider is read at injection time, not at construction, so each call may store a
    // different factory if the provider returns new ones.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ProfileCreatedFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
