/*
 * Supplies GetBusinessInfoUseCase instances to Dagger. create wraps a repository provider, and
 * each get call pulls a repository from it and passes it to newInstance, so every call builds a
 * new use case.
 */
package com.kakao.rocket.channelmanagement.domain;

import com.kakao.rocket.channelmanagement.data.ChannelManagementRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetBusinessInfoUseCase_Factory implements Factory<GetBusinessInfoUseCase> {
  private final Provider<ChannelManagementRepository> repositoryProvider;

  private GetBusinessInfoUseCase_Factory(Provider<ChannelManagementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetBusinessInfoUseCase get() {
    // The repository is resolved again on each call; whether callers share one depends on how the
    // provider was bound.
    return newInstance(repositoryProvider.get());
  }

  public static GetBusinessInfoUseCase_Factory create(
      Provider<ChannelManagementRepository> repositoryProvider) {
    return new GetBusinessInfoUseCase_Factory(repositoryProvider);
  }

  public static GetBusinessInfoUseCase newInstance(ChannelManagementRepository repository) {
    return new GetBusinessInfoUseCase(repository);
  }
}
