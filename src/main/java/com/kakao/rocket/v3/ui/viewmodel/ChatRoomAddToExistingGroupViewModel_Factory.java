/*
 * Builds ChatRoomAddToExistingGroupViewModel for injection. The constructor takes no arguments, so
 * get first creates the instance through newInstance. It then sets a repository, an app version
 * controller and an account preference through PlusFriendBaseViewModel_MembersInjector's static
 * helpers. Each of the three providers is read once per get call.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatRoomAddToExistingGroupViewModel_Factory implements Factory<ChatRoomAddToExistingGroupViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private ChatRoomAddToExistingGroupViewModel_Factory(Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  /**
   * The instance is handed out only after all three members are set. Skipping a step would leave
   * that member as the constructor left it.
   */
  @Override
  public ChatRoomAddToExistingGroupViewModel get() {
    ChatRoomAddToExistingGroupViewModel instance = newInstance();
    // The order is fixed: repository, then app version controller, then account preference. This
    // matches the other factories that use the same helpers.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  public static ChatRoomAddToExistingGroupViewModel_Factory create(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new ChatRoomAddToExistingGroupViewModel_Factory(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Returns an instance with no member injection. Any caller other than get must inject the three
   * members itself.
   */
  public static ChatRoomAddToExistingGroupViewModel newInstance() {
    return new ChatRoomAddToExistingGroupViewModel();
  }
}
