/*
 * Sets the three inherited dependencies on an existing MessageTemplateImagePickerViewModel,
 * leaving the constructor-supplied repository to the factory. create captures the providers, and
 * injectMembers resolves each one on every call and forwards it to
 * PlusFriendBaseViewModel_MembersInjector. The calls and their order mirror
 * MessageTemplateImagePickerViewModel_Factory.get, so both paths set the same fields.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class MessageTemplateImagePickerViewModel_MembersInjector implements MembersInjector<MessageTemplateImagePickerViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private MessageTemplateImagePickerViewModel_MembersInjector(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  public static MembersInjector<MessageTemplateImagePickerViewModel> create(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new MessageTemplateImagePickerViewModel_MembersInjector(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Calling this again on the same instance resolves the providers again and replaces the field
   * values; the message sender repository passed to the constructor is not touched.
   */
  @Override
  public void injectMembers(MessageTemplateImagePickerViewModel instance) {
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
  }
}
