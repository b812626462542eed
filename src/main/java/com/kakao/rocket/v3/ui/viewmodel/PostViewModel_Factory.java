/*
 * Builds PostViewModel objects for Dagger from four providers. The PlusFriendService goes into the
 * constructor through newInstance(). The repository, the app version controller and the account
 * preference are then set through PlusFriendBaseViewModel_MembersInjector. The private constructor
 * stores all four providers, and each get() reads them again.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.service.PlusFriendService;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PostViewModel_Factory implements Factory<PostViewModel> {
  private final Provider<PlusFriendService> plusfriendServiceProvider;

  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private PostViewModel_Factory(Provider<PlusFriendService> plusfriendServiceProvider,
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.plusfriendServiceProvider = plusfriendServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  @Override
  public PostViewModel get() {
    // The service is the only dependency the constructor can use. The other three arrive after it
    // returns, so the constructor must not depend on them.
    PostViewModel instance = newInstance(plusfriendServiceProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  public static PostViewModel_Factory create(
      Provider<PlusFriendService> plusfriendServiceProvider,
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new PostViewModel_Factory(plusfriendServiceProvider, repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Takes the service directly, so callers can build a PostViewModel without the three base-class
   * members, which stay unset until injected.
   */
  public static PostViewModel newInstance(PlusFriendService plusfriendService) {
    return new PostViewModel(plusfriendService);
  }
}
