/*
 * Writes a com.kakao.rocket.di.ViewModelFactory from a Provider into
 * PlusFriendMaintenanceActivity's viewModelFactory field when Dagger injects its members.
 */
package com.kakao.rocket.v3.ui.activity;

import com.kakao.rocket.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlusFriendMaintenanceActivity_MembersInjector implements MembersInjector<PlusFriendMaintenanceActivity> {
  /**
   * Read only inside injectMembers, once per call.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PlusFriendMaintenanceActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PlusFriendMaintenanceActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PlusFriendMaintenanceActivity_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * No caching: every call asks the provider again before delegating to the static setter.
   */
  @Override
  public void injectMembers(PlusFriendMaintenanceActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, letting a factory be set without any injector; the field is replaced unconditionally.
   */
  public static void injectViewModelFactory(PlusFriendMaintenanceActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
