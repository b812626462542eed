/*
 * Creates a new ChatRoomLabelEditViewModel each time get is called. It builds the view model with
 * the no-argument constructor via newInstance, then injects the repository, app version controller
 * and account preference from its three providers through the setters of
 * PlusFriendBaseViewModel_MembersInjector. create is the public way in and keeps the providers
 * rather than their values.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatRoomLabelEditViewModel_Factory implements Factory<ChatRoomLabelEditViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private ChatRoomLabelEditViewModel_Factory(Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  @Override
  public ChatRoomLabelEditViewModel get() {
    // The instance is built before anything is injected. The view model's constructor therefore
    // runs before these three dependencies are set and must not depend on them.
    ChatRoomLabelEditViewModel instance = newInstance();
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  public static ChatRoomLabelEditViewModel_Factory create(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new ChatRoomLabelEditViewModel_Factory(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Gives back an uninjected view model, and any direct caller has to supply the dependencies.
   */
  public static ChatRoomLabelEditViewModel newInstance() {
    return new ChatRoomLabelEditViewModel();
  }
}
