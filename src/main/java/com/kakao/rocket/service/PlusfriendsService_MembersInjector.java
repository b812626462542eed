package com.kakao.rocket.service;

import com.kakao.rocket.api.RocketApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the RocketApi field of PlusfriendsService from a stored provider.
 * PlusfriendsService_Factory uses injectApi right after construction, and injectMembers does the
 * same for an instance built elsewhere.
 */
public final class PlusfriendsService_MembersInjector implements MembersInjector<PlusfriendsService> {
  private final Provider<RocketApi> apiProvider;

  public PlusfriendsService_MembersInjector(Provider<RocketApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<PlusfriendsService> create(Provider<RocketApi> apiProvider) {
    return new PlusfriendsService_MembersInjector(apiProvider);
  }

  public static void injectApi(PlusfriendsService instance, RocketApi api) {
    instance.api = api;
  }

  @Override
  public void injectMembers(PlusfriendsService module) {
    injectApi(module, apiProvider.get());
  }
}
