/*
 * Dagger MembersInjector that supplies the shared dependencies of a MyStoreViewModel that already
 * exists. These are a repository, an app version controller and an account preference. It holds
 * the same three providers as MyStoreViewModel_Factory and calls the same static helpers of
 * PlusFriendBaseViewModel_MembersInjector. Unlike the factory, it never constructs the view model.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyStoreViewModel_MembersInjector implements MembersInjector<MyStoreViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  public MyStoreViewModel_MembersInjector(Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  /**
   * Returns a new injector on each call; the injector itself stores nothing but the three
   * providers it is given.
   */
  public static MembersInjector<MyStoreViewModel> create(Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new MyStoreViewModel_MembersInjector(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  @Override
  public void injectMembers(MyStoreViewModel instance) {
    // Same provider order and helper calls as MyStoreViewModel_Factory.get(), so both paths leave
    // the instance with the same three members. A provider that throws stops the later calls.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
  }
}
