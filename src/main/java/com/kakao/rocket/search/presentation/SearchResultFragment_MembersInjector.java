/*
 * Gives a SearchResultFragment its WalletManager. create stores a provider, and injectMembers asks
 * it for a value on each call and hands that value to injectWalletManager, which writes the field
 * directly. Other code can call the static injectWalletManager on its own to set the field without
 * any provider.
 */
package com.kakao.rocket.search.presentation;

import com.kakao.rocket.manager.WalletManager;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class SearchResultFragment_MembersInjector implements MembersInjector<SearchResultFragment> {
  private final Provider<WalletManager> walletManagerProvider;

  private SearchResultFragment_MembersInjector(Provider<WalletManager> walletManagerProvider) {
    this.walletManagerProvider = walletManagerProvider;
  }

  public static MembersInjector<SearchResultFragment> create(Provider<WalletManager> walletManagerProvider) {
    return new SearchResultFragment_MembersInjector(walletManagerProvider);
  }

  @Override
  public void injectMembers(SearchResultFragment instance) {
    // The provider is queried on every call, so injecting twice may assign a different
    // WalletManager, depending on how the provider is scoped.
    injectWalletManager(instance, walletManagerProvider.get());
  }

  public static void injectWalletManager(SearchResultFragment instance,
      WalletManager walletManager) {
    instance.walletManager = walletManager;
  }
}
