/*
 * Dagger factory that builds ChannelBasicInfoViewModel from three providers: the SavedStateHandle,
 * GetSpaceInfoUseCase and UpdateProfileImageUseCase. Unlike the Profile-taking factories, it needs
 * no caller argument, so it implements Factory directly and get takes no parameters. create only
 * stores the providers; nothing is resolved until get is called.
 */
package com.kakao.rocket.channelmanagement.detail.ui;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.channelmanagement.domain.GetSpaceInfoUseCase;
import com.kakao.rocket.channelmanagement.domain.UpdateProfileImageUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChannelBasicInfoViewModel_Factory implements Factory<ChannelBasicInfoViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetSpaceInfoUseCase> getSpaceInfoProvider;

  private final Provider<UpdateProfileImageUseCase> updateProfileImageUseCaseProvider;

  /**
   * Private, so instances come only from create.
   */
  private ChannelBasicInfoViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetSpaceInfoUseCase> getSpaceInfoProvider,
      Provider<UpdateProfileImageUseCase> updateProfileImageUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getSpaceInfoProvider = getSpaceInfoProvider;
    this.updateProfileImageUseCaseProvider = updateProfileImageUseCaseProvider;
  }

  @Override
  public ChannelBasicInfoViewModel get() {
    // Each get resolves all three providers afresh, in constructor order, and builds a new view
    // model. Nothing is cached here, so repeated calls never return the same instance.
    return newInstance(savedStateHandleProvider.get(), getSpaceInfoProvider.get(), updateProfileImageUseCaseProvider.get());
  }

  public static ChannelBasicInfoViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetSpaceInfoUseCase> getSpaceInfoProvider,
      Provider<UpdateProfileImageUseCase> updateProfileImageUseCaseProvider) {
    return new ChannelBasicInfoViewModel_Factory(savedStateHandleProvider, getSpaceInfoProvider, updateProfileImageUseCaseProvider);
  }

  /**
   * Static path that skips the providers and passes its arguments to the constructor in the same
   * order.
   */
  public static ChannelBasicInfoViewModel newInstance(SavedStateHandle savedStateHandle,
      GetSpaceInfoUseCase getSpaceInfo, UpdateProfileImageUseCase updateProfileImageUseCase) {
    return new ChannelBasicInfoViewModel(savedStateHandle, getSpaceInfo, updateProfileImageUseCase);
  }
}
