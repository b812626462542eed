/*
 * Adapts GetManagerAppsInformationUseCase construction to Dagger's Factory interface; the
 * repository is fetched from its provider on every get() call, not when create() builds the
 * factory.
 */
package com.kakao.rocket.channelmanagement.domain;

import com.kakao.rocket.channelmanagement.data.ChannelManagementRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetManagerAppsInformationUseCase_Factory implements Factory<GetManagerAppsInformationUseCase> {
  private final Provider<ChannelManagementRepository> repositoryProvider;

  private GetManagerAppsInformationUseCase_Factory(
      Provider<ChannelManagementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetManagerAppsInformationUseCase get() {
    // Both steps run on each call, and a new use case is built each time, so two get() calls yield
    // two distinct objects.
    return newInstance(repositoryProvider.get());
  }

  public static GetManagerAppsInformationUseCase_Factory create(
      Provider<ChannelManagementRepository> repositoryProvider) {
    return new GetManagerAppsInformationUseCase_Factory(repositoryProvider);
  }

  public static GetManagerAppsInformationUseCase newInstance(
      ChannelManagementRepository repository) {
    return new GetManagerAppsInformationUseCase(repository);
  }
}
