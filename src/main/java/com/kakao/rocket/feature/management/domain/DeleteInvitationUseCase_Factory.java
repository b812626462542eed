package com.kakao.rocket.feature.management.domain;

import com.kakao.rocket.feature.management.data.ManagementRepository;

import inject.Factory2;
import inject.Provider2;

/**
 * Each get() builds a fresh DeleteInvitationUseCase; whether the repository is shared depends on
 * the provider's scope.
 */
public final class DeleteInvitationUseCase_Factory implements Factory2<DeleteInvitationUseCase> {
  private final Provider2<ManagementRepository> repositoryProvider;

  private DeleteInvitationUseCase_Factory(Provider2<ManagementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteInvitationUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static DeleteInvitationUseCase_Factory create(
      Provider2<ManagementRepository> repositoryProvider) {
    return new DeleteInvitationUseCase_Factory(repositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository.
   */
  public static DeleteInvitationUseCase newInstance(ManagementRepository repository) {
    return new DeleteInvitationUseCase(repository);
  }
}
