/*
 * Builds DeleteInvitationUseCase objects for Dagger from a ManagementRepository provider. create()
 * stores the provider, and each get() fetches a repository and passes it to newInstance(). That
 * method simply calls the constructor, so code already holding a repository can build the use case
 * without Dagger.
 */
package com.kakao.rocket.feature.management.domain;

import com.kakao.rocket.feature.management.data.ManagementRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeleteInvitationUseCase_Factory implements Factory<DeleteInvitationUseCase> {
  private final Provider<ManagementRepository> repositoryProvider;

  private DeleteInvitationUseCase_Factory(Provider<ManagementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteInvitationUseCase get() {
    // Each call builds a separate use case rather than reusing an earlier one.
    return newInstance(repositoryProvider.get());
  }

  public static DeleteInvitationUseCase_Factory create(
      Provider<ManagementRepository> repositoryProvider) {
    return new DeleteInvitationUseCase_Factory(repositoryProvider);
  }

  public static DeleteInvitationUseCase newInstance(ManagementRepository repository) {
    return new DeleteInvitationUseCase(repository);
  }
}
