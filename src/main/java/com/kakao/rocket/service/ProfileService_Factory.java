/*
 * Builds ProfileService objects. get() creates one with the no-argument constructor, then fills
 * its plusfriendsService field through ProfileService_MembersInjector's static setter.
 */
package com.kakao.rocket.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileService_Factory implements Factory<ProfileService> {
  private final Provider<PlusfriendsService> plusfriendsServiceProvider;

  public ProfileService_Factory(Provider<PlusfriendsService> plusfriendsServiceProvider) {
    this.plusfriendsServiceProvider = plusfriendsServiceProvider;
  }

  @Override
  public ProfileService get() {
    // Field injection happens after construction, so ProfileService's constructor runs before
    // plusfriendsService is set and must not rely on it.
    ProfileService instance = newInstance();
    ProfileService_MembersInjector.injectPlusfriendsService(instance, plusfriendsServiceProvider.get());
    return instance;
  }

  public static ProfileService_Factory create(
      Provider<PlusfriendsService> plusfriendsServiceProvider) {
    return new ProfileService_Factory(plusfriendsServiceProvider);
  }

  public static ProfileService newInstance() {
    return new ProfileService();
  }
}
