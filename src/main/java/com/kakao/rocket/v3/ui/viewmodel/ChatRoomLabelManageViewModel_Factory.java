/*
 * Produces a new ChatRoomLabelManageViewModel on every get call. It constructs the view model with
 * its no-argument constructor through newInstance, then sets the repository, app version
 * controller and account preference from the three providers via the setters in
 * PlusFriendBaseViewModel_MembersInjector. create is the public entry point and stores the
 * providers rather than their values.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatRoomLabelManageViewModel_Factory implements Factory<ChatRoomLabelManageViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private ChatRoomLabelManageViewModel_Factory(Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  @Override
  public ChatRoomLabelManageViewModel get() {
    // Construction happens before injection. The view model's constructor runs while these three
    // dependencies are still unset, so it cannot use them.
    ChatRoomLabelManageViewModel instance = newInstance();
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  public static ChatRoomLabelManageViewModel_Factory create(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new ChatRoomLabelManageViewModel_Factory(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Returns the view model with no dependencies injected, and a direct caller must supply them.
   */
  public static ChatRoomLabelManageViewModel newInstance() {
    return new ChatRoomLabelManageViewModel();
  }
}
