/*
 * Builds a new ChatRoomAddToNewGroupViewModel on each get call. It constructs the view model
 * through newInstance, then sets the repository, app version controller and account preference
 * from its three providers, using the setters in PlusFriendBaseViewModel_MembersInjector. create
 * is the public entry point, and it keeps the providers rather than their values.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatRoomAddToNewGroupViewModel_Factory implements Factory<ChatRoomAddToNewGroupViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private ChatRoomAddToNewGroupViewModel_Factory(Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  @Override
  public ChatRoomAddToNewGroupViewModel get() {
    // Construction comes first and injection second. The view model's constructor therefore runs
    // before these three values are handed over and cannot rely on them.
    ChatRoomAddToNewGroupViewModel instance = newInstance();
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  public static ChatRoomAddToNewGroupViewModel_Factory create(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new ChatRoomAddToNewGroupViewModel_Factory(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Returns a bare view model with nothing injected, so a direct caller must set the dependencies
   * itself.
   */
  public static ChatRoomAddToNewGroupViewModel newInstance() {
    return new ChatRoomAddToNewGroupViewModel();
  }
}
