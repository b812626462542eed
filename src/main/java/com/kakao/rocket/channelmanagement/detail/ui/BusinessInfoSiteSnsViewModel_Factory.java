/*
 * Builds BusinessInfoSiteSnsViewModel instances from an injected repository provider plus a
 * caller-supplied Profile. create stores the provider, and get pulls a repository from it each
 * time.
 */
package com.kakao.rocket.channelmanagement.detail.ui;

import com.kakao.rocket.channelmanagement.data.ChannelManagementRepository;
import com.kakao.rocket.model.Profile;

import dagger.internal.Provider;

public final class BusinessInfoSiteSnsViewModel_Factory {
  private final Provider<ChannelManagementRepository> repositoryProvider;

  private BusinessInfoSiteSnsViewModel_Factory(
      Provider<ChannelManagementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static BusinessInfoSiteSnsViewModel_Factory create(
      Provider<ChannelManagementRepository> repositoryProvider) {
    return new BusinessInfoSiteSnsViewModel_Factory(repositoryProvider);
  }

  public static BusinessInfoSiteSnsViewModel newInstance(ChannelManagementRepository repository,
      Profile profile) {
    // The constructor takes the repository first, then the profile.
    return new BusinessInfoSiteSnsViewModel(repository, profile);
  }

  public BusinessInfoSiteSnsViewModel get(Profile profile) {
    // The repository is resolved on every call, so the provider's scope decides whether instances
    // share one.
    return newInstance(repositoryProvider.get(), profile);
  }
}
