/*
 * Fills the three member dependencies of a ChatOperationTimeSettingViewModel that already exists:
 * a repository, an app version controller and an account preference. create stores a provider for
 * each one. injectMembers reads all three providers and passes the values to the static helpers of
 * PlusFriendBaseViewModel_MembersInjector. It never constructs the view model.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class ChatOperationTimeSettingViewModel_MembersInjector implements MembersInjector<ChatOperationTimeSettingViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private ChatOperationTimeSettingViewModel_MembersInjector(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  /**
   * The result is returned as the MembersInjector interface, so callers see only injectMembers.
   */
  public static MembersInjector<ChatOperationTimeSettingViewModel> create(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new ChatOperationTimeSettingViewModel_MembersInjector(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Uses the same three steps and order as ChatOperationTimeSettingViewModel_Factory.get. Each
   * call reads every provider again, so repeated injection on one instance assigns the values the
   * providers return at that time.
   */
  @Override
  public void injectMembers(ChatOperationTimeSettingViewModel instance) {
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
  }
}
