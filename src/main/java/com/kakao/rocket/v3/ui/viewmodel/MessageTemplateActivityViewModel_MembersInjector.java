package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.MembersInjector;

import inject.Provider2;

/**
 * Sets the three fields handled by PlusFriendBaseViewModel_MembersInjector on an already built
 * MessageTemplateActivityViewModel.
 */
public final class MessageTemplateActivityViewModel_MembersInjector implements MembersInjector<MessageTemplateActivityViewModel> {
  private final Provider2<RocketRepository> repositoryProvider;

  private final Provider2<AppVersionController> appVersionControllerProvider;

  private final Provider2<AccountPreference> baseAccountPreferenceProvider;

  private MessageTemplateActivityViewModel_MembersInjector(
      Provider2<RocketRepository> repositoryProvider,
      Provider2<AppVersionController> appVersionControllerProvider,
      Provider2<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  /**
   * The providers are only stored here. None is called before injectMembers.
   */
  public static MembersInjector<MessageTemplateActivityViewModel> create(
      Provider2<RocketRepository> repositoryProvider,
      Provider2<AppVersionController> appVersionControllerProvider,
      Provider2<AccountPreference> baseAccountPreferenceProvider) {
    return new MessageTemplateActivityViewModel_MembersInjector(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  @Override
  public void injectMembers(MessageTemplateActivityViewModel instance) {
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
  }
}
