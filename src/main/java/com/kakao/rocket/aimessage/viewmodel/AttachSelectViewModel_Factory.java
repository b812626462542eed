/*
 * Dagger factory for AttachSelectViewModel: create stores a SavedStateHandle provider, and each
 * get call takes a handle from it and passes it to newInstance. Every call therefore builds a new
 * view model.
 */
package com.kakao.rocket.aimessage.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AttachSelectViewModel_Factory implements Factory<AttachSelectViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  @Override
  public AttachSelectViewModel get() {
    // The handle provider is queried on every get, so no handle is kept between calls.
    return newInstance(savedStateHandleProvider.get());
  }

  private AttachSelectViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  public static AttachSelectViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AttachSelectViewModel_Factory(savedStateHandleProvider);
  }

  public static AttachSelectViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new AttachSelectViewModel(savedStateHandle);
  }
}
