/*
 * Dagger factory that assembles an AccountViewModel from a saved-state handle and three account
 * use cases. create captures one provider per dependency. Each get call pulls a value from all
 * four providers, in constructor order, and passes them to newInstance. newInstance is the only
 * place the constructor is called, so changing the view model's parameters means updating the
 * fields, create, get and newInstance together.
 */
package com.kakao.rocket.account.ui;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.account.domain.GetInvitationCountUseCase;
import com.kakao.rocket.account.domain.GetUserInfoUseCase;
import com.kakao.rocket.account.domain.RequestLogoutUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private final Provider<GetInvitationCountUseCase> getInvitationCountUseCaseProvider;

  private final Provider<RequestLogoutUseCase> requestLogoutUseCaseProvider;

  private AccountViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<GetInvitationCountUseCase> getInvitationCountUseCaseProvider,
      Provider<RequestLogoutUseCase> requestLogoutUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
    this.getInvitationCountUseCaseProvider = getInvitationCountUseCaseProvider;
    this.requestLogoutUseCaseProvider = requestLogoutUseCaseProvider;
  }

  @Override
  public AccountViewModel get() {
    // The four providers are queried left to right, so if one throws, those after it are not
    // asked.
    return newInstance(savedStateHandleProvider.get(), getUserInfoUseCaseProvider.get(), getInvitationCountUseCaseProvider.get(), requestLogoutUseCaseProvider.get());
  }

  public static AccountViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<GetInvitationCountUseCase> getInvitationCountUseCaseProvider,
      Provider<RequestLogoutUseCase> requestLogoutUseCaseProvider) {
    return new AccountViewModel_Factory(savedStateHandleProvider, getUserInfoUseCaseProvider, getInvitationCountUseCaseProvider, requestLogoutUseCaseProvider);
  }

  /**
   * Argument order must match the AccountViewModel constructor exactly. Because every parameter
   * type differs, a mismatch fails to compile rather than silently swapping values.
   */
  public static AccountViewModel newInstance(SavedStateHandle savedStateHandle,
      GetUserInfoUseCase getUserInfoUseCase, GetInvitationCountUseCase getInvitationCountUseCase,
      RequestLogoutUseCase requestLogoutUseCase) {
    return new AccountViewModel(savedStateHandle, getUserInfoUseCase, getInvitationCountUseCase, requestLogoutUseCase);
  }
}
