/*
 * Builds WalletManager objects by constructor injection. get() fetches a
 * CreateBizSpaceWalletUseCase from the stored provider and passes it to newInstance(), which hands
 * it to the WalletManager constructor. Unlike the field-injected factories here, there is no
 * members-injector step, so the dependency is already available while the constructor runs.
 */
package com.kakao.rocket.manager;

import com.kakao.rocket.wallet.domain.CreateBizSpaceWalletUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WalletManager_Factory implements Factory<WalletManager> {
  private final Provider<CreateBizSpaceWalletUseCase> createBizSpaceWalletProvider;

  @Override
  public WalletManager get() {
    return newInstance(createBizSpaceWalletProvider.get());
  }

  private WalletManager_Factory(
      Provider<CreateBizSpaceWalletUseCase> createBizSpaceWalletProvider) {
    this.createBizSpaceWalletProvider = createBizSpaceWalletProvider;
  }

  public static WalletManager_Factory create(
      Provider<CreateBizSpaceWalletUseCase> createBizSpaceWalletProvider) {
    return new WalletManager_Factory(createBizSpaceWalletProvider);
  }

  public static WalletManager newInstance(CreateBizSpaceWalletUseCase createBizSpaceWalletUseCase) {
    return new WalletManager(createBizSpaceWalletUseCase);
  }
}
