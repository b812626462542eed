/*
 * Adapts ManagerListViewModel_Factory to the ManagerListViewModel.Factory interface: create
 * forwards the SavedStateHandle to the delegate's get. Both static methods wrap one new adapter in
 * an InstanceFactory, so the returned provider hands back that same adapter on every get.
 */
package com.kakao.rocket.management.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ManagerListViewModel_Factory_Impl implements ManagerListViewModel.Factory {
  private final ManagerListViewModel_Factory delegateFactory;

  ManagerListViewModel_Factory_Impl(ManagerListViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ManagerListViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<ManagerListViewModel.Factory> create(
      ManagerListViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ManagerListViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Yields the same kind of object as create, typed as Dagger's own Provider for callers that need
   * that type.
   */
  public static dagger.internal.Provider<ManagerListViewModel.Factory> createFactoryProvider(
      ManagerListViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ManagerListViewModel_Factory_Impl(delegateFactory));
  }
}
