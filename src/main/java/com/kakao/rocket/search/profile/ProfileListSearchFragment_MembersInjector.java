/*
 * Puts the three dependencies of ProfileListSearchFragment into its fields for Dagger: RocketApi,
 * PlusfriendsService and Searcher. Each provider is stored at construction. injectMembers then
 * pulls a value from each in turn and assigns it through the matching static method, and those
 * methods can also be called alone.
 */
package com.kakao.rocket.search.profile;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.search.Searcher;
import com.kakao.rocket.service.PlusfriendsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileListSearchFragment_MembersInjector implements MembersInjector<ProfileListSearchFragment> {
  private final Provider<RocketApi> rocketApiProvider;
  private final Provider<PlusfriendsService> plusfriendsServiceProvider;
  private final Provider<Searcher> searcherProvider;

  public ProfileListSearchFragment_MembersInjector(
      Provider<RocketApi> rocketApiProvider,
      Provider<PlusfriendsService> plusfriendsServiceProvider,
      Provider<Searcher> searcherProvider) {
    this.rocketApiProvider = rocketApiProvider;
    this.plusfriendsServiceProvider = plusfriendsServiceProvider;
    this.searcherProvider = searcherProvider;
  }

  public static MembersInjector<ProfileListSearchFragment> create(
      Provider<RocketApi> rocketApiProvider,
      Provider<PlusfriendsService> plusfriendsServiceProvider,
      Provider<Searcher> searcherProvider) {
    return new ProfileListSearchFragment_MembersInjector(rocketApiProvider, plusfriendsServiceProvider, searcherProvider);
  }

  /**
   * Writes the field directly, so the fragment field must not be private.
   */
  public static void injectPlusfriendsService(ProfileListSearchFragment instance, PlusfriendsService plusfriendsService) {
    instance.plusfriendsService = plusfriendsService;
  }

  public static void injectRocketApi(ProfileListSearchFragment instance, RocketApi rocketApi) {
    instance.rocketApi = rocketApi;
  }

  public static void injectSearcher(ProfileListSearchFragment instance, Searcher searcher) {
    instance.searcher = searcher;
  }

  @Override
  public void injectMembers(ProfileListSearchFragment module) {
    // The fields are filled in this fixed order: RocketApi, then PlusfriendsService, then
    // Searcher. A provider that throws leaves the later fields unset.
    injectRocketApi(module, rocketApiProvider.get());
    injectPlusfriendsService(module, plusfriendsServiceProvider.get());
    injectSearcher(module, searcherProvider.get());
  }
}
