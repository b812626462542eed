/*
 * Builds UpdateProfileImageUseCase for Dagger from a ChannelManagementRepository provider. create
 * captures the provider once, and every get call turns one fetched repository into a fresh use
 * case through newInstance.
 */
package com.kakao.rocket.channelmanagement.domain;

import com.kakao.rocket.channelmanagement.data.ChannelManagementRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UpdateProfileImageUseCase_Factory implements Factory<UpdateProfileImageUseCase> {
  private final Provider<ChannelManagementRepository> repositoryProvider;

  /**
   * Private, so instances come only through create.
   */
  private UpdateProfileImageUseCase_Factory(
      Provider<ChannelManagementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateProfileImageUseCase get() {
    // The provider is read at call time rather than at construction, so no repository is needed
    // until an instance is asked for.
    return newInstance(repositoryProvider.get());
  }

  public static UpdateProfileImageUseCase_Factory create(
      Provider<ChannelManagementRepository> repositoryProvider) {
    return new UpdateProfileImageUseCase_Factory(repositoryProvider);
  }

  public static UpdateProfileImageUseCase newInstance(ChannelManagementRepository repository) {
    return new UpdateProfileImageUseCase(repository);
  }
}
