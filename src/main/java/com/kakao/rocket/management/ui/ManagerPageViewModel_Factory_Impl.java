/*
 * Wraps ManagerPageViewModel_Factory so it can be used as a ManagerPageViewModel.Factory: create
 * only forwards the handle to delegateFactory.get. Both static methods build one adapter and wrap
 * it in an InstanceFactory, whose get returns that single adapter each time.
 */
package com.kakao.rocket.management.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ManagerPageViewModel_Factory_Impl implements ManagerPageViewModel.Factory {
  private final ManagerPageViewModel_Factory delegateFactory;

  ManagerPageViewModel_Factory_Impl(ManagerPageViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ManagerPageViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<ManagerPageViewModel.Factory> create(
      ManagerPageViewModel_Factory delegateFactory) {
    // Returns a javax.inject Provider; createFactoryProvider below differs only in its declared
    // Provider type.
    return InstanceFactory.create(new ManagerPageViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ManagerPageViewModel.Factory> createFactoryProvider(
      ManagerPageViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ManagerPageViewModel_Factory_Impl(delegateFactory));
  }
}
