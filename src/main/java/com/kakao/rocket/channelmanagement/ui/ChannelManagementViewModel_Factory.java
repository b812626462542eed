/*
 * Builds ChannelManagementViewModel for Dagger from four providers: a SavedStateHandle and the
 * space-info, business-info and delete-validation use cases. create stores the providers. Each get
 * call reads all four and passes the results to newInstance, which calls the view model
 * constructor, so each call yields a new view model.
 */
package com.kakao.rocket.channelmanagement.ui;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.channelmanagement.domain.GetBusinessInfoUseCase;
import com.kakao.rocket.channelmanagement.domain.GetSpaceInfoUseCase;
import com.kakao.rocket.channelmanagement.domain.ValidateDeletingUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChannelManagementViewModel_Factory implements Factory<ChannelManagementViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetSpaceInfoUseCase> getSpaceInfoProvider;

  private final Provider<GetBusinessInfoUseCase> getBusinessInfoUseCaseProvider;

  private final Provider<ValidateDeletingUseCase> validateDeletingUseCaseProvider;

  /**
   * Private; instances come only from create, which takes the providers in the same order as this
   * constructor.
   */
  private ChannelManagementViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetSpaceInfoUseCase> getSpaceInfoProvider,
      Provider<GetBusinessInfoUseCase> getBusinessInfoUseCaseProvider,
      Provider<ValidateDeletingUseCase> validateDeletingUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getSpaceInfoProvider = getSpaceInfoProvider;
    this.getBusinessInfoUseCaseProvider = getBusinessInfoUseCaseProvider;
    this.validateDeletingUseCaseProvider = validateDeletingUseCaseProvider;
  }

  @Override
  public ChannelManagementViewModel get() {
    // Providers are read left to right, so the space-info use case is obtained before the
    // business-info one. Each argument has a distinct type, so a misordered argument fails to
    // compile instead of silently swapping values.
    return newInstance(savedStateHandleProvider.get(), getSpaceInfoProvider.get(), getBusinessInfoUseCaseProvider.get(), validateDeletingUseCaseProvider.get());
  }

  public static ChannelManagementViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetSpaceInfoUseCase> getSpaceInfoProvider,
      Provider<GetBusinessInfoUseCase> getBusinessInfoUseCaseProvider,
      Provider<ValidateDeletingUseCase> validateDeletingUseCaseProvider) {
    return new ChannelManagementViewModel_Factory(savedStateHandleProvider, getSpaceInfoProvider, getBusinessInfoUseCaseProvider, validateDeletingUseCaseProvider);
  }

  /**
   * Lets a caller with ready objects build the view model without providers. get delegates here,
   * so both paths construct it the same way.
   */
  public static ChannelManagementViewModel newInstance(SavedStateHandle savedStateHandle,
      GetSpaceInfoUseCase getSpaceInfo, GetBusinessInfoUseCase getBusinessInfoUseCase,
      ValidateDeletingUseCase validateDeletingUseCase) {
    return new ChannelManagementViewModel(savedStateHandle, getSpaceInfo, getBusinessInfoUseCase, validateDeletingUseCase);
  }
}
