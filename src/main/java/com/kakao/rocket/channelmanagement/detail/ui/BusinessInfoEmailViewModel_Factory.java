/*
 * Assisted factory for BusinessInfoEmailViewModel. The repository comes from a provider fixed at
 * creation, while the Profile is passed to get() on each call, so every call builds a new view
 * model for that profile.
 */
package com.kakao.rocket.channelmanagement.detail.ui;

import com.kakao.rocket.channelmanagement.data.ChannelManagementRepository;
import com.kakao.rocket.model.Profile;

import dagger.internal.Provider;

public final class BusinessInfoEmailViewModel_Factory {
  private final Provider<ChannelManagementRepository> repositoryProvider;

  private BusinessInfoEmailViewModel_Factory(
      Provider<ChannelManagementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public BusinessInfoEmailViewModel get(Profile profile) {
    // The provider is resolved on every call; whether the repository is shared depends on its
    // binding.
    return newInstance(repositoryProvider.get(), profile);
  }

  public static BusinessInfoEmailViewModel_Factory create(
      Provider<ChannelManagementRepository> repositoryProvider) {
    return new BusinessInfoEmailViewModel_Factory(repositoryProvider);
  }

  public static BusinessInfoEmailViewModel newInstance(ChannelManagementRepository repository,
      Profile profile) {
    return new BusinessInfoEmailViewModel(repository, profile);
  }
}
