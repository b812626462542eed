/*
 * Builds ManagerPageViewModel instances from a caller-supplied SavedStateHandle together with two
 * use cases drawn from stored providers, one for manager list data and one for the invitation
 * list. get resolves both providers at call time and newInstance invokes the constructor, while
 * ManagerPageViewModel_Factory_Impl exposes get through the ManagerPageViewModel.Factory
 * interface.
 */
package com.kakao.rocket.management.ui;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.management.domain.GetInvitationListUseCase;
import com.kakao.rocket.management.domain.GetManagerListDataUseCase;

import javax.inject.Provider;

public final class ManagerPageViewModel_Factory {
  /**
   * Held unresolved; get calls it once for each view model it creates.
   */
  private final Provider<GetManagerListDataUseCase> getManagerListDataUseCaseProvider;

  private final Provider<GetInvitationListUseCase> getInvitationListUseCaseProvider;

  public ManagerPageViewModel_Factory(
      Provider<GetManagerListDataUseCase> getManagerListDataUseCaseProvider,
      Provider<GetInvitationListUseCase> getInvitationListUseCaseProvider) {
    this.getManagerListDataUseCaseProvider = getManagerListDataUseCaseProvider;
    this.getInvitationListUseCaseProvider = getInvitationListUseCaseProvider;
  }

  public ManagerPageViewModel get(SavedStateHandle handle) {
    // Argument order matters: handle first, then manager list data, then invitation list, matching
    // newInstance and the view model's constructor.
    return newInstance(handle, getManagerListDataUseCaseProvider.get(), getInvitationListUseCaseProvider.get());
  }

  public static ManagerPageViewModel_Factory create(
      Provider<GetManagerListDataUseCase> getManagerListDataUseCaseProvider,
      Provider<GetInvitationListUseCase> getInvitationListUseCaseProvider) {
    return new ManagerPageViewModel_Factory(getManagerListDataUseCaseProvider, getInvitationListUseCaseProvider);
  }

  public static ManagerPageViewModel newInstance(SavedStateHandle handle,
      GetManagerListDataUseCase getManagerListDataUseCase,
      GetInvitationListUseCase getInvitationListUseCase) {
    return new ManagerPageViewModel(handle, getManagerListDataUseCase, getInvitationListUseCase);
  }
}
