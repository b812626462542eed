/*
 * Builds ManagerListViewModel instances from three providers: a SavedStateHandle, a
 * delete-invitation use case and a delete-manager use case. create stores the providers. Each get
 * call then asks every provider for a value and passes the values to newInstance, so every call
 * yields a new ViewModel. Whether the dependencies themselves are shared depends on the providers
 * passed in. newInstance is the single place the constructor is called and needs no providers.
 */
package com.kakao.rocket.feature.management.ui;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.feature.management.domain.DeleteInvitationUseCase;
import com.kakao.rocket.feature.management.domain.DeleteManagerUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("unchecked")
public final class ManagerListViewModel_Factory implements Factory<ManagerListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<DeleteInvitationUseCase> deleteInvitationUseCaseProvider;

  private final Provider<DeleteManagerUseCase> deleteManagerUseCaseProvider;

  @Override
  public ManagerListViewModel get() {
    // Providers are queried in constructor argument order, so the order here must match
    // ManagerListViewModel's constructor.
    return newInstance(savedStateHandleProvider.get(), deleteInvitationUseCaseProvider.get(), deleteManagerUseCaseProvider.get());
  }

  private ManagerListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DeleteInvitationUseCase> deleteInvitationUseCaseProvider,
      Provider<DeleteManagerUseCase> deleteManagerUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.deleteInvitationUseCaseProvider = deleteInvitationUseCaseProvider;
    this.deleteManagerUseCaseProvider = deleteManagerUseCaseProvider;
  }

  /**
   * Since the constructor is private, this is the only way to get a factory from outside.
   */
  public static ManagerListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DeleteInvitationUseCase> deleteInvitationUseCaseProvider,
      Provider<DeleteManagerUseCase> deleteManagerUseCaseProvider) {
    return new ManagerListViewModel_Factory(savedStateHandleProvider, deleteInvitationUseCaseProvider, deleteManagerUseCaseProvider);
  }

  /**
   * Builds the ViewModel directly from ready values, bypassing the providers.
   */
  public static ManagerListViewModel newInstance(SavedStateHandle savedStateHandle,
      DeleteInvitationUseCase deleteInvitationUseCase,
      DeleteManagerUseCase deleteManagerUseCase) {
    return new ManagerListViewModel(savedStateHandle, deleteInvitationUseCase, deleteManagerUseCase);
  }
}
