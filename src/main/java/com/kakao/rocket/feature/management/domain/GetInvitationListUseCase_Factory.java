package com.kakao.rocket.feature.management.domain;

import com.kakao.rocket.feature.management.data.ManagementRepository;

import inject.Factory2;
import inject.Provider2;

/**
 * Each get() builds a fresh GetInvitationListUseCase; whether the repository is shared depends on
 * the provider's scope.
 */
public final class GetInvitationListUseCase_Factory implements Factory2<GetInvitationListUseCase> {
  private final Provider2<ManagementRepository> repositoryProvider;

  private GetInvitationListUseCase_Factory(Provider2<ManagementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetInvitationListUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetInvitationListUseCase_Factory create(
      Provider2<ManagementRepository> repositoryProvider) {
    return new GetInvitationListUseCase_Factory(repositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository.
   */
  public static GetInvitationListUseCase newInstance(ManagementRepository repository) {
    return new GetInvitationListUseCase(repository);
  }
}
