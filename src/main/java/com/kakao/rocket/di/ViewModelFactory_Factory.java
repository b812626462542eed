/*
 * Builds a ViewModelFactory from a map that pairs ViewModel classes with Providers of ViewModel.
 * Each get reads the map from viewModelsProvider and passes it to the constructor through
 * newInstance. Unlike the module-backed factories, there is no null check, because a constructor
 * cannot return null.
 */
package com.kakao.rocket.di;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactory_Factory implements dagger.internal.Factory<ViewModelFactory> {
  /**
   * The map values are Providers rather than ViewModels, which lets each ViewModel be built on
   * demand.
   */
  private final Provider<Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>>> viewModelsProvider;

  public ViewModelFactory_Factory(
      Provider<Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>>> viewModelsProvider) {
    this.viewModelsProvider = viewModelsProvider;
  }

  @Override
  public ViewModelFactory get() {
    return newInstance(viewModelsProvider.get());
  }

  public static ViewModelFactory_Factory create(
      Provider<Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>>> viewModelsProvider) {
    return new ViewModelFactory_Factory(viewModelsProvider);
  }

  /**
   * Callable with a ready map for callers that bypass the Provider.
   */
  public static ViewModelFactory newInstance(
      Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>> viewModels) {
    return new ViewModelFactory(viewModels);
  }
}
