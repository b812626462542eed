/*
 * Injects the repository, app version controller and account preference into an existing
 * ChatUnavailableGuideMessageSettingViewModel. The PlusFriendService is not handled here; in the
 * factory it reaches the view model only through the constructor. create stores the three
 * providers, and injectMembers hands each provided value to
 * PlusFriendBaseViewModel_MembersInjector.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class ChatUnavailableGuideMessageSettingViewModel_MembersInjector implements MembersInjector<ChatUnavailableGuideMessageSettingViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private ChatUnavailableGuideMessageSettingViewModel_MembersInjector(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  /**
   * Takes no PlusFriendService provider, because member injection here covers only the three
   * members.
   */
  public static MembersInjector<ChatUnavailableGuideMessageSettingViewModel> create(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new ChatUnavailableGuideMessageSettingViewModel_MembersInjector(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  @Override
  public void injectMembers(ChatUnavailableGuideMessageSettingViewModel instance) {
    // Every call pulls new values from the providers in the same order as the factory's get, and a
    // provider that throws leaves the later members uninjected.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
  }
}
