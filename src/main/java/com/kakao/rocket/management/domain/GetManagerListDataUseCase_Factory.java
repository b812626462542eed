/*
 * Supplies GetManagerListDataUseCase objects from a stored ManagementRepository provider; get
 * resolves the provider when it is called, not when the factory is created, and builds the use
 * case through newInstance.
 */
package com.kakao.rocket.management.domain;

import com.kakao.rocket.management.data.ManagementRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetManagerListDataUseCase_Factory implements Factory<GetManagerListDataUseCase> {
  private final Provider<ManagementRepository> repositoryProvider;

  public GetManagerListDataUseCase_Factory(Provider<ManagementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetManagerListDataUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetManagerListDataUseCase_Factory create(
      Provider<ManagementRepository> repositoryProvider) {
    return new GetManagerListDataUseCase_Factory(repositoryProvider);
  }

  /**
   * Bypasses the provider, so a caller that already holds a repository can build the use case
   * directly.
   */
  public static GetManagerListDataUseCase newInstance(ManagementRepository repository) {
    return new GetManagerListDataUseCase(repository);
  }
}
