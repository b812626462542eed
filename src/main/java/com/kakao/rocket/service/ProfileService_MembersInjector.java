/*
 * Assigns ProfileService's plusfriendsService field from a provider. ProfileService_Factory reuses
 * the static injectPlusfriendsService, while injectMembers fills an existing instance using the
 * stored provider.
 */
package com.kakao.rocket.service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileService_MembersInjector implements MembersInjector<ProfileService> {
  private final Provider<PlusfriendsService> plusfriendsServiceProvider;

  public ProfileService_MembersInjector(Provider<PlusfriendsService> plusfriendsServiceProvider) {
    this.plusfriendsServiceProvider = plusfriendsServiceProvider;
  }

  public static MembersInjector<ProfileService> create(
      Provider<PlusfriendsService> plusfriendsServiceProvider) {
    return new ProfileService_MembersInjector(plusfriendsServiceProvider);
  }

  public static void injectPlusfriendsService(ProfileService instance,
      PlusfriendsService plusfriendsService) {
    instance.plusfriendsService = plusfriendsService;
  }

  @Override
  public void injectMembers(ProfileService instance) {
    // Makes one provider get() per call. Calling it again on the same instance overwrites the
    // field with whatever the provider returns at that moment.
    injectPlusfriendsService(instance, plusfriendsServiceProvider.get());
  }
}
