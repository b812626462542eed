/*
 * Builds PlusFriendNoticeWebViewViewModel objects for Dagger in two stages. First the no-argument
 * constructor runs through newInstance(). Then the repository, the app version controller and the
 * account preference are fetched from their providers and passed to
 * PlusFriendBaseViewModel_MembersInjector. The three providers are stored once by the private
 * constructor and read again on every get() call.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlusFriendNoticeWebViewViewModel_Factory implements Factory<PlusFriendNoticeWebViewViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private PlusFriendNoticeWebViewViewModel_Factory(Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  @Override
  public PlusFriendNoticeWebViewViewModel get() {
    PlusFriendNoticeWebViewViewModel instance = newInstance();
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  public static PlusFriendNoticeWebViewViewModel_Factory create(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new PlusFriendNoticeWebViewViewModel_Factory(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  public static PlusFriendNoticeWebViewViewModel newInstance() {
    return new PlusFriendNoticeWebViewViewModel();
  }
}
