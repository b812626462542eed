package com.kakao.rocket.aimessage.viewmodel;

import com.kakao.rocket.aimessage.data.AiMessageRepository;

import inject.Factory2;
import inject.Provider2;

/**
 * Builds a new AiMessageViewModel on every get(); nothing is cached here.
 */
public final class AiMessageViewModel_Factory implements Factory2<AiMessageViewModel> {
  private final Provider2<AiMessageRepository> repositoryProvider;

  @Override
  public AiMessageViewModel get() {
    // The repository is pulled from its provider at call time, not when the factory is created.
    return newInstance(repositoryProvider.get());
  }

  private AiMessageViewModel_Factory(Provider2<AiMessageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static AiMessageViewModel_Factory create(
      Provider2<AiMessageRepository> repositoryProvider) {
    return new AiMessageViewModel_Factory(repositoryProvider);
  }

  public static AiMessageViewModel newInstance(AiMessageRepository repository) {
    return new AiMessageViewModel(repository);
  }
}
