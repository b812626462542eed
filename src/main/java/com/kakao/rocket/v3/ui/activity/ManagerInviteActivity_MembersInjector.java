/*
 * Installs a com.kakao.rocket.di.ViewModelFactory from a Provider into ManagerInviteActivity's
 * viewModelFactory field, serving as that activity's Dagger member injector.
 */
package com.kakao.rocket.v3.ui.activity;

import com.kakao.rocket.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManagerInviteActivity_MembersInjector implements MembersInjector<ManagerInviteActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ManagerInviteActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ManagerInviteActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ManagerInviteActivity_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * A new get() per call; whether activities share a factory is decided by the provider's binding.
   */
  @Override
  public void injectMembers(ManagerInviteActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the value verbatim; null is not rejected.
   */
  public static void injectViewModelFactory(ManagerInviteActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
