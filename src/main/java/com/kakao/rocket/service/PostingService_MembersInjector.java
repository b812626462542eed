/*
 * Fills PostingService's two injected fields, rocketApi and videofarmService, from Dagger
 * providers. create builds the injector, and injectMembers takes one value from each provider and
 * assigns it through the static setters, which write the package-private fields directly.
 */
package com.kakao.rocket.service;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.api.VideofarmService;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class PostingService_MembersInjector implements MembersInjector<PostingService> {
  private final Provider<RocketApi> rocketApiProvider;

  private final Provider<VideofarmService> videofarmServiceProvider;

  private PostingService_MembersInjector(Provider<RocketApi> rocketApiProvider,
      Provider<VideofarmService> videofarmServiceProvider) {
    this.rocketApiProvider = rocketApiProvider;
    this.videofarmServiceProvider = videofarmServiceProvider;
  }

  public static MembersInjector<PostingService> create(Provider<RocketApi> rocketApiProvider,
      Provider<VideofarmService> videofarmServiceProvider) {
    return new PostingService_MembersInjector(rocketApiProvider, videofarmServiceProvider);
  }

  @Override
  public void injectMembers(PostingService instance) {
    // Each injection asks the providers again, so whether services share instances depends on the
    // providers' scoping.
    injectRocketApi(instance, rocketApiProvider.get());
    injectVideofarmService(instance, videofarmServiceProvider.get());
  }

  public static void injectRocketApi(PostingService instance, RocketApi rocketApi) {
    instance.rocketApi = rocketApi;
  }

  public static void injectVideofarmService(PostingService instance,
      VideofarmService videofarmService) {
    instance.videofarmService = videofarmService;
  }
}
