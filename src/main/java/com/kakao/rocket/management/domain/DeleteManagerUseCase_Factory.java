/*
 * Supplies DeleteManagerUseCase objects by asking the held provider for a ManagementRepository on
 * each get call and passing it to the constructor through newInstance.
 */
package com.kakao.rocket.management.domain;

import com.kakao.rocket.management.data.ManagementRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteManagerUseCase_Factory implements Factory<DeleteManagerUseCase> {
  private final Provider<ManagementRepository> repositoryProvider;

  public DeleteManagerUseCase_Factory(Provider<ManagementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteManagerUseCase get() {
    // Each call builds a new use case; whether the repository is shared depends only on the
    // provider given to create.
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
