/*
 * Builds GetManagerListDataUseCase objects for Dagger from a ManagementRepository provider.
 * create() only keeps the provider. Each get() draws a repository from it and passes it to
 * newInstance(), which calls the constructor and can also be used directly by code that already
 * has a repository.
 */
package com.kakao.rocket.feature.management.domain;

import com.kakao.rocket.feature.management.data.ManagementRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetManagerListDataUseCase_Factory implements Factory<GetManagerListDataUseCase> {
  private final Provider<ManagementRepository> repositoryProvider;

  private GetManagerListDataUseCase_Factory(Provider<ManagementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetManagerListDataUseCase get() {
    // Each call builds a separate use case, and the repository provider is asked again every time.
    return newInstance(repositoryProvider.get());
  }

  public static GetManagerListDataUseCase_Factory create(
      Provider<ManagementRepository> repositoryProvider) {
    return new GetManagerListDataUseCase_Factory(repositoryProvider);
  }

  public static GetManagerListDataUseCase newInstance(ManagementRepository repository) {
    return new GetManagerListDataUseCase(repository);
  }
}
