/*
 * Supplies ValidateDeletingUseCase to Dagger. The factory keeps the repository provider passed to
 * create, and get fetches a repository and builds a new use case with it via newInstance.
 */
package com.kakao.rocket.channelmanagement.domain;

import com.kakao.rocket.channelmanagement.data.ChannelManagementRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ValidateDeletingUseCase_Factory implements Factory<ValidateDeletingUseCase> {
  private final Provider<ChannelManagementRepository> repositoryProvider;

  private ValidateDeletingUseCase_Factory(Provider<ChannelManagementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ValidateDeletingUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ValidateDeletingUseCase_Factory create(
      Provider<ChannelManagementRepository> repositoryProvider) {
    return new ValidateDeletingUseCase_Factory(repositoryProvider);
  }

  /**
   * Takes the repository directly, skipping the provider, and yields the same result that get
   * would for that repository.
   */
  public static ValidateDeletingUseCase newInstance(ChannelManagementRepository repository) {
    return new ValidateDeletingUseCase(repository);
  }
}
