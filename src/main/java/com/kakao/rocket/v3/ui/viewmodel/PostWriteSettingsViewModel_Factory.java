package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import inject.Factory2;
import inject.Provider2;

/**
 * Builds a new PostWriteSettingsViewModel on every get(); nothing is cached here, so any sharing
 * depends on the providers passed in.
 */
public final class PostWriteSettingsViewModel_Factory implements Factory2<PostWriteSettingsViewModel> {
  private final Provider2<RocketRepository> repositoryProvider;

  private final Provider2<AppVersionController> appVersionControllerProvider;

  private final Provider2<AccountPreference> baseAccountPreferenceProvider;

  private PostWriteSettingsViewModel_Factory(Provider2<RocketRepository> repositoryProvider,
      Provider2<AppVersionController> appVersionControllerProvider,
      Provider2<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  @Override
  public PostWriteSettingsViewModel get() {
    // The view model is built with no arguments, so its three base fields are still unset while
    // its constructor runs.
    PostWriteSettingsViewModel instance = newInstance();
    // Each provider is asked once per get(). The assignments run in this order: repository,
    // version controller, account preference.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
    return instance;
  }

  public static PostWriteSettingsViewModel_Factory create(
      Provider2<RocketRepository> repositoryProvider,
      Provider2<AppVersionController> appVersionControllerProvider,
      Provider2<AccountPreference> baseAccountPreferenceProvider) {
    return new PostWriteSettingsViewModel_Factory(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  public static PostWriteSettingsViewModel newInstance() {
    return new PostWriteSettingsViewModel();
  }
}
