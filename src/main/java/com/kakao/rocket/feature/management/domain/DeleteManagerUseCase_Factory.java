/*
 * Builds DeleteManagerUseCase objects for Dagger from a ManagementRepository provider. create()
 * only keeps the provider. Each get() takes a repository from it and passes it to newInstance(),
 * which calls the constructor directly and is usable without Dagger.
 */
package com.kakao.rocket.feature.management.domain;

import com.kakao.rocket.feature.management.data.ManagementRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeleteManagerUseCase_Factory implements Factory<DeleteManagerUseCase> {
  private final Provider<ManagementRepository> repositoryProvider;

  private DeleteManagerUseCase_Factory(Provider<ManagementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteManagerUseCase get() {
    // Each call builds a separate use case, and the repository provider is asked again every time.
    return newInstance(repositoryProvider.get());
  }

  public static DeleteManagerUseCase_Factory create(
      Provider<ManagementRepository> repositoryProvider) {
    return new DeleteManagerUseCase_Factory(repositoryProvider);
  }

  public static DeleteManagerUseCase newInstance(ManagementRepository repository) {
    return new DeleteManagerUseCase(repository);
  }
}
