/*
 * Sets IntroFragment's viewModelFactory field: the Provider given at construction is asked for a
 * ViewModelProvider.Factory on each injectMembers call, and injectViewModelFactory writes it into
 * the fragment.
 */
package com.kakao.rocket.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroFragment_MembersInjector implements MembersInjector<IntroFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public IntroFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<IntroFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new IntroFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IntroFragment instance) {
    // Any exception from the provider's get() propagates and the field is left as it was.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(IntroFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
