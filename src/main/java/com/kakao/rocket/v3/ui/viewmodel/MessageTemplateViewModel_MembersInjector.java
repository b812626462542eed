/*
 * Sets the three fields that MessageTemplateViewModel inherits from PlusFriendBaseViewModel on an
 * object that already exists. create() stores one provider per dependency. injectMembers() then
 * asks each provider for a value and passes it to the static setters on
 * PlusFriendBaseViewModel_MembersInjector. Passing a MessageTemplateViewModel to those setters
 * compiles only because it is a subtype of PlusFriendBaseViewModel.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class MessageTemplateViewModel_MembersInjector implements MembersInjector<MessageTemplateViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private MessageTemplateViewModel_MembersInjector(Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  /**
   * The providers are stored but not resolved, so nothing is built until injectMembers runs. Each
   * later call resolves all three again.
   */
  public static MembersInjector<MessageTemplateViewModel> create(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new MessageTemplateViewModel_MembersInjector(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  @Override
  public void injectMembers(MessageTemplateViewModel instance) {
    // The fields are written in this order: repository, app version controller, account
    // preference. If one provider's get() throws, the fields after it are not written.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
  }
}
