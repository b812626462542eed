/*
 * Component contract that Hilt_WalletActivity's inject() casts its component to.
 */
package com.kakao.rocket.wallet.ui;

public interface WalletActivity_GeneratedInjector {
  void injectWalletActivity(WalletActivity walletActivity);
}
