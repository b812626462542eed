package com.kakao.rocket.aimessage;

import com.kakao.rocket.preference.PfAppPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of AiMessageActivity.
 */
public final class AiMessageActivity_MembersInjector implements MembersInjector<AiMessageActivity> {
  private final Provider<PfAppPreference> pfAppPreferenceProvider;

  public AiMessageActivity_MembersInjector(Provider<PfAppPreference> pfAppPreferenceProvider) {
    this.pfAppPreferenceProvider = pfAppPreferenceProvider;
  }

  public static MembersInjector<AiMessageActivity> create(Provider<PfAppPreference> pfAppPreferenceProvider) {
    return new AiMessageActivity_MembersInjector(pfAppPreferenceProvider);
  }

  @Override
  public void injectMembers(AiMessageActivity instance) {
    injectPfAppPreference(instance, pfAppPreferenceProvider.get());
  }

  public static void injectPfAppPreference(AiMessageActivity instance, PfAppPreference pfAppPreference) {
    instance.pfAppPreference = pfAppPreference;
  }
}
