package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import gg.b_2;
import gg.f_2;

/**
 * Builds ChatRoomAddToNewGroupViewModel with its no-arg constructor and injects fields afterwards,
 * so the constructor cannot use them.
 */
public final class ChatRoomAddToNewGroupViewModel_Factory implements b_2<ChatRoomAddToNewGroupViewModel> {
  private final f_2<RocketRepository> repositoryProvider;

  private final f_2<AppVersionController> appVersionControllerProvider;

  private final f_2<AccountPreference> baseAccountPreferenceProvider;

  private ChatRoomAddToNewGroupViewModel_Factory(f_2<RocketRepository> repositoryProvider,
      f_2<AppVersionController> appVersionControllerProvider,
      f_2<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  /**
   * Returns a new instance on every call, because newInstance() always uses new.
   */
  @Override
  public ChatRoomAddToNewGroupViewModel get() {
    ChatRoomAddToNewGroupViewModel instance = newInstance();
    // Same three injections, in the same order, as ChatRoomAddToNewGroupViewModel_MembersInjector.
    // Keep both in step when the fields change.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  public static ChatRoomAddToNewGroupViewModel_Factory create(
      f_2<RocketRepository> repositoryProvider,
      f_2<AppVersionController> appVersionControllerProvider,
      f_2<AccountPreference> baseAccountPreferenceProvider) {
    return new ChatRoomAddToNewGroupViewModel_Factory(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Static and performs no injection.
   */
  public static ChatRoomAddToNewGroupViewModel newInstance() {
    return new ChatRoomAddToNewGroupViewModel();
  }
}
