/*
 * Builds MessageHomeViewModel by constructor injection of a single RocketRepository. get() asks
 * the repository provider again on every call and passes the result to newInstance(), so each call
 * returns a new view model. No field injection follows construction.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessageHomeViewModel_Factory implements Factory<MessageHomeViewModel> {
  private final Provider<RocketRepository> repositoryProvider;

  private MessageHomeViewModel_Factory(Provider<RocketRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MessageHomeViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static MessageHomeViewModel_Factory create(
      Provider<RocketRepository> repositoryProvider) {
    return new MessageHomeViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds the view model from a repository the caller has already resolved.
   */
  public static MessageHomeViewModel newInstance(RocketRepository repository) {
    return new MessageHomeViewModel(repository);
  }
}
