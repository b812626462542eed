/*
 * Injects PlusFriendWebViewActivity with a com.kakao.rocket.di.ViewModelFactory by reading a
 * Provider and writing the result to the activity's viewModelFactory field.
 */
package com.kakao.rocket.v3.ui.activity;

import com.kakao.rocket.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlusFriendWebViewActivity_MembersInjector implements MembersInjector<PlusFriendWebViewActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PlusFriendWebViewActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PlusFriendWebViewActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PlusFriendWebViewActivity_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Calls get() afresh each time, so the factory installed depends on how the provider is scoped.
   */
  @Override
  public void injectMembers(PlusFriendWebViewActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The write needs the field to be reachable from this package; it overwrites any prior value.
   */
  public static void injectViewModelFactory(PlusFriendWebViewActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
