package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.service.PlusFriendService;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import hf.b_2;
import hf.f_2;

/**
 * Builds a ChatSettingViewModel in two stages: the PlusFriendService goes through the constructor,
 * then the repository, version controller and account preference are set through
 * PlusFriendBaseViewModel_MembersInjector.
 */
public final class ChatSettingViewModel_Factory implements b_2<ChatSettingViewModel> {
  private final f_2<PlusFriendService> plusfriendServiceProvider;

  private final f_2<RocketRepository> repositoryProvider;

  private final f_2<AppVersionController> appVersionControllerProvider;

  private final f_2<AccountPreference> baseAccountPreferenceProvider;

  @Override
  public ChatSettingViewModel get() {
    // The instance has to exist before the three inject calls can set anything, so the service is
    // fetched and passed in first.
    ChatSettingViewModel instance = newInstance(plusfriendServiceProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  private ChatSettingViewModel_Factory(f_2<PlusFriendService> plusfriendServiceProvider,
      f_2<RocketRepository> repositoryProvider,
      f_2<AppVersionController> appVersionControllerProvider,
      f_2<AccountPreference> baseAccountPreferenceProvider) {
    this.plusfriendServiceProvider = plusfriendServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  public static ChatSettingViewModel_Factory create(
      f_2<PlusFriendService> plusfriendServiceProvider,
      f_2<RocketRepository> repositoryProvider,
      f_2<AppVersionController> appVersionControllerProvider,
      f_2<AccountPreference> baseAccountPreferenceProvider) {
    return new ChatSettingViewModel_Factory(plusfriendServiceProvider, repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Only passes the service; the three base members are not set here, so a caller using this
   * directly must inject them itself.
   */
  public static ChatSettingViewModel newInstance(PlusFriendService plusfriendService) {
    return new ChatSettingViewModel(plusfriendService);
  }
}
