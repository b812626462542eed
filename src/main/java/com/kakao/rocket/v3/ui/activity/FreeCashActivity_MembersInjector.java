/*
 * Sets FreeCashActivity's viewModelFactory to a com.kakao.rocket.di.ViewModelFactory obtained from
 * a Provider during Dagger member injection.
 */
package com.kakao.rocket.v3.ui.activity;

import com.kakao.rocket.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreeCashActivity_MembersInjector implements MembersInjector<FreeCashActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Keeps the provider unread until injection.
   */
  public FreeCashActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FreeCashActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new FreeCashActivity_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Reads the provider once per call, then assigns through injectViewModelFactory.
   */
  @Override
  public void injectMembers(FreeCashActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static entry point for setting a known factory directly; overwrites any prior value.
   */
  public static void injectViewModelFactory(FreeCashActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
