/*
 * Builds MessageListViewModel in two stages. First the constructor receives a PlusFriendService.
 * Then the repository, version controller and account preference fields are set through
 * PlusFriendBaseViewModel_MembersInjector. get() runs both stages in that order on every call and
 * returns a new instance, while newInstance() on its own covers only the first stage. All four
 * providers are held in final fields and resolved only inside get().
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.service.PlusFriendService;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessageListViewModel_Factory implements Factory<MessageListViewModel> {
  /**
   * This provider feeds the constructor; the other three feed field injection after construction.
   */
  private final Provider<PlusFriendService> plusfriendServiceProvider;

  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private MessageListViewModel_Factory(Provider<PlusFriendService> plusfriendServiceProvider,
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.plusfriendServiceProvider = plusfriendServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  @Override
  public MessageListViewModel get() {
    // The service is the only constructor argument, so it is the only dependency available while
    // the constructor runs. The three fields set on the next lines are not set until after it
    // returns.
    MessageListViewModel instance = newInstance(plusfriendServiceProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    // The instance is returned only once all three fields have been assigned. A provider that
    // throws midway means no instance escapes.
    return instance;
  }

  public static MessageListViewModel_Factory create(
      Provider<PlusFriendService> plusfriendServiceProvider,
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new MessageListViewModel_Factory(plusfriendServiceProvider, repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * The view model returned here has its three injectable fields not yet set. Callers must inject
   * them before relying on them.
   */
  public static MessageListViewModel newInstance(PlusFriendService plusfriendService) {
    return new MessageListViewModel(plusfriendService);
  }
}
