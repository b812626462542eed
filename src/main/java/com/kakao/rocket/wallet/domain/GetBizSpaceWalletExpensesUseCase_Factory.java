/*
 * Dagger factory for GetBizSpaceWalletExpensesUseCase, with the same shape as the other wallet use
 * case factories: one BizGatewayRepository provider, read on every get().
 */
package com.kakao.rocket.wallet.domain;

import com.kakao.rocket.v3.domain.repository.BizGatewayRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetBizSpaceWalletExpensesUseCase_Factory implements Factory<GetBizSpaceWalletExpensesUseCase> {
  private final Provider<BizGatewayRepository> repositoryProvider;

  private GetBizSpaceWalletExpensesUseCase_Factory(
      Provider<BizGatewayRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetBizSpaceWalletExpensesUseCase get() {
    // The provider is read at this point, not at construction, so a failing repository binding
    // surfaces here and no use case is returned.
    return new GetBizSpaceWalletExpensesUseCase(repositoryProvider.get());
  }

  public static GetBizSpaceWalletExpensesUseCase_Factory create(
      Provider<BizGatewayRepository> repositoryProvider) {
    return new GetBizSpaceWalletExpensesUseCase_Factory(repositoryProvider);
  }

  public static GetBizSpaceWalletExpensesUseCase newInstance(
      BizGatewayRepository repository) {
    // Builds the use case from a ready repository with no provider involved.
    return new GetBizSpaceWalletExpensesUseCase(repository);
  }
}
