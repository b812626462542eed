/*
 * Creates NewNotificationViewModel instances through constructor injection only. create() stores
 * four providers, and each get() resolves them and passes them to the constructor in its parameter
 * order. No fields are set after construction, unlike the PlusFriend factories next to it.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.count.UnreadCountManager;
import com.kakao.rocket.model.UserSettingPreference;
import com.kakao.rocket.v3.domain.repository.BizGatewayRepository;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NewNotificationViewModel_Factory implements Factory<NewNotificationViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private final Provider<BizGatewayRepository> bizGatewayRepositoryProvider;

  private final Provider<UserSettingPreference> userSettingPreferenceProvider;

  private final Provider<UnreadCountManager> unreadCountManagerProvider;

  private NewNotificationViewModel_Factory(Provider<RocketRepository> repositoryProvider,
      Provider<BizGatewayRepository> bizGatewayRepositoryProvider,
      Provider<UserSettingPreference> userSettingPreferenceProvider,
      Provider<UnreadCountManager> unreadCountManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.bizGatewayRepositoryProvider = bizGatewayRepositoryProvider;
    this.userSettingPreferenceProvider = userSettingPreferenceProvider;
    this.unreadCountManagerProvider = unreadCountManagerProvider;
  }

  /**
   * A new view model is built on every call, since newInstance always invokes the constructor.
   */
  @Override
  public NewNotificationViewModel get() {
    // The providers are resolved left to right: repository, biz gateway repository, user setting
    // preference, unread count manager. If any get() throws, no instance is created.
    return newInstance(repositoryProvider.get(), bizGatewayRepositoryProvider.get(), userSettingPreferenceProvider.get(), unreadCountManagerProvider.get());
  }

  public static NewNotificationViewModel_Factory create(
      Provider<RocketRepository> repositoryProvider,
      Provider<BizGatewayRepository> bizGatewayRepositoryProvider,
      Provider<UserSettingPreference> userSettingPreferenceProvider,
      Provider<UnreadCountManager> unreadCountManagerProvider) {
    return new NewNotificationViewModel_Factory(repositoryProvider, bizGatewayRepositoryProvider, userSettingPreferenceProvider, unreadCountManagerProvider);
  }

  /**
   * The direct construction path for callers that already hold all four dependencies.
   */
  public static NewNotificationViewModel newInstance(RocketRepository repository,
      BizGatewayRepository bizGatewayRepository, UserSettingPreference userSettingPreference,
      UnreadCountManager unreadCountManager) {
    return new NewNotificationViewModel(repository, bizGatewayRepository, userSettingPreference, unreadCountManager);
  }
}
