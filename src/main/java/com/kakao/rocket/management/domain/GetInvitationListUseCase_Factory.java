/*
 * Supplies GetInvitationListUseCase objects: the factory keeps one ManagementRepository provider,
 * and get resolves it and then delegates construction to the static newInstance, so both paths
 * build the use case the same way.
 */
package com.kakao.rocket.management.domain;

import com.kakao.rocket.management.data.ManagementRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetInvitationListUseCase_Factory implements Factory<GetInvitationListUseCase> {
  private final Provider<ManagementRepository> repositoryProvider;

  public GetInvitationListUseCase_Factory(Provider<ManagementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetInvitationListUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetInvitationListUseCase_Factory create(
      Provider<ManagementRepository> repositoryProvider) {
    // Same as calling the public constructor; the provider is stored as given and not resolved
    // until get runs.
    return new GetInvitationListUseCase_Factory(repositoryProvider);
  }

  public static GetInvitationListUseCase newInstance(ManagementRepository repository) {
    return new GetInvitationListUseCase(repository);
  }
}
