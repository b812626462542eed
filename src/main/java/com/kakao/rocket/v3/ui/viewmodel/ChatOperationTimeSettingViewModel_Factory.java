/*
 * Builds ChatOperationTimeSettingViewModel for injection. Its constructor takes nothing, so every
 * dependency arrives after construction. get creates the instance with newInstance and then sets a
 * repository, an app version controller and an account preference through
 * PlusFriendBaseViewModel_MembersInjector's static helpers. Each of the three providers is read
 * once per get call.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatOperationTimeSettingViewModel_Factory implements Factory<ChatOperationTimeSettingViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private ChatOperationTimeSettingViewModel_Factory(Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  /**
   * The instance is returned only after all three injections. Until then, those members hold
   * whatever the constructor left in them.
   */
  @Override
  public ChatOperationTimeSettingViewModel get() {
    ChatOperationTimeSettingViewModel instance = newInstance();
    // The order is fixed: repository, then app version controller, then account preference. This
    // matches the members injector for the same view model.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  public static ChatOperationTimeSettingViewModel_Factory create(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new ChatOperationTimeSettingViewModel_Factory(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Returns a bare instance with no member injection applied. Callers outside get must inject the
   * three members themselves.
   */
  public static ChatOperationTimeSettingViewModel newInstance() {
    return new ChatOperationTimeSettingViewModel();
  }
}
