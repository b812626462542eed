/*
 * Builds ManagerPageViewModel instances from three providers: a SavedStateHandle, a
 * manager-list-data use case and an invitation-list use case. create stores the providers. Each
 * get call then asks every provider for a value and hands the values to newInstance, so every call
 * yields a new ViewModel. Whether the dependencies are shared depends on the providers supplied.
 * newInstance is the single place the constructor is called and works without providers.
 */
package com.kakao.rocket.feature.management.ui;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.feature.management.domain.GetInvitationListUseCase;
import com.kakao.rocket.feature.management.domain.GetManagerListDataUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("unchecked")
public final class ManagerPageViewModel_Factory implements Factory<ManagerPageViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetManagerListDataUseCase> getManagerListDataUseCaseProvider;

  private final Provider<GetInvitationListUseCase> getInvitationListUseCaseProvider;

  @Override
  public ManagerPageViewModel get() {
    // Providers are queried in constructor argument order, so this order must match
    // ManagerPageViewModel's constructor.
    return newInstance(savedStateHandleProvider.get(), getManagerListDataUseCaseProvider.get(), getInvitationListUseCaseProvider.get());
  }

  private ManagerPageViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetManagerListDataUseCase> getManagerListDataUseCaseProvider,
      Provider<GetInvitationListUseCase> getInvitationListUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getManagerListDataUseCaseProvider = getManagerListDataUseCaseProvider;
    this.getInvitationListUseCaseProvider = getInvitationListUseCaseProvider;
  }

  /**
   * Since the constructor is private, this is the only way to get a factory from outside.
   */
  public static ManagerPageViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetManagerListDataUseCase> getManagerListDataUseCaseProvider,
      Provider<GetInvitationListUseCase> getInvitationListUseCaseProvider) {
    return new ManagerPageViewModel_Factory(savedStateHandleProvider, getManagerListDataUseCaseProvider, getInvitationListUseCaseProvider);
  }

  /**
   * Builds the ViewModel directly from ready values, bypassing the providers.
   */
  public static ManagerPageViewModel newInstance(SavedStateHandle savedStateHandle,
      GetManagerListDataUseCase getManagerListDataUseCase,
      GetInvitationListUseCase getInvitationListUseCase) {
    return new ManagerPageViewModel(savedStateHandle, getManagerListDataUseCase, getInvitationListUseCase);
  }
}
