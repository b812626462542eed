package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.MembersInjector;

import di.Provider2;

/**
 * Fills the PlusFriendBaseViewModel dependencies on an existing
 * ChatUnavailableGuideMessageSettingViewModel. It does not supply plusFriendService, which only
 * the constructor receives.
 */
public final class ChatUnavailableGuideMessageSettingViewModel_MembersInjector implements MembersInjector<ChatUnavailableGuideMessageSettingViewModel> {
  private final Provider2<RocketRepository> repositoryProvider;

  private final Provider2<AppVersionController> appVersionControllerProvider;

  private final Provider2<AccountPreference> baseAccountPreferenceProvider;

  private ChatUnavailableGuideMessageSettingViewModel_MembersInjector(
      Provider2<RocketRepository> repositoryProvider,
      Provider2<AppVersionController> appVersionControllerProvider,
      Provider2<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  public static MembersInjector<ChatUnavailableGuideMessageSettingViewModel> create(
      Provider2<RocketRepository> repositoryProvider,
      Provider2<AppVersionController> appVersionControllerProvider,
      Provider2<AccountPreference> baseAccountPreferenceProvider) {
    return new ChatUnavailableGuideMessageSettingViewModel_MembersInjector(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  @Override
  public void injectMembers(ChatUnavailableGuideMessageSettingViewModel instance) {
    // Same order as the factory's get(). Each call reads every provider again and overwrites the
    // fields.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
  }
}
