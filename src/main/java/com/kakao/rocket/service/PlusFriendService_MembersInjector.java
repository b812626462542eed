/*
 * Fills the api field of an existing PlusFriendService with a RocketApi from the provider.
 * injectMembers does this for any instance passed in, and the static injectApi is also called by
 * PlusFriendService_Factory.
 */
package com.kakao.rocket.service;

import com.kakao.rocket.api.RocketApi;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class PlusFriendService_MembersInjector implements MembersInjector<PlusFriendService> {
  private final Provider<RocketApi> apiProvider;

  private PlusFriendService_MembersInjector(Provider<RocketApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<PlusFriendService> create(Provider<RocketApi> apiProvider) {
    return new PlusFriendService_MembersInjector(apiProvider);}

  @Override
  public void injectMembers(PlusFriendService instance) {
    injectApi(instance, apiProvider.get());
  }

  public static void injectApi(PlusFriendService instance, RocketApi api) {
    // Assigns the field directly, so api must stay accessible from this package.
    instance.api = api;
  }
}
