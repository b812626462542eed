package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.MembersInjector;

import gg.f_2;

/**
 * Injects the three fields handled by PlusFriendBaseViewModel_MembersInjector into an instance
 * created elsewhere.
 */
public final class ChatRoomAddToExistingGroupViewModel_MembersInjector implements MembersInjector<ChatRoomAddToExistingGroupViewModel> {
  private final f_2<RocketRepository> repositoryProvider;

  private final f_2<AppVersionController> appVersionControllerProvider;

  private final f_2<AccountPreference> baseAccountPreferenceProvider;

  /**
   * Private, so instances come only from create().
   */
  private ChatRoomAddToExistingGroupViewModel_MembersInjector(
      f_2<RocketRepository> repositoryProvider,
      f_2<AppVersionController> appVersionControllerProvider,
      f_2<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  /**
   * Builds a new injector on every call; nothing is cached here.
   */
  public static MembersInjector<ChatRoomAddToExistingGroupViewModel> create(
      f_2<RocketRepository> repositoryProvider,
      f_2<AppVersionController> appVersionControllerProvider,
      f_2<AccountPreference> baseAccountPreferenceProvider) {
    return new ChatRoomAddToExistingGroupViewModel_MembersInjector(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  @Override
  public void injectMembers(ChatRoomAddToExistingGroupViewModel instance) {
    // get() runs on every injection. If one throws, the fields injected before it remain and the
    // later ones stay unset.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
  }
}
