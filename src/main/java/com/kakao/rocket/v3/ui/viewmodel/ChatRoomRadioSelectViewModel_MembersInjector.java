package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.MembersInjector;

import di.Provider2;

/**
 * Sets the PlusFriendBaseViewModel dependencies on an already constructed
 * ChatRoomRadioSelectViewModel. It never creates instances.
 */
public final class ChatRoomRadioSelectViewModel_MembersInjector implements MembersInjector<ChatRoomRadioSelectViewModel> {
  private final Provider2<RocketRepository> repositoryProvider;

  private final Provider2<AppVersionController> appVersionControllerProvider;

  private final Provider2<AccountPreference> baseAccountPreferenceProvider;

  private ChatRoomRadioSelectViewModel_MembersInjector(
      Provider2<RocketRepository> repositoryProvider,
      Provider2<AppVersionController> appVersionControllerProvider,
      Provider2<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  public static MembersInjector<ChatRoomRadioSelectViewModel> create(
      Provider2<RocketRepository> repositoryProvider,
      Provider2<AppVersionController> appVersionControllerProvider,
      Provider2<AccountPreference> baseAccountPreferenceProvider) {
    return new ChatRoomRadioSelectViewModel_MembersInjector(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  @Override
  public void injectMembers(ChatRoomRadioSelectViewModel instance) {
    // Each provider is read once per call. Calling injectMembers again overwrites the fields with
    // whatever the providers return then.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
  }
}
