/*
 * Builds IntroViewModel objects through the constructor alone. get asks the unread count provider
 * and the repository provider once each and passes both values to newInstance. No field injection
 * follows.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.count.UnreadCountManager;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IntroViewModel_Factory implements Factory<IntroViewModel> {
  private final Provider<UnreadCountManager> unreadCountManagerProvider;

  private final Provider<RocketRepository> repositoryProvider;

  @Override
  public IntroViewModel get() {
    // Each call builds a new view model. Whether the two dependencies are shared between calls
    // depends on the providers given to create.
    return newInstance(unreadCountManagerProvider.get(), repositoryProvider.get());
  }

  private IntroViewModel_Factory(Provider<UnreadCountManager> unreadCountManagerProvider,
      Provider<RocketRepository> repositoryProvider) {
    this.unreadCountManagerProvider = unreadCountManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static IntroViewModel_Factory create(Provider<UnreadCountManager> unreadCountManagerProvider,
      Provider<RocketRepository> repositoryProvider) {
    return new IntroViewModel_Factory(unreadCountManagerProvider, repositoryProvider);
  }

  /**
   * Argument order mirrors the constructor: unread count manager first, repository second. This
   * method lets callers that already hold both values build the view model without providers.
   */
  public static IntroViewModel newInstance(UnreadCountManager unreadCountManager,
      RocketRepository repository) {
    return new IntroViewModel(unreadCountManager, repository);
  }
}
