/*
 * Builds GetInvitationListUseCase objects for Dagger from a ManagementRepository provider.
 * create() stores the provider, and each get() fetches a repository and hands it to newInstance().
 * That method is the bare constructor call, so callers with a repository in hand can use it
 * directly.
 */
package com.kakao.rocket.feature.management.domain;

import com.kakao.rocket.feature.management.data.ManagementRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetInvitationListUseCase_Factory implements Factory<GetInvitationListUseCase> {
  private final Provider<ManagementRepository> repositoryProvider;

  private GetInvitationListUseCase_Factory(Provider<ManagementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetInvitationListUseCase get() {
    // Each call builds a separate use case rather than reusing an earlier one.
    return newInstance(repositoryProvider.get());
  }

  public static GetInvitationListUseCase_Factory create(
      Provider<ManagementRepository> repositoryProvider) {
    return new GetInvitationListUseCase_Factory(repositoryProvider);
  }

  public static GetInvitationListUseCase newInstance(ManagementRepository repository) {
    return new GetInvitationListUseCase(repository);
  }
}
