package com.kakao.rocket.debug;

import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.preference.PfAppPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of DebugActivity.
 */
public final class DebugActivity_MembersInjector implements MembersInjector<DebugActivity> {
  private final Provider<DebugPreferences> debugPreferencesProvider;

  private final Provider<PfAppPreference> pfAppPreferenceProvider;

  private final Provider<AccountPreference> accountPreferenceProvider;

  public DebugActivity_MembersInjector(Provider<DebugPreferences> debugPreferencesProvider, Provider<PfAppPreference> pfAppPreferenceProvider, Provider<AccountPreference> accountPreferenceProvider) {
    this.debugPreferencesProvider = debugPreferencesProvider;
    this.pfAppPreferenceProvider = pfAppPreferenceProvider;
    this.accountPreferenceProvider = accountPreferenceProvider;
  }

  public static MembersInjector<DebugActivity> create(Provider<DebugPreferences> debugPreferencesProvider, Provider<PfAppPreference> pfAppPreferenceProvider, Provider<AccountPreference> accountPreferenceProvider) {
    return new DebugActivity_MembersInjector(debugPreferencesProvider, pfAppPreferenceProvider, accountPreferenceProvider);
  }

  @Override
  public void injectMembers(DebugActivity instance) {
    injectDebugPreferences(instance, debugPreferencesProvider.get());
    injectPfAppPreference(instance, pfAppPreferenceProvider.get());
    injectAccountPreference(instance, accountPreferenceProvider.get());
  }

  public static void injectDebugPreferences(DebugActivity instance, DebugPreferences debugPreferences) {
    instance.debugPreferences = debugPreferences;
  }

  public static void injectPfAppPreference(DebugActivity instance, PfAppPreference pfAppPreference) {
    instance.pfAppPreference = pfAppPreference;
  }

  public static void injectAccountPreference(DebugActivity instance, AccountPreference accountPreference) {
    instance.accountPreference = accountPreference;
  }
}
