/*
 * Builds ManagerListViewModel instances from one value known only at call time, the
 * SavedStateHandle, plus two use cases taken from stored providers. get combines them and
 * newInstance calls the constructor, while ManagerListViewModel_Factory_Impl exposes get through
 * the ManagerListViewModel.Factory interface.
 */
package com.kakao.rocket.management.ui;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.management.domain.DeleteInvitationUseCase;
import com.kakao.rocket.management.domain.DeleteManagerUseCase;

import javax.inject.Provider;

public final class ManagerListViewModel_Factory {
  /**
   * Resolved on every get call rather than at construction, so each view model receives whatever
   * the provider returns at that moment.
   */
  private final Provider<DeleteInvitationUseCase> deleteInvitationUseCaseProvider;

  private final Provider<DeleteManagerUseCase> deleteManagerUseCaseProvider;

  public ManagerListViewModel_Factory(
      Provider<DeleteInvitationUseCase> deleteInvitationUseCaseProvider,
      Provider<DeleteManagerUseCase> deleteManagerUseCaseProvider) {
    this.deleteInvitationUseCaseProvider = deleteInvitationUseCaseProvider;
    this.deleteManagerUseCaseProvider = deleteManagerUseCaseProvider;
  }

  public ManagerListViewModel get(SavedStateHandle handle) {
    // The handle passes through untouched; only the two use cases come from providers, in the
    // order delete-invitation, then delete-manager, matching newInstance.
    return newInstance(handle, deleteInvitationUseCaseProvider.get(), deleteManagerUseCaseProvider.get());
  }

  public static ManagerListViewModel_Factory create(
      Provider<DeleteInvitationUseCase> deleteInvitationUseCaseProvider,
      Provider<DeleteManagerUseCase> deleteManagerUseCaseProvider) {
    return new ManagerListViewModel_Factory(deleteInvitationUseCaseProvider, deleteManagerUseCaseProvider);
  }

  public static ManagerListViewModel newInstance(SavedStateHandle handle,
      DeleteInvitationUseCase deleteInvitationUseCase,
      DeleteManagerUseCase deleteManagerUseCase) {
    return new ManagerListViewModel(handle, deleteInvitationUseCase, deleteManagerUseCase);
  }
}
