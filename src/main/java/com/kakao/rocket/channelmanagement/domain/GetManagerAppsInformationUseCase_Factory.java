package com.kakao.rocket.channelmanagement.domain;

import com.kakao.rocket.channelmanagement.data.ChannelManagementRepository;

import hf.b_2;
import hf.f_2;

/**
 * Builds a new GetManagerAppsInformationUseCase on every get() call. The repository comes from the
 * provider at that moment.
 */
public final class GetManagerAppsInformationUseCase_Factory implements b_2<GetManagerAppsInformationUseCase> {
  private final f_2<ChannelManagementRepository> repositoryProvider;

  private GetManagerAppsInformationUseCase_Factory(
      f_2<ChannelManagementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetManagerAppsInformationUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetManagerAppsInformationUseCase_Factory create(
      f_2<ChannelManagementRepository> repositoryProvider) {
    return new GetManagerAppsInformationUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case straight from a repository the caller already holds, without any provider.
   */
  public static GetManagerAppsInformationUseCase newInstance(
      ChannelManagementRepository repository) {
    return new GetManagerAppsInformationUseCase(repository);
  }
}
