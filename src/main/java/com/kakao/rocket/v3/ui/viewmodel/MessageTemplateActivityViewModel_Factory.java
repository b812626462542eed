/*
 * Builds MessageTemplateActivityViewModel instances. The view model takes no constructor
 * arguments, so get calls the no-argument newInstance and then sets the three inherited
 * dependencies through PlusFriendBaseViewModel_MembersInjector. create only stores the providers,
 * and every get resolves all three again.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessageTemplateActivityViewModel_Factory implements Factory<MessageTemplateActivityViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private MessageTemplateActivityViewModel_Factory(Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  @Override
  public MessageTemplateActivityViewModel get() {
    // Construction has to come before injection because the setters write into a live instance;
    // between these steps the three fields are still unset.
    MessageTemplateActivityViewModel instance = newInstance();
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  public static MessageTemplateActivityViewModel_Factory create(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new MessageTemplateActivityViewModel_Factory(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Returns a view model with none of the three dependencies set, so on its own it must be passed
   * to MessageTemplateActivityViewModel_MembersInjector before use.
   */
  public static MessageTemplateActivityViewModel newInstance() {
    return new MessageTemplateActivityViewModel();
  }
}
