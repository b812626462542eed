/*
 * Sets PreviewActivity's viewModelFactory field to a com.kakao.rocket.di.ViewModelFactory taken
 * from a Provider when Dagger injects the activity's members.
 */
package com.kakao.rocket.ui.preview;

import com.kakao.rocket.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreviewActivity_MembersInjector implements MembersInjector<PreviewActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PreviewActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PreviewActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PreviewActivity_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Pulls a value from the provider on every call and passes it on to the static setter below.
   */
  @Override
  public void injectMembers(PreviewActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so callers can inject a known factory without a provider.
   */
  public static void injectViewModelFactory(PreviewActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
