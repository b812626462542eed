package com.kakao.rocket.ui.fragment;

import com.kakao.rocket.preference.PfAppPreference;

import dagger.MembersInjector;

import gg.f_2;

/**
 * Sets pfAppPreference on a MarketingAgreeBottomSheet from the held f_2 value.
 */
public final class MarketingAgreeBottomSheet_MembersInjector implements MembersInjector<MarketingAgreeBottomSheet> {
  private final f_2<PfAppPreference> pfAppPreferenceProvider;

  private MarketingAgreeBottomSheet_MembersInjector(
      f_2<PfAppPreference> pfAppPreferenceProvider) {
    this.pfAppPreferenceProvider = pfAppPreferenceProvider;
  }

  @Override
  public void injectMembers(MarketingAgreeBottomSheet instance) {
    // Calls get() anew on every injection.
    injectPfAppPreference(instance, pfAppPreferenceProvider.get());
  }

  /**
   * Only way to build this injector, since the constructor is private.
   */
  public static MembersInjector<MarketingAgreeBottomSheet> create(
      f_2<PfAppPreference> pfAppPreferenceProvider) {
    return new MarketingAgreeBottomSheet_MembersInjector(pfAppPreferenceProvider);
  }

  /**
   * Writes the field directly, so it must stay visible to this package.
   */
  public static void injectPfAppPreference(MarketingAgreeBottomSheet instance,
      PfAppPreference pfAppPreference) {
    instance.pfAppPreference = pfAppPreference;
  }
}
