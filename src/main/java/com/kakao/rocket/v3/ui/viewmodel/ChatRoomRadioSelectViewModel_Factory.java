/*
 * Builds ChatRoomRadioSelectViewModel in two stages. newInstance runs the no-argument constructor,
 * then get fills the repository, app version controller and account preference through
 * PlusFriendBaseViewModel_MembersInjector's static inject methods. Each get pulls a fresh value
 * from every provider, so sharing depends on how those providers are scoped.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatRoomRadioSelectViewModel_Factory implements Factory<ChatRoomRadioSelectViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  @Override
  public ChatRoomRadioSelectViewModel get() {
    // Construction comes first because the inject calls need an existing instance; none of the
    // three values reach the constructor.
    ChatRoomRadioSelectViewModel instance = newInstance();
    // Same order as ChatRoomRadioSelectViewModel_MembersInjector.injectMembers: repository, then
    // app version controller, then account preference.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  private ChatRoomRadioSelectViewModel_Factory(Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  public static ChatRoomRadioSelectViewModel_Factory create(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new ChatRoomRadioSelectViewModel_Factory(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Takes no arguments, since every dependency arrives by member injection afterwards.
   */
  public static ChatRoomRadioSelectViewModel newInstance() {
    return new ChatRoomRadioSelectViewModel();
  }
}
