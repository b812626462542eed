/*
 * Field injection for WalletActivity: injectMembers takes a WalletManager from the stored provider
 * and passes it to injectWalletManager, which writes the activity's walletManager field.
 */
package com.kakao.rocket.wallet.ui;

import com.kakao.rocket.manager.WalletManager;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class WalletActivity_MembersInjector implements MembersInjector<WalletActivity> {
  private final Provider<WalletManager> walletManagerProvider;

  private WalletActivity_MembersInjector(Provider<WalletManager> walletManagerProvider) {
    this.walletManagerProvider = walletManagerProvider;
  }

  public static MembersInjector<WalletActivity> create(
      Provider<WalletManager> walletManagerProvider) {
    return new WalletActivity_MembersInjector(walletManagerProvider);
  }

  @Override
  public void injectMembers(WalletActivity instance) {
    // The provider is read on every injection, so two injected activities get whatever that
    // provider returns each time.
    injectWalletManager(instance, walletManagerProvider.get());
  }

  public static void injectWalletManager(WalletActivity instance,
      WalletManager walletManager) {
    // A plain field write, so walletManager cannot be private and any earlier value is replaced.
    instance.walletManager = walletManager;
  }
}
