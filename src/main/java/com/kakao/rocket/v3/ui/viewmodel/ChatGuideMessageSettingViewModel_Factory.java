/*
 * Builds ChatGuideMessageSettingViewModel in two stages. The only constructor argument is the
 * PlusFriendService, and newInstance supplies it. After construction, get fills three more
 * dependencies, a repository, an app version controller and an account preference, through the
 * static helpers of PlusFriendBaseViewModel_MembersInjector. Each of the four providers is read
 * once per get call.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.service.PlusFriendService;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatGuideMessageSettingViewModel_Factory implements Factory<ChatGuideMessageSettingViewModel> {
  private final Provider<PlusFriendService> plusFriendServiceProvider;

  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private ChatGuideMessageSettingViewModel_Factory(
      Provider<PlusFriendService> plusFriendServiceProvider,
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.plusFriendServiceProvider = plusFriendServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  /**
   * The caller receives the view model only after all three injections have run. Calling
   * newInstance alone leaves those three members unset.
   */
  @Override
  public ChatGuideMessageSettingViewModel get() {
    ChatGuideMessageSettingViewModel instance = newInstance(plusFriendServiceProvider.get());
    // Injection runs in a fixed order, with the repository first, then the app version controller,
    // then the account preference.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  public static ChatGuideMessageSettingViewModel_Factory create(
      Provider<PlusFriendService> plusFriendServiceProvider,
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new ChatGuideMessageSettingViewModel_Factory(plusFriendServiceProvider, repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Sets only the constructor dependency. A view model built this way still needs the three member
   * injections that get performs.
   */
  public static ChatGuideMessageSettingViewModel newInstance(
      PlusFriendService plusFriendService) {
    return new ChatGuideMessageSettingViewModel(plusFriendService);
  }
}
