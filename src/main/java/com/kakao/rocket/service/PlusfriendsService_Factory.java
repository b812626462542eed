package com.kakao.rocket.service;

import com.kakao.rocket.api.RocketApi;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds PlusfriendsService for Dagger in two steps. get() first calls the no-argument
 * constructor, then sets the api field through PlusfriendsService_MembersInjector. Each call
 * returns a new instance unless a scope around this factory caches it.
 */
public final class PlusfriendsService_Factory implements Factory<PlusfriendsService> {
  private final Provider<RocketApi> apiProvider;

  public PlusfriendsService_Factory(Provider<RocketApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static PlusfriendsService_Factory create(Provider<RocketApi> apiProvider) {
    return new PlusfriendsService_Factory(apiProvider);
  }

  public static PlusfriendsService newInstance() {
    return new PlusfriendsService();
  }

  @Override
  public PlusfriendsService get() {
    PlusfriendsService instance = newInstance();
    PlusfriendsService_MembersInjector.injectApi(instance, apiProvider.get());
    return instance;
  }
}
