/*
 * Creates FreeCashViewModel objects for Dagger through constructor injection. get reads a
 * SavedStateHandle and the two wallet free-cash use cases from its providers and passes them to
 * newInstance, which calls the three-argument constructor. create stores the providers, and each
 * get call builds a new view model from fresh provider lookups.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.wallet.domain.GetBizSpaceWalletFreeCashesUseCase;
import com.kakao.rocket.wallet.domain.UseBizSpaceWalletFreeCashUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FreeCashViewModel_Factory implements Factory<FreeCashViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetBizSpaceWalletFreeCashesUseCase> getBizSpaceWalletFreeCashesUseCaseProvider;

  private final Provider<UseBizSpaceWalletFreeCashUseCase> useBizSpaceWalletFreeCashUseCaseProvider;

  private FreeCashViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetBizSpaceWalletFreeCashesUseCase> getBizSpaceWalletFreeCashesUseCaseProvider,
      Provider<UseBizSpaceWalletFreeCashUseCase> useBizSpaceWalletFreeCashUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getBizSpaceWalletFreeCashesUseCaseProvider = getBizSpaceWalletFreeCashesUseCaseProvider;
    this.useBizSpaceWalletFreeCashUseCaseProvider = useBizSpaceWalletFreeCashUseCaseProvider;
  }

  @Override
  public FreeCashViewModel get() {
    // The arguments are fetched in constructor order. Unlike the factories that use
    // PlusFriendBaseViewModel_MembersInjector, nothing is set after construction, so the object is
    // complete once the constructor returns.
    return newInstance(savedStateHandleProvider.get(), getBizSpaceWalletFreeCashesUseCaseProvider.get(), useBizSpaceWalletFreeCashUseCaseProvider.get());
  }

  public static FreeCashViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetBizSpaceWalletFreeCashesUseCase> getBizSpaceWalletFreeCashesUseCaseProvider,
      Provider<UseBizSpaceWalletFreeCashUseCase> useBizSpaceWalletFreeCashUseCaseProvider) {
    // Only stores the providers, and none of them is called until get runs.
    return new FreeCashViewModel_Factory(savedStateHandleProvider, getBizSpaceWalletFreeCashesUseCaseProvider, useBizSpaceWalletFreeCashUseCaseProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a caller can build the view model without
   * going through providers.
   */
  public static FreeCashViewModel newInstance(SavedStateHandle savedStateHandle,
      GetBizSpaceWalletFreeCashesUseCase getBizSpaceWalletFreeCashesUseCase,
      UseBizSpaceWalletFreeCashUseCase useBizSpaceWalletFreeCashUseCase) {
    return new FreeCashViewModel(savedStateHandle, getBizSpaceWalletFreeCashesUseCase, useBizSpaceWalletFreeCashUseCase);
  }
}
