package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.MembersInjector;

import gg.f_2;

/**
 * Injects the same three fields as ChatRoomLabelEditViewModel_Factory.get(), for an instance
 * created outside that factory.
 */
public final class ChatRoomLabelEditViewModel_MembersInjector implements MembersInjector<ChatRoomLabelEditViewModel> {
  private final f_2<RocketRepository> repositoryProvider;

  private final f_2<AppVersionController> appVersionControllerProvider;

  private final f_2<AccountPreference> baseAccountPreferenceProvider;

  /**
   * Private; use create().
   */
  private ChatRoomLabelEditViewModel_MembersInjector(
      f_2<RocketRepository> repositoryProvider,
      f_2<AppVersionController> appVersionControllerProvider,
      f_2<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  /**
   * Builds a new injector on every call.
   */
  public static MembersInjector<ChatRoomLabelEditViewModel> create(
      f_2<RocketRepository> repositoryProvider,
      f_2<AppVersionController> appVersionControllerProvider,
      f_2<AccountPreference> baseAccountPreferenceProvider) {
    return new ChatRoomLabelEditViewModel_MembersInjector(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  @Override
  public void injectMembers(ChatRoomLabelEditViewModel instance) {
    // Each injection calls get() again. If one throws, the later fields stay unset.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
  }
}
