package com.kakao.rocket.channelmanagement.detail.ui;

import com.kakao.rocket.channelmanagement.data.ChannelManagementRepository;
import com.kakao.rocket.model.Profile;

import di.Provider2;

/**
 * Not a Factory2. The Profile is supplied by the caller at creation time, while the repository is
 * taken from its provider on every get().
 */
public final class BusinessInfoAddressViewModel_Factory {
  private final Provider2<ChannelManagementRepository> repositoryProvider;

  private BusinessInfoAddressViewModel_Factory(
      Provider2<ChannelManagementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public BusinessInfoAddressViewModel get(Profile profile) {
    return newInstance(repositoryProvider.get(), profile);
  }

  public static BusinessInfoAddressViewModel_Factory create(
      Provider2<ChannelManagementRepository> repositoryProvider) {
    return new BusinessInfoAddressViewModel_Factory(repositoryProvider);
  }

  /**
   * The argument order matches the view model constructor: repository, then profile.
   */
  public static BusinessInfoAddressViewModel newInstance(ChannelManagementRepository repository,
      Profile profile) {
    return new BusinessInfoAddressViewModel(repository, profile);
  }
}
