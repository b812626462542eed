/*
 * Fills the three injected members of a ChatRoomRadioSelectViewModel that already exists. create
 * captures the providers, and injectMembers delegates each assignment to
 * PlusFriendBaseViewModel_MembersInjector, so the per-member handling lives there rather than
 * here.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class ChatRoomRadioSelectViewModel_MembersInjector implements MembersInjector<ChatRoomRadioSelectViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private ChatRoomRadioSelectViewModel_MembersInjector(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  /**
   * The return type is the MembersInjector interface, so callers see only injectMembers and not
   * this class.
   */
  public static MembersInjector<ChatRoomRadioSelectViewModel> create(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new ChatRoomRadioSelectViewModel_MembersInjector(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  @Override
  public void injectMembers(ChatRoomRadioSelectViewModel instance) {
    // Each call to injectMembers pulls a new value from every provider. The order matches the
    // factory's get: repository, app version controller, account preference; a provider that
    // throws leaves the later members uninjected.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
  }
}
