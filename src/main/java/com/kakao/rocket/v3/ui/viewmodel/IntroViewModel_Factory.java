package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.count.UnreadCountManager;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import hf.b_2;
import hf.f_2;

/**
 * Builds IntroViewModel entirely through its constructor; no members are injected after
 * construction.
 */
public final class IntroViewModel_Factory implements b_2<IntroViewModel> {
  private final f_2<UnreadCountManager> unreadCountManagerProvider;

  private final f_2<RocketRepository> repositoryProvider;

  @Override
  public IntroViewModel get() {
    // Both values are fetched on every get call, the unread count manager first, in the
    // constructor's argument order.
    return newInstance(unreadCountManagerProvider.get(), repositoryProvider.get());
  }

  private IntroViewModel_Factory(f_2<UnreadCountManager> unreadCountManagerProvider,
      f_2<RocketRepository> repositoryProvider) {
    this.unreadCountManagerProvider = unreadCountManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static IntroViewModel_Factory create(f_2<UnreadCountManager> unreadCountManagerProvider,
      f_2<RocketRepository> repositoryProvider) {
    return new IntroViewModel_Factory(unreadCountManagerProvider, repositoryProvider);
  }

  public static IntroViewModel newInstance(UnreadCountManager unreadCountManager,
      RocketRepository repository) {
    return new IntroViewModel(unreadCountManager, repository);
  }
}
