/*
 * Fills the three dependencies of a ChatRoomLabelManageViewModel that is already constructed.
 * create saves a provider for each dependency. Every injectMembers call takes a value from each
 * provider and passes it to the matching static setter of PlusFriendBaseViewModel_MembersInjector.
 * Providers rather than values are kept, so each injection asks them anew.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class ChatRoomLabelManageViewModel_MembersInjector implements MembersInjector<ChatRoomLabelManageViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private ChatRoomLabelManageViewModel_MembersInjector(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  /**
   * The constructor is private, so this is the only way to get the injector.
   */
  public static MembersInjector<ChatRoomLabelManageViewModel> create(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new ChatRoomLabelManageViewModel_MembersInjector(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Calls the repository, app version controller and account preference setters in that order,
   * with one get per provider. Whether repeated calls share objects depends on how each provider
   * is scoped.
   */
  @Override
  public void injectMembers(ChatRoomLabelManageViewModel instance) {
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
  }
}
