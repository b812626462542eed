/*
 * Supplies DeleteInvitationUseCase objects: get asks the held provider for a ManagementRepository
 * and hands it to newInstance, which calls the use case's constructor. The static create and the
 * public constructor build the same factory, storing the provider without resolving it.
 */
package com.kakao.rocket.management.domain;

import com.kakao.rocket.management.data.ManagementRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteInvitationUseCase_Factory implements Factory<DeleteInvitationUseCase> {
  private final Provider<ManagementRepository> repositoryProvider;

  public DeleteInvitationUseCase_Factory(Provider<ManagementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteInvitationUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static DeleteInvitationUseCase_Factory create(
      Provider<ManagementRepository> repositoryProvider) {
    return new DeleteInvitationUseCase_Factory(repositoryProvider);
  }

  /**
   * Static and provider-free, so code that already holds a repository can build the use case
   * directly.
   */
  public static DeleteInvitationUseCase newInstance(ManagementRepository repository) {
    return new DeleteInvitationUseCase(repository);
  }
}
