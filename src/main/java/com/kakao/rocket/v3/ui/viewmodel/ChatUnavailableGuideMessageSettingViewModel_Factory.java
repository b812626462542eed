package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.service.PlusFriendService;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import di.Factory2;
import di.Provider2;

/**
 * Creates ChatUnavailableGuideMessageSettingViewModel. PlusFriendService goes through the
 * constructor, and the three base dependencies are injected afterward.
 */
public final class ChatUnavailableGuideMessageSettingViewModel_Factory implements Factory2<ChatUnavailableGuideMessageSettingViewModel> {
  private final Provider2<PlusFriendService> plusFriendServiceProvider;

  private final Provider2<RocketRepository> repositoryProvider;

  private final Provider2<AppVersionController> appVersionControllerProvider;

  private final Provider2<AccountPreference> baseAccountPreferenceProvider;

  @Override
  public ChatUnavailableGuideMessageSettingViewModel get() {
    // Inside the view model's constructor, only plusFriendService is available. The repository,
    // app version controller and account preference are written by the calls below, after
    // construction.
    ChatUnavailableGuideMessageSettingViewModel instance = newInstance(plusFriendServiceProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  private ChatUnavailableGuideMessageSettingViewModel_Factory(
      Provider2<PlusFriendService> plusFriendServiceProvider,
      Provider2<RocketRepository> repositoryProvider,
      Provider2<AppVersionController> appVersionControllerProvider,
      Provider2<AccountPreference> baseAccountPreferenceProvider) {
    this.plusFriendServiceProvider = plusFriendServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  public static ChatUnavailableGuideMessageSettingViewModel_Factory create(
      Provider2<PlusFriendService> plusFriendServiceProvider,
      Provider2<RocketRepository> repositoryProvider,
      Provider2<AppVersionController> appVersionControllerProvider,
      Provider2<AccountPreference> baseAccountPreferenceProvider) {
    return new ChatUnavailableGuideMessageSettingViewModel_Factory(plusFriendServiceProvider, repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Takes only the constructor argument. Callers using it directly must run the three base
   * injections themselves.
   */
  public static ChatUnavailableGuideMessageSettingViewModel newInstance(
      PlusFriendService plusFriendService) {
    return new ChatUnavailableGuideMessageSettingViewModel(plusFriendService);
  }
}
