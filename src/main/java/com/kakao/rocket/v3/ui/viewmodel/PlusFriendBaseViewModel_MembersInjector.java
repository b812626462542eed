/*
 * Supplies the three dependencies that PlusFriendBaseViewModel holds as fields: repository,
 * appVersionController and baseAccountPreference. The static inject* setters write those fields
 * directly, so the fields must be visible from this package. The MessageTemplate, Message and
 * PlusFriendMaintenance factories and injectors call these setters rather than assigning the
 * fields themselves. injectMembers() resolves the providers captured by create() and applies the
 * setters in a fixed order.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.manager.AppVersionController;
import com.kakao.rocket.preference.AccountPreference;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class PlusFriendBaseViewModel_MembersInjector implements MembersInjector<PlusFriendBaseViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<AppVersionController> appVersionControllerProvider;

  private final Provider<AccountPreference> baseAccountPreferenceProvider;

  private PlusFriendBaseViewModel_MembersInjector(Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appVersionControllerProvider = appVersionControllerProvider;
    this.baseAccountPreferenceProvider = baseAccountPreferenceProvider;
  }

  public static MembersInjector<PlusFriendBaseViewModel> create(
      Provider<RocketRepository> repositoryProvider,
      Provider<AppVersionController> appVersionControllerProvider,
      Provider<AccountPreference> baseAccountPreferenceProvider) {
    return new PlusFriendBaseViewModel_MembersInjector(repositoryProvider, appVersionControllerProvider, baseAccountPreferenceProvider);
  }

  /**
   * Each provider is resolved at the moment it is used, so a failure in the second one leaves
   * repository set and the other two fields unchanged.
   */
  @Override
  public void injectMembers(PlusFriendBaseViewModel instance) {
    injectRepository(instance, repositoryProvider.get());
    injectAppVersionController(instance, appVersionControllerProvider.get());
    injectBaseAccountPreference(instance, baseAccountPreferenceProvider.get());
  }

  /**
   * Overwrites the field every time, and no check is made on either the instance or the value.
   */
  public static void injectRepository(PlusFriendBaseViewModel instance,
      RocketRepository repository) {
    instance.repository = repository;
  }

  /**
   * Plain assignment with no null check; a later call replaces the earlier value.
   */
  public static void injectAppVersionController(PlusFriendBaseViewModel instance,
      AppVersionController appVersionController) {
    instance.appVersionController = appVersionController;
  }

  /**
   * Sets the account preference field. The subclass factories call this last, after the repository
   * and the version controller.
   */
  public static void injectBaseAccountPreference(PlusFriendBaseViewModel instance,
      AccountPreference baseAccountPreference) {
    instance.baseAccountPreference = baseAccountPreference;
  }
}
