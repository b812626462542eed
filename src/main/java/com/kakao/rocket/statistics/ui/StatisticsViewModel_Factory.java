/*
 * Builds StatisticsViewModel instances for Dagger from a SavedStateHandle provider. create wraps
 * the provider, and get reads it and passes the handle to newInstance, which calls the
 * constructor.
 */
package com.kakao.rocket.statistics.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StatisticsViewModel_Factory implements Factory<StatisticsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private StatisticsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public StatisticsViewModel get() {
    // The handle is read from the provider at each get call, not when the factory is created.
    return newInstance(savedStateHandleProvider.get());
  }

  public static StatisticsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new StatisticsViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * Static so a view model can be built from a ready handle.
   */
  public static StatisticsViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new StatisticsViewModel(savedStateHandle);
  }
}
