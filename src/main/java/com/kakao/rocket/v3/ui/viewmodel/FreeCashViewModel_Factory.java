package com.kakao.rocket.v3.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.wallet.domain.GetBizSpaceWalletFreeCashesUseCase;
import com.kakao.rocket.wallet.domain.UseBizSpaceWalletFreeCashUseCase;

import inject.Factory2;
import inject.Provider2;

/**
 * Unlike the field-injected models in this package, FreeCashViewModel receives all three
 * dependencies through its constructor.
 */
public final class FreeCashViewModel_Factory implements Factory2<FreeCashViewModel> {
  private final Provider2<SavedStateHandle> savedStateHandleProvider;

  private final Provider2<GetBizSpaceWalletFreeCashesUseCase> getBizSpaceWalletFreeCashesUseCaseProvider;

  private final Provider2<UseBizSpaceWalletFreeCashUseCase> useBizSpaceWalletFreeCashUseCaseProvider;

  private FreeCashViewModel_Factory(Provider2<SavedStateHandle> savedStateHandleProvider,
      Provider2<GetBizSpaceWalletFreeCashesUseCase> getBizSpaceWalletFreeCashesUseCaseProvider,
      Provider2<UseBizSpaceWalletFreeCashUseCase> useBizSpaceWalletFreeCashUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getBizSpaceWalletFreeCashesUseCaseProvider = getBizSpaceWalletFreeCashesUseCaseProvider;
    this.useBizSpaceWalletFreeCashUseCaseProvider = useBizSpaceWalletFreeCashUseCaseProvider;
  }

  @Override
  public FreeCashViewModel get() {
    // Every call fetches values from all three providers and builds a new FreeCashViewModel.
    // Nothing is cached in this factory.
    return newInstance(savedStateHandleProvider.get(), getBizSpaceWalletFreeCashesUseCaseProvider.get(), useBizSpaceWalletFreeCashUseCaseProvider.get());
  }

  public static FreeCashViewModel_Factory create(
      Provider2<SavedStateHandle> savedStateHandleProvider,
      Provider2<GetBizSpaceWalletFreeCashesUseCase> getBizSpaceWalletFreeCashesUseCaseProvider,
      Provider2<UseBizSpaceWalletFreeCashUseCase> useBizSpaceWalletFreeCashUseCaseProvider) {
    return new FreeCashViewModel_Factory(savedStateHandleProvider, getBizSpaceWalletFreeCashesUseCaseProvider, useBizSpaceWalletFreeCashUseCaseProvider);
  }

  /**
   * The argument order must match FreeCashViewModel's constructor: the saved state handle, then
   * the get-cashes use case, then the use-cash use case.
   */
  public static FreeCashViewModel newInstance(SavedStateHandle savedStateHandle,
      GetBizSpaceWalletFreeCashesUseCase getBizSpaceWalletFreeCashesUseCase,
      UseBizSpaceWalletFreeCashUseCase useBizSpaceWalletFreeCashUseCase) {
    return new FreeCashViewModel(savedStateHandle, getBizSpaceWalletFreeCashesUseCase, useBizSpaceWalletFreeCashUseCase);
  }
}
