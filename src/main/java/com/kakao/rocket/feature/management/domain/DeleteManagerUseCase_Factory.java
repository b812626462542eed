package com.kakao.rocket.feature.management.domain;

import com.kakao.rocket.feature.management.data.ManagementRepository;

import inject.Factory2;
import inject.Provider2;

/**
 * Each get() builds a fresh DeleteManagerUseCase; whether the repository is shared depends on the
 * provider's scope.
 */
public final class DeleteManagerUseCase_Factory implements Factory2<DeleteManagerUseCase> {
  private final Provider2<ManagementRepository> repositoryProvider;

  private DeleteManagerUseCase_Factory(Provider2<ManagementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteManagerUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static DeleteManagerUseCase_Factory create(
      Provider2<ManagementRepository> repositoryProvider) {
    return new DeleteManagerUseCase_Factory(repositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository.
   */
  public static DeleteManagerUseCase newInstance(ManagementRepository repository) {
    return new DeleteManagerUseCase(repository);
  }
}
