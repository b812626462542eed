/*
 * Supplies a ProfileListSearchFragment with three dependencies: a RocketApi, a PlusFriendService
 * and a Searcher. Each comes from its own provider and is written directly into the matching
 * field. create and the constructor only store the providers. injectMembers resolves all three and
 * passes each to its own static setter, and callers may also use those setters individually.
 */
package com.kakao.rocket.search.old.profile;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.search.old.Searcher;
import com.kakao.rocket.service.PlusFriendService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileListSearchFragment_MembersInjector implements MembersInjector<ProfileListSearchFragment> {
  private final Provider<RocketApi> rocketApiProvider;

  private final Provider<PlusFriendService> plusfriendServiceProvider;

  private final Provider<Searcher> searcherProvider;

  /**
   * The providers are taken in the order api, service, searcher. Their types differ, so passing
   * them in the wrong order fails to compile instead of mixing them up.
   */
  public ProfileListSearchFragment_MembersInjector(Provider<RocketApi> rocketApiProvider,
      Provider<PlusFriendService> plusfriendServiceProvider, Provider<Searcher> searcherProvider) {
    this.rocketApiProvider = rocketApiProvider;
    this.plusfriendServiceProvider = plusfriendServiceProvider;
    this.searcherProvider = searcherProvider;
  }

  public static MembersInjector<ProfileListSearchFragment> create(
      Provider<RocketApi> rocketApiProvider,
      Provider<PlusFriendService> plusfriendServiceProvider, Provider<Searcher> searcherProvider) {
    return new ProfileListSearchFragment_MembersInjector(rocketApiProvider,
        plusfriendServiceProvider, searcherProvider);
  }

  @Override
  public void injectMembers(ProfileListSearchFragment instance) {
    // The fields are assigned in a fixed order: api, then service, then searcher. If one
    // provider's get throws, the fields assigned before it keep their new values and the fields
    // after it are left as they were.
    injectRocketApi(instance, rocketApiProvider.get());
    injectPlusfriendService(instance, plusfriendServiceProvider.get());
    injectSearcher(instance, searcherProvider.get());
  }

  public static void injectRocketApi(ProfileListSearchFragment instance, RocketApi rocketApi) {
    instance.rocketApi = rocketApi;
  }

  public static void injectPlusfriendService(ProfileListSearchFragment instance,
      PlusFriendService plusfriendService) {
    instance.plusfriendService = plusfriendService;
  }

  public static void injectSearcher(ProfileListSearchFragment instance, Searcher searcher) {
    instance.searcher = searcher;
  }
}
