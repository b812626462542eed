/*
 * A Dagger MembersInjector for MarketingAgreeBottomSheet. create wraps one Provider. Each
 * injectMembers call takes a new get() from that provider and writes the value into the sheet
 * through the static setter.
 */
package com.kakao.rocket.ui.fragment;

import com.kakao.rocket.preference.PfAppPreference;

import dagger.MembersInjector;

import dagger.internal.Provider;

/**
 * Sets pfAppPreference on a MarketingAgreeBottomSheet from the held Provider value.
 */
public final class MarketingAgreeBottomSheet_MembersInjector implements MembersInjector<MarketingAgreeBottomSheet> {
  private final Provider<PfAppPreference> pfAppPreferenceProvider;

  private MarketingAgreeBottomSheet_MembersInjector(
      Provider<PfAppPreference> pfAppPreferenceProvider) {
    this.pfAppPreferenceProvider = pfAppPreferenceProvider;
  }

  @Override
  public void injectMembers(MarketingAgreeBottomSheet instance) {
    // get() runs on every call, so whether sheets share one PfAppPreference depends on the
    // provider.
    injectPfAppPreference(instance, pfAppPreferenceProvider.get());
  }

  public static MembersInjector<MarketingAgreeBottomSheet> create(
      Provider<PfAppPreference> pfAppPreferenceProvider) {
    return new MarketingAgreeBottomSheet_MembersInjector(pfAppPreferenceProvider);
  }

  /**
   * Static so the field can be set without an injector instance. It assigns the value as given,
   * with no null check.
   */
  public static void injectPfAppPreference(MarketingAgreeBottomSheet instance,
      PfAppPreference pfAppPreference) {
    instance.pfAppPreference = pfAppPreference;
  }
}
