package com.kakao.rocket.ui.activity;

import com.kakao.rocket.model.UserSettingPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of NewNotificationActivity.
 */
public final class NewNotificationActivity_MembersInjector implements MembersInjector<NewNotificationActivity> {
  private final Provider<UserSettingPreference> userSettingPreferenceProvider;

  public NewNotificationActivity_MembersInjector(Provider<UserSettingPreference> userSettingPreferenceProvider) {
    this.userSettingPreferenceProvider = userSettingPreferenceProvider;
  }

  public static MembersInjector<NewNotificationActivity> create(Provider<UserSettingPreference> userSettingPreferenceProvider) {
    return new NewNotificationActivity_MembersInjector(userSettingPreferenceProvider);
  }

  @Override
  public void injectMembers(NewNotificationActivity instance) {
    injectUserSettingPreference(instance, userSettingPreferenceProvider.get());
  }

  public static void injectUserSettingPreference(NewNotificationActivity instance, UserSettingPreference userSettingPreference) {
    instance.userSettingPreference = userSettingPreference;
  }
}
