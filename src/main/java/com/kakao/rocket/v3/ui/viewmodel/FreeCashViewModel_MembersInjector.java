package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.MembersInjector;

import hf.f_2;

/**
 * Sets the repository, version controller and account preference on an already constructed
 * FreeCashViewModel, using the same PlusFriendBaseViewModel_MembersInjector calls as the chat
 * setting injector.
 */
public final class FreeCashViewModel_MembersInjector implements MembersInjector<FreeCashViewModel> {
  private final f_2<RocketRepository> repositoryProvider;

  private final f_2<AppVersionController> appVersionControllerProvider;

  private final f_2<AccountPreference> baseAccountPreferenceProvider;

  @Override
  public void injectMembers(FreeCashViewModel instance) {
    // Members are set in this order on every call. If a later get() throws, the earlier members
    // stay assigned.
    PlusFriendBaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectAppVersionController(instance, appVersionControllerProvider.get());
    PlusFriendBaseViewModel_MembersInjector.injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
  }

  private FreeCashViewModel_MembersInjector(f_2<RocketRepository> repositoryProvider,
      f_2<AppVersionController> appVersionControllerProvider,
      f_2<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  public static MembersInjector<FreeCashViewModel> create(f_2<RocketRepository> repositoryProvider,
      f_2<AppVersionController> appVersionControllerProvider,
      f_2<AccountPreference> baseAccountPreferenceProvider) {
    return new FreeCashViewModel_MembersInjector(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }
}
