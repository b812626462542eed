package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.count.UnreadCountManager;
import com.kakao.rocket.model.UserSettingPreference;
import com.kakao.rocket.v3.domain.repository.BizGatewayRepository;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import inject.Factory2;
import inject.Provider2;

/**
 * Every dependency goes through the constructor; unlike the other factories here, get() does no
 * field injection afterwards.
 */
public final class NewNotificationViewModel_Factory implements Factory2<NewNotificationViewModel> {
  private final Provider2<RocketRepository> repositoryProvider;

  private final Provider2<BizGatewayRepository> bizGatewayRepositoryProvider;

  private final Provider2<UserSettingPreference> userSettingPreferenceProvider;

  private final Provider2<UnreadCountManager> unreadCountManagerProvider;

  private NewNotificationViewModel_Factory(Provider2<RocketRepository> repositoryProvider,
      Provider2<BizGatewayRepository> bizGatewayRepositoryProvider,
      Provider2<UserSettingPreference> userSettingPreferenceProvider,
      Provider2<UnreadCountManager> unreadCountManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.bizGatewayRepositoryProvider = bizGatewayRepositoryProvider;
    this.userSettingPreferenceProvider = userSettingPreferenceProvider;
    this.unreadCountManagerProvider = unreadCountManagerProvider;
  }

  @Override
  public NewNotificationViewModel get() {
    // Providers are called once per get(), in argument order, and each get() constructs a new
    // NewNotificationViewModel.
    return newInstance(repositoryProvider.get(), bizGatewayRepositoryProvider.get(), userSettingPreferenceProvider.get(), unreadCountManagerProvider.get());
  }

  public static NewNotificationViewModel_Factory create(
      Provider2<RocketRepository> repositoryProvider,
      Provider2<BizGatewayRepository> bizGatewayRepositoryProvider,
      Provider2<UserSettingPreference> userSettingPreferenceProvider,
      Provider2<UnreadCountManager> unreadCountManagerProvider) {
    return new NewNotificationViewModel_Factory(repositoryProvider, bizGatewayRepositoryProvider, userSettingPreferenceProvider, unreadCountManagerProvider);
  }

  /**
   * Skips the providers; the arguments go to the constructor unchanged.
   */
  public static NewNotificationViewModel newInstance(RocketRepository repository,
      BizGatewayRepository bizGatewayRepository, UserSettingPreference userSettingPreference,
      UnreadCountManager unreadCountManager) {
    return new NewNotificationViewModel(repository, bizGatewayRepository, userSettingPreference, unreadCountManager);
  }
}
