/*
 * Dagger factory for GetInvitationCountUseCase. create stores a UserRepository provider, and every
 * get call fetches a repository from it and hands it to newInstance.
 */
package com.kakao.rocket.account.domain;

import com.kakao.rocket.account.data.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetInvitationCountUseCase_Factory implements Factory<GetInvitationCountUseCase> {
  private final Provider<UserRepository> repositoryProvider;

  private GetInvitationCountUseCase_Factory(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetInvitationCountUseCase get() {
    // Whether each call receives the same repository depends on the provider given to create, not
    // on this factory.
    return newInstance(repositoryProvider.get());
  }

  public static GetInvitationCountUseCase_Factory create(
      Provider<UserRepository> repositoryProvider) {
    return new GetInvitationCountUseCase_Factory(repositoryProvider);
  }

  public static GetInvitationCountUseCase newInstance(UserRepository repository) {
    return new GetInvitationCountUseCase(repository);
  }
}
