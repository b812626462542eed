/*
 * Builds WalletInfoViewModel for Dagger from two providers, one for the SavedStateHandle and one
 * for GetBizSpaceWalletDetailUseCase, both read on each get(). create() captures the providers
 * once, and newInstance() is the one place the constructor is called, used by get() and by callers
 * holding the values directly.
 */
package com.kakao.rocket.wallet.ui;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.wallet.domain.GetBizSpaceWalletDetailUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WalletInfoViewModel_Factory implements Factory<WalletInfoViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetBizSpaceWalletDetailUseCase> getBizSpaceWalletDetailUseCaseProvider;

  private WalletInfoViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetBizSpaceWalletDetailUseCase> getBizSpaceWalletDetailUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getBizSpaceWalletDetailUseCaseProvider = getBizSpaceWalletDetailUseCaseProvider;
  }

  @Override
  public WalletInfoViewModel get() {
    // Goes through newInstance so both paths share one constructor call; the handle is read from
    // its provider before the use case, and a fresh view model results every time.
    return newInstance(savedStateHandleProvider.get(), getBizSpaceWalletDetailUseCaseProvider.get());
  }

  public static WalletInfoViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetBizSpaceWalletDetailUseCase> getBizSpaceWalletDetailUseCaseProvider) {
    return new WalletInfoViewModel_Factory(savedStateHandleProvider, getBizSpaceWalletDetailUseCaseProvider);
  }

  public static WalletInfoViewModel newInstance(SavedStateHandle savedStateHandle,
      GetBizSpaceWalletDetailUseCase getBizSpaceWalletDetailUseCase) {
    // Arguments keep the constructor's order, handle first and use case second.
    return new WalletInfoViewModel(savedStateHandle, getBizSpaceWalletDetailUseCase);
  }
}
