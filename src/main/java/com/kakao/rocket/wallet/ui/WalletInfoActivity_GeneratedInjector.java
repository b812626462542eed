/*
 * Component contract that Hilt_WalletInfoActivity's inject() casts its component to.
 */
package com.kakao.rocket.wallet.ui;

public interface WalletInfoActivity_GeneratedInjector {
  void injectWalletInfoActivity(WalletInfoActivity walletInfoActivity);
}
