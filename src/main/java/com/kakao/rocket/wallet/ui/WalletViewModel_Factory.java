/*
 * Builds WalletViewModel instances by taking one value from each of six providers and passing them
 * in a fixed order to the view-model constructor. create stores the providers once, and each get
 * call asks every provider again. Whether a use case is shared between view models or fresh each
 * time therefore depends on how its provider is scoped, not on this class. newInstance is the
 * constructor path without providers, and get goes through it, so the argument order in both must
 * match the WalletViewModel constructor.
 */
package com.kakao.rocket.wallet.ui;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.wallet.domain.GetBizSpaceWalletDetailUseCase;
import com.kakao.rocket.wallet.domain.GetBizSpaceWalletExpensesUseCase;
import com.kakao.rocket.wallet.domain.GetBizSpaceWalletManagerRequestUseCase;
import com.kakao.rocket.wallet.domain.GetBizSpaceWalletsUseCase;
import com.kakao.rocket.wallet.domain.RequestBizSpaceWalletManagerUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WalletViewModel_Factory implements Factory<WalletViewModel> {
  /**
   * Providers are held rather than values, so nothing is resolved until get runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetBizSpaceWalletExpensesUseCase> getBizSpaceWalletExpensesUseCaseProvider;

  private final Provider<GetBizSpaceWalletDetailUseCase> getBizSpaceWalletDetailUseCaseProvider;

  private final Provider<RequestBizSpaceWalletManagerUseCase> requestBizSpaceWalletManagerUseCaseProvider;

  private final Provider<GetBizSpaceWalletManagerRequestUseCase> getBizSpaceWalletManagerRequestUseCaseProvider;

  private final Provider<GetBizSpaceWalletsUseCase> getBizSpaceWalletsUseCaseProvider;

  /**
   * Private, so instances come only through create.
   */
  private WalletViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetBizSpaceWalletExpensesUseCase> getBizSpaceWalletExpensesUseCaseProvider,
      Provider<GetBizSpaceWalletDetailUseCase> getBizSpaceWalletDetailUseCaseProvider,
      Provider<RequestBizSpaceWalletManagerUseCase> requestBizSpaceWalletManagerUseCaseProvider,
      Provider<GetBizSpaceWalletManagerRequestUseCase> getBizSpaceWalletManagerRequestUseCaseProvider,
      Provider<GetBizSpaceWalletsUseCase> getBizSpaceWalletsUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getBizSpaceWalletExpensesUseCaseProvider = getBizSpaceWalletExpensesUseCaseProvider;
    this.getBizSpaceWalletDetailUseCaseProvider = getBizSpaceWalletDetailUseCaseProvider;
    this.requestBizSpaceWalletManagerUseCaseProvider = requestBizSpaceWalletManagerUseCaseProvider;
    this.getBizSpaceWalletManagerRequestUseCaseProvider = getBizSpaceWalletManagerRequestUseCaseProvider;
    this.getBizSpaceWalletsUseCaseProvider = getBizSpaceWalletsUseCaseProvider;
  }

  @Override
  public WalletViewModel get() {
    // Every call reads all six providers afresh and passes the results by position. Each slot has
    // a distinct type, so a swapped argument fails to compile rather than silently mis-wiring.
    return newInstance(savedStateHandleProvider.get(), getBizSpaceWalletExpensesUseCaseProvider.get(), getBizSpaceWalletDetailUseCaseProvider.get(), requestBizSpaceWalletManagerUseCaseProvider.get(), getBizSpaceWalletManagerRequestUseCaseProvider.get(), getBizSpaceWalletsUseCaseProvider.get());
  }

  public static WalletViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetBizSpaceWalletExpensesUseCase> getBizSpaceWalletExpensesUseCaseProvider,
      Provider<GetBizSpaceWalletDetailUseCase> getBizSpaceWalletDetailUseCaseProvider,
      Provider<RequestBizSpaceWalletManagerUseCase> requestBizSpaceWalletManagerUseCaseProvider,
      Provider<GetBizSpaceWalletManagerRequestUseCase> getBizSpaceWalletManagerRequestUseCaseProvider,
      Provider<GetBizSpaceWalletsUseCase> getBizSpaceWalletsUseCaseProvider) {
    // Providers are stored as given and are not checked here. A null provider only shows up when
    // get calls it.
    return new WalletViewModel_Factory(savedStateHandleProvider, getBizSpaceWalletExpensesUseCaseProvider, getBizSpaceWalletDetailUseCaseProvider, requestBizSpaceWalletManagerUseCaseProvider, getBizSpaceWalletManagerRequestUseCaseProvider, getBizSpaceWalletsUseCaseProvider);
  }

  /**
   * Used by get, and callable directly with ready-made values when no providers are involved.
   */
  public static WalletViewModel newInstance(SavedStateHandle savedStateHandle,
      GetBizSpaceWalletExpensesUseCase getBizSpaceWalletExpensesUseCase,
      GetBizSpaceWalletDetailUseCase getBizSpaceWalletDetailUseCase,
      RequestBizSpaceWalletManagerUseCase requestBizSpaceWalletManagerUseCase,
      GetBizSpaceWalletManagerRequestUseCase getBizSpaceWalletManagerRequestUseCase,
      GetBizSpaceWalletsUseCase getBizSpaceWalletsUseCase) {
    return new WalletViewModel(savedStateHandle, getBizSpaceWalletExpensesUseCase, getBizSpaceWalletDetailUseCase, requestBizSpaceWalletManagerUseCase, getBizSpaceWalletManagerRequestUseCase, getBizSpaceWalletsUseCase);
  }
}
