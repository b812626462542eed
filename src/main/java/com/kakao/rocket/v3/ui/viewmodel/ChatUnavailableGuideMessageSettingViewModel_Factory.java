/*
 * Builds ChatUnavailableGuideMessageSettingViewModel by combining constructor and member
 * injection. The PlusFriendService goes to the constructor through newInstance, and the
 * repository, app version controller and account preference are set afterwards through
 * PlusFriendBaseViewModel_MembersInjector. create stores the four providers, and each get draws
 * one value from every provider.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.service.PlusFriendService;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatUnavailableGuideMessageSettingViewModel_Factory implements Factory<ChatUnavailableGuideMessageSettingViewModel> {
  /**
   * The only dependency passed to the constructor; the other three providers feed member
   * injection.
   */
  private final Provider<PlusFriendService> plusFriendServiceProvider;

  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  @Override
  public ChatUnavailableGuideMessageSettingViewModel get() {
    // The service is pulled before the other three, so a failing PlusFriendService provider stops
    // get before any member injection.
    ChatUnavailableGuideMessageSettingViewModel instance = newInstance(plusFriendServiceProvider.get());
    // The three inject calls run on the finished instance in the same order as
    // ChatUnavailableGuideMessageSettingViewModel_MembersInjector.injectMembers.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  private ChatUnavailableGuideMessageSettingViewModel_Factory(
      Provider<PlusFriendService> plusFriendServiceProvider,
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.plusFriendServiceProvider = plusFriendServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  public static ChatUnavailableGuideMessageSettingViewModel_Factory create(
      Provider<PlusFriendService> plusFriendServiceProvider,
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new ChatUnavailableGuideMessageSettingViewModel_Factory(plusFriendServiceProvider, repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Supplies only the service; the other three values come from the inject calls that get makes
   * afterwards.
   */
  public static ChatUnavailableGuideMessageSettingViewModel newInstance(
      PlusFriendService plusFriendService) {
    return new ChatUnavailableGuideMessageSettingViewModel(plusFriendService);
  }
}
