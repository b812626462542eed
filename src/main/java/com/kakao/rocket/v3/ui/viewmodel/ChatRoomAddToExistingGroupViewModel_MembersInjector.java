/*
 * Fills the three dependencies of a ChatRoomAddToExistingGroupViewModel that has already been
 * constructed. create stores one provider per dependency. Each injectMembers call then takes a
 * value from every provider and passes it, with the instance, to the static setters of
 * PlusFriendBaseViewModel_MembersInjector. The providers are kept rather than their values, so
 * every injection asks them again.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class ChatRoomAddToExistingGroupViewModel_MembersInjector implements MembersInjector<ChatRoomAddToExistingGroupViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private ChatRoomAddToExistingGroupViewModel_MembersInjector(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  /**
   * This is the only way to build the injector, because the constructor is private.
   */
  public static MembersInjector<ChatRoomAddToExistingGroupViewModel> create(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new ChatRoomAddToExistingGroupViewModel_MembersInjector(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Runs the repository, app version controller and account preference setters in that order and
   * calls get on each provider once per call. Whether repeated calls share objects depends on how
   * each provider is scoped.
   */
  @Override
  public void injectMembers(ChatRoomAddToExistingGroupViewModel instance) {
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
  }
}
