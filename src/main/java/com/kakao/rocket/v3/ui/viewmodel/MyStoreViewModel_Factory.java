/*
 * Dagger Factory that produces a ready-to-use MyStoreViewModel. get() constructs the view model
 * through the no-argument newInstance. It then passes the view model, together with one value from
 * each of three providers, to the static helpers in PlusFriendBaseViewModel_MembersInjector. Every
 * get() call yields a new view model and queries every provider again.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MyStoreViewModel_Factory implements Factory<MyStoreViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  public MyStoreViewModel_Factory(Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  @Override
  public MyStoreViewModel get() {
    // The instance must exist before the helpers can receive it. It is returned only after all
    // three helpers have run, so an exception from a provider means no view model is returned.
    MyStoreViewModel instance = newInstance();
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  public static MyStoreViewModel_Factory create(Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new MyStoreViewModel_Factory(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Static so that code holding no providers can build the view model directly. This path does not
   * call any of the helpers used in get().
   */
  public static MyStoreViewModel newInstance() {
    return new MyStoreViewModel();
  }
}
