package com.kakao.rocket.channelmanagement.domain;

import com.kakao.rocket.channelmanagement.data.ChannelManagementRepository;

import gg.b_2;
import gg.f_2;

/**
 * Builds ValidateDeletingUseCase from a ChannelManagementRepository source held for the factory's
 * lifetime.
 */
public final class ValidateDeletingUseCase_Factory implements b_2<ValidateDeletingUseCase> {
  private final f_2<ChannelManagementRepository> repositoryProvider;

  private ValidateDeletingUseCase_Factory(f_2<ChannelManagementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ValidateDeletingUseCase get() {
    // Each call resolves the repository again and returns a new use case.
    return newInstance(repositoryProvider.get());
  }

  public static ValidateDeletingUseCase_Factory create(
      f_2<ChannelManagementRepository> repositoryProvider) {
    return new ValidateDeletingUseCase_Factory(repositoryProvider);
  }

  public static ValidateDeletingUseCase newInstance(ChannelManagementRepository repository) {
    return new ValidateDeletingUseCase(repository);
  }
}
