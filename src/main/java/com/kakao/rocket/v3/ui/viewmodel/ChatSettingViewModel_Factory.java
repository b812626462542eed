/*
 * Builds ChatSettingViewModel objects for Dagger by combining constructor injection with field
 * injection. The PlusFriendService provider feeds the constructor, and the other three providers
 * then fill fields through PlusFriendBaseViewModel_MembersInjector. create wraps the four
 * providers in a factory. Each get call asks every provider once, and it returns the instance only
 * after all three injections have run.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.service.PlusFriendService;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatSettingViewModel_Factory implements Factory<ChatSettingViewModel> {
  private final Provider<PlusFriendService> plusfriendServiceProvider;

  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  @Override
  public ChatSettingViewModel get() {
    // Construction comes first because the field injectors below need an existing instance to
    // write into. Only the service passes through the constructor.
    ChatSettingViewModel instance = newInstance(plusfriendServiceProvider.get());
    // These are the same three injector calls that ChatSettingViewModel_MembersInjector makes, so
    // both paths fill the same fields. A new injected field has to be added in both places.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  /**
   * Private, so factories are obtained only through create.
   */
  private ChatSettingViewModel_Factory(Provider<PlusFriendService> plusfriendServiceProvider,
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.plusfriendServiceProvider = plusfriendServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  public static ChatSettingViewModel_Factory create(
      Provider<PlusFriendService> plusfriendServiceProvider,
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new ChatSettingViewModel_Factory(plusfriendServiceProvider, repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Runs only the constructor. An object built by calling this directly does not get its three
   * field-injected values from this method.
   */
  public static ChatSettingViewModel newInstance(PlusFriendService plusfriendService) {
    return new ChatSettingViewModel(plusfriendService);
  }
}
