package com.kakao.rocket.ui.fragment;

import com.kakao.rocket.manager.WalletManager;
import com.kakao.rocket.preference.PfAppPreference;

import dagger.MembersInjector;

import gg.f_2;

/**
 * Sets walletManager and pfAppPreference on a MenuTabFragment, each from its own f_2.
 */
public final class MenuTabFragment_MembersInjector implements MembersInjector<MenuTabFragment> {
  private final f_2<WalletManager> walletManagerProvider;

  private final f_2<PfAppPreference> pfAppPreferenceProvider;

  private MenuTabFragment_MembersInjector(f_2<WalletManager> walletManagerProvider,
      f_2<PfAppPreference> pfAppPreferenceProvider) {
    this.walletManagerProvider = walletManagerProvider;
    this.pfAppPreferenceProvider = pfAppPreferenceProvider;
  }

  @Override
  public void injectMembers(MenuTabFragment instance) {
    // walletManager is assigned before pfAppPreference, and get() runs on each call.
    injectWalletManager(instance, walletManagerProvider.get());
    injectPfAppPreference(instance, pfAppPreferenceProvider.get());
  }

  /**
   * Only way to build this injector, since the constructor is private.
   */
  public static MembersInjector<MenuTabFragment> create(
      f_2<WalletManager> walletManagerProvider,
      f_2<PfAppPreference> pfAppPreferenceProvider) {
    return new MenuTabFragment_MembersInjector(walletManagerProvider, pfAppPreferenceProvider);
  }

  /**
   * The static setters assign fields directly and may be called without an injector instance.
   */
  public static void injectPfAppPreference(MenuTabFragment instance,
      PfAppPreference pfAppPreference) {
    instance.pfAppPreference = pfAppPreference;
  }

  public static void injectWalletManager(MenuTabFragment instance, WalletManager walletManager) {
    instance.walletManager = walletManager;
  }
}
