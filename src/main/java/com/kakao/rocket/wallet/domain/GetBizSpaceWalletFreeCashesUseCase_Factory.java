/*
 * Creates GetBizSpaceWalletFreeCashesUseCase objects for Dagger from a stored BizGatewayRepository
 * provider; instances are obtained through create() because the constructor is private.
 */
package com.kakao.rocket.wallet.domain;

import com.kakao.rocket.v3.domain.repository.BizGatewayRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetBizSpaceWalletFreeCashesUseCase_Factory implements Factory<GetBizSpaceWalletFreeCashesUseCase> {
  private final Provider<BizGatewayRepository> repositoryProvider;

  private GetBizSpaceWalletFreeCashesUseCase_Factory(
      Provider<BizGatewayRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetBizSpaceWalletFreeCashesUseCase get() {
    // Every get() yields a distinct use case object; any sharing of the repository beneath it
    // depends on how the provider was bound.
    return new GetBizSpaceWalletFreeCashesUseCase(repositoryProvider.get());
  }

  public static GetBizSpaceWalletFreeCashesUseCase_Factory create(
      Provider<BizGatewayRepository> repositoryProvider) {
    return new GetBizSpaceWalletFreeCashesUseCase_Factory(repositoryProvider);
  }

  public static GetBizSpaceWalletFreeCashesUseCase newInstance(
      BizGatewayRepository repository) {
    // Direct construction path for code that already has a BizGatewayRepository and needs no
    // provider.
    return new GetBizSpaceWalletFreeCashesUseCase(repository);
  }
}
