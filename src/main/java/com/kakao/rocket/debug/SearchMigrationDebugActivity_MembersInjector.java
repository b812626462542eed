package com.kakao.rocket.debug;

import com.kakao.rocket.preference.PfAppPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of SearchMigrationDebugActivity.
 */
public final class SearchMigrationDebugActivity_MembersInjector implements MembersInjector<SearchMigrationDebugActivity> {
  private final Provider<PfAppPreference> pfAppPreferenceProvider;

  public SearchMigrationDebugActivity_MembersInjector(Provider<PfAppPreference> pfAppPreferenceProvider) {
    this.pfAppPreferenceProvider = pfAppPreferenceProvider;
  }

  public static MembersInjector<SearchMigrationDebugActivity> create(Provider<PfAppPreference> pfAppPreferenceProvider) {
    return new SearchMigrationDebugActivity_MembersInjector(pfAppPreferenceProvider);
  }

  @Override
  public void injectMembers(SearchMigrationDebugActivity instance) {
    injectPfAppPreference(instance, pfAppPreferenceProvider.get());
  }

  public static void injectPfAppPreference(SearchMigrationDebugActivity instance, PfAppPreference pfAppPreference) {
    instance.pfAppPreference = pfAppPreference;
  }
}
