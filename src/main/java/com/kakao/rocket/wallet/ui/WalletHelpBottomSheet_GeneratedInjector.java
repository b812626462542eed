package com.kakao.rocket.wallet.ui;

/**
 * Entry point that injects the fields of a WalletHelpBottomSheet.
 */
public interface WalletHelpBottomSheet_GeneratedInjector {
  void injectWalletHelpBottomSheet(WalletHelpBottomSheet walletHelpBottomSheet);
}
