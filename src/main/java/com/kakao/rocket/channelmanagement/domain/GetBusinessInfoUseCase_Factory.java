package com.kakao.rocket.channelmanagement.domain;

import com.kakao.rocket.channelmanagement.data.ChannelManagementRepository;

import gg.b_2;
import gg.f_2;

/**
 * Builds GetBusinessInfoUseCase from a repository source. The constructor is private, so instances
 * come only from create.
 */
public final class GetBusinessInfoUseCase_Factory implements b_2<GetBusinessInfoUseCase> {
  private final f_2<ChannelManagementRepository> repositoryProvider;

  private GetBusinessInfoUseCase_Factory(f_2<ChannelManagementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetBusinessInfoUseCase get() {
    // Each call resolves the repository again and returns a new use case; nothing is cached here.
    return newInstance(repositoryProvider.get());
  }

  public static GetBusinessInfoUseCase_Factory create(
      f_2<ChannelManagementRepository> repositoryProvider) {
    return new GetBusinessInfoUseCase_Factory(repositoryProvider);
  }

  public static GetBusinessInfoUseCase newInstance(ChannelManagementRepository repository) {
    return new GetBusinessInfoUseCase(repository);
  }
}
