/*
 * Sets PlusFriendServiceFailureActivity's viewModelFactory field to the
 * com.kakao.rocket.di.ViewModelFactory supplied by a Provider, as the activity's Dagger member
 * injector.
 */
package com.kakao.rocket.v3.ui.activity;

import com.kakao.rocket.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlusFriendServiceFailureActivity_MembersInjector implements MembersInjector<PlusFriendServiceFailureActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PlusFriendServiceFailureActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Returns a new injector bound to the given provider.
   */
  public static MembersInjector<PlusFriendServiceFailureActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PlusFriendServiceFailureActivity_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * One provider lookup per invocation; the value is passed unchanged to injectViewModelFactory.
   */
  @Override
  public void injectMembers(PlusFriendServiceFailureActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Stores the argument directly, null included, replacing any earlier factory.
   */
  public static void injectViewModelFactory(PlusFriendServiceFailureActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
