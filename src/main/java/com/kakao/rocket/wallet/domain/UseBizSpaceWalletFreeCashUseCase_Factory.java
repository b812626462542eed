/*
 * Dagger factory for UseBizSpaceWalletFreeCashUseCase: create() keeps a BizGatewayRepository
 * provider, and get() combines a repository from it with a new use case.
 */
package com.kakao.rocket.wallet.domain;

import com.kakao.rocket.v3.domain.repository.BizGatewayRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UseBizSpaceWalletFreeCashUseCase_Factory implements Factory<UseBizSpaceWalletFreeCashUseCase> {
  private final Provider<BizGatewayRepository> repositoryProvider;

  private UseBizSpaceWalletFreeCashUseCase_Factory(
      Provider<BizGatewayRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UseBizSpaceWalletFreeCashUseCase get() {
    // Yields a new use case on every call; the factory itself keeps no instance between calls.
    return new UseBizSpaceWalletFreeCashUseCase(repositoryProvider.get());
  }

  public static UseBizSpaceWalletFreeCashUseCase_Factory create(
      Provider<BizGatewayRepository> repositoryProvider) {
    return new UseBizSpaceWalletFreeCashUseCase_Factory(repositoryProvider);
  }

  public static UseBizSpaceWalletFreeCashUseCase newInstance(
      BizGatewayRepository repository) {
    // Constructs from a ready repository, avoiding the provider.
    return new UseBizSpaceWalletFreeCashUseCase(repository);
  }
}
