/*
 * Injects three dependencies into a ChatRoomLabelEditViewModel after it has been constructed.
 * create keeps one provider per dependency. Each injectMembers call fetches a value from every
 * provider and hands it, with the instance, to the static setters of
 * PlusFriendBaseViewModel_MembersInjector. The providers themselves are stored, so every injection
 * asks them again.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class ChatRoomLabelEditViewModel_MembersInjector implements MembersInjector<ChatRoomLabelEditViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private ChatRoomLabelEditViewModel_MembersInjector(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  /**
   * The only entry point, because the constructor is private.
   */
  public static MembersInjector<ChatRoomLabelEditViewModel> create(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new ChatRoomLabelEditViewModel_MembersInjector(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Applies the setters in the order repository, app version controller, account preference, with
   * one get per provider per call. Whether objects are shared across calls depends on each
   * provider's scope.
   */
  @Override
  public void injectMembers(ChatRoomLabelEditViewModel instance) {
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
  }
}
