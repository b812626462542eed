package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.MembersInjector;

import hf.f_2;

/**
 * Sets the repository, version controller and account preference on an already constructed
 * ChatSettingViewModel. The PlusFriendService it received in its constructor is left as it is.
 */
public final class ChatSettingViewModel_MembersInjector implements MembersInjector<ChatSettingViewModel> {
  private final f_2<RocketRepository> repositoryProvider;

  private final f_2<AppVersionController> appVersionControllerProvider;

  private final f_2<AccountPreference> baseAccountPreferenceProvider;

  @Override
  public void injectMembers(ChatSettingViewModel instance) {
    // Members are set in this order on every call. If a later get() throws, the earlier members
    // stay assigned.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
  }

  private ChatSettingViewModel_MembersInjector(f_2<RocketRepository> repositoryProvider,
      f_2<AppVersionController> appVersionControllerProvider,
      f_2<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  public static MembersInjector<ChatSettingViewModel> create(
      f_2<RocketRepository> repositoryProvider,
      f_2<AppVersionController> appVersionControllerProvider,
      f_2<AccountPreference> baseAccountPreferenceProvider) {
    return new ChatSettingViewModel_MembersInjector(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }
}
