package com.kakao.rocket.aimessage.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import inject.Factory2;
import inject.Provider2;

/**
 * Builds a new AttachSelectViewModel on every get(); no instance is kept between calls.
 */
public final class AttachSelectViewModel_Factory implements Factory2<AttachSelectViewModel> {
  private final Provider2<SavedStateHandle> savedStateHandleProvider;

  @Override
  public AttachSelectViewModel get() {
    // The SavedStateHandle is taken from the provider on each call, not captured at creation.
    return newInstance(savedStateHandleProvider.get());
  }

  private AttachSelectViewModel_Factory(Provider2<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  public static AttachSelectViewModel_Factory create(
      Provider2<SavedStateHandle> savedStateHandleProvider) {
    return new AttachSelectViewModel_Factory(savedStateHandleProvider);
  }

  public static AttachSelectViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new AttachSelectViewModel(savedStateHandle);
  }
}
