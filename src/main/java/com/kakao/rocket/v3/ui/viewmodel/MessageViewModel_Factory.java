/*
 * Builds a MessageViewModel in two stages. First get() constructs it from a PlusFriendService and
 * a UserSettingPreference. Then it sets the three inherited PlusFriendBaseViewModel fields through
 * the shared static setters. create() stores all five dependencies as providers once, and each
 * get() resolves them again and calls the constructor, so every call returns a new
 * MessageViewModel.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.model.UserSettingPreference;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.service.PlusFriendService;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessageViewModel_Factory implements Factory<MessageViewModel> {
  private final Provider<PlusFriendService> plusfriendServiceProvider;

  private final Provider<UserSettingPreference> userSettingPreferenceProvider;

  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private MessageViewModel_Factory(Provider<PlusFriendService> plusfriendServiceProvider,
      Provider<UserSettingPreference> userSettingPreferenceProvider,
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.plusfriendServiceProvider = plusfriendServiceProvider;
    this.userSettingPreferenceProvider = userSettingPreferenceProvider;
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  @Override
  public MessageViewModel get() {
    // The constructor arguments are resolved and the constructor runs before any field injection.
    // The constructor therefore cannot rely on the injected repository, appVersionController or
    // baseAccountPreference values.
    MessageViewModel instance = newInstance(plusfriendServiceProvider.get(), userSettingPreferenceProvider.get());
    // The static setters on PlusFriendBaseViewModel_MembersInjector do the field injection
    // directly, so no MessageViewModel_MembersInjector object is created here.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  /**
   * The arguments must keep this order: service, setting preference, then the three providers for
   * the base-class fields.
   */
  public static MessageViewModel_Factory create(
      Provider<PlusFriendService> plusfriendServiceProvider,
      Provider<UserSettingPreference> userSettingPreferenceProvider,
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new MessageViewModel_Factory(plusfriendServiceProvider, userSettingPreferenceProvider, repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Calls the constructor with values that are already resolved and sets no inherited fields. A
   * caller that uses this directly must inject those three fields itself.
   */
  public static MessageViewModel newInstance(PlusFriendService plusfriendService,
      UserSettingPreference userSettingPreference) {
    return new MessageViewModel(plusfriendService, userSettingPreference);
  }
}
