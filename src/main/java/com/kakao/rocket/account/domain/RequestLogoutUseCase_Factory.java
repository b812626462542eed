/*
 * Dagger factory for RequestLogoutUseCase. create keeps the repository provider, and get builds a
 * new use case per call from whatever repository that provider returns.
 */
package com.kakao.rocket.account.domain;

import com.kakao.rocket.account.data.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RequestLogoutUseCase_Factory implements Factory<RequestLogoutUseCase> {
  private final Provider<UserRepository> repositoryProvider;

  private RequestLogoutUseCase_Factory(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RequestLogoutUseCase get() {
    // A new use case object is constructed on every call, so any sharing comes from the binding's
    // scope, not from here.
    return newInstance(repositoryProvider.get());
  }

  public static RequestLogoutUseCase_Factory create(Provider<UserRepository> repositoryProvider) {
    return new RequestLogoutUseCase_Factory(repositoryProvider);
  }

  public static RequestLogoutUseCase newInstance(UserRepository repository) {
    return new RequestLogoutUseCase(repository);
  }
}
