/*
 * Dagger factory for GetUserInfoUseCase. Each get call takes a UserRepository from the stored
 * provider and builds a new use case through newInstance.
 */
package com.kakao.rocket.account.domain;

import com.kakao.rocket.account.data.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetUserInfoUseCase_Factory implements Factory<GetUserInfoUseCase> {
  private final Provider<UserRepository> repositoryProvider;

  private GetUserInfoUseCase_Factory(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetUserInfoUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetUserInfoUseCase_Factory create(Provider<UserRepository> repositoryProvider) {
    return new GetUserInfoUseCase_Factory(repositoryProvider);
  }

  /**
   * newInstance can also be called directly to build the use case with a repository supplied by
   * hand, bypassing any provider.
   */
  public static GetUserInfoUseCase newInstance(UserRepository repository) {
    return new GetUserInfoUseCase(repository);
  }
}
