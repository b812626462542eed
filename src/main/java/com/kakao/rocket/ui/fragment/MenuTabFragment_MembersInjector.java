/*
 * A Dagger MembersInjector for MenuTabFragment that holds two Providers, one per field. create
 * builds it from both. injectMembers pulls one value from each provider and hands it to the
 * matching static setter.
 */
package com.kakao.rocket.ui.fragment;

import com.kakao.rocket.manager.WalletManager;
import com.kakao.rocket.preference.PfAppPreference;

import dagger.MembersInjector;

import dagger.internal.Provider;

/**
 * Sets walletManager and pfAppPreference on a MenuTabFragment, each from its own Provider.
 */
public final class MenuTabFragment_MembersInjector implements MembersInjector<MenuTabFragment> {
  private final Provider<WalletManager> walletManagerProvider;

  private final Provider<PfAppPreference> pfAppPreferenceProvider;

  private MenuTabFragment_MembersInjector(Provider<WalletManager> walletManagerProvider,
      Provider<PfAppPreference> pfAppPreferenceProvider) {
    this.walletManagerProvider = walletManagerProvider;
    this.pfAppPreferenceProvider = pfAppPreferenceProvider;
  }

  @Override
  public void injectMembers(MenuTabFragment instance) {
    // walletManager is assigned before pfAppPreference. Each provider's get() runs once per
    // injectMembers call, so repeated injection fetches new values.
    injectWalletManager(instance, walletManagerProvider.get());
    injectPfAppPreference(instance, pfAppPreferenceProvider.get());
  }

  /**
   * The argument order is walletManager first, then pfAppPreference, matching the private
   * constructor.
   */
  public static MembersInjector<MenuTabFragment> create(
      Provider<WalletManager> walletManagerProvider,
      Provider<PfAppPreference> pfAppPreferenceProvider) {
    return new MenuTabFragment_MembersInjector(walletManagerProvider, pfAppPreferenceProvider);
  }

  /**
   * Each static setter only assigns the given value, with no null check. A caller can use it alone
   * to replace one field.
   */
  public static void injectPfAppPreference(MenuTabFragment instance,
      PfAppPreference pfAppPreference) {
    instance.pfAppPreference = pfAppPreference;
  }

  public static void injectWalletManager(MenuTabFragment instance, WalletManager walletManager) {
    instance.walletManager = walletManager;
  }
}
