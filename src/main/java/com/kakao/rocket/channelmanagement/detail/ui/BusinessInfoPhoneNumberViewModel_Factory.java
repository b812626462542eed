/*
 * Builds BusinessInfoPhoneNumberViewModel instances from an injected repository provider plus a
 * caller-supplied Profile. create stores the provider, and get pulls a repository from it on each
 * call.
 */
package com.kakao.rocket.channelmanagement.detail.ui;

import com.kakao.rocket.channelmanagement.data.ChannelManagementRepository;
import com.kakao.rocket.model.Profile;

import dagger.internal.Provider;

public final class BusinessInfoPhoneNumberViewModel_Factory {
  private final Provider<ChannelManagementRepository> repositoryProvider;

  private BusinessInfoPhoneNumberViewModel_Factory(
      Provider<ChannelManagementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static BusinessInfoPhoneNumberViewModel_Factory create(
      Provider<ChannelManagementRepository> repositoryProvider) {
    return new BusinessInfoPhoneNumberViewModel_Factory(repositoryProvider);
  }

  public static BusinessInfoPhoneNumberViewModel newInstance(ChannelManagementRepository repository,
      Profile profile) {
    // Arguments go to the constructor in the same order: repository first, then profile.
    return new BusinessInfoPhoneNumberViewModel(repository, profile);
  }

  public BusinessInfoPhoneNumberViewModel get(Profile profile) {
    // The repository is fetched on every call, so the provider's scope decides whether view models
    // share one repository.
    return newInstance(repositoryProvider.get(), profile);
  }
}
