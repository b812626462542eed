/*
 * Supplies a Searcher from ProfileListSearchFragmentModule.provideSearcher, which is given a
 * RocketApi. The factory holds the module and an api Provider. Each get resolves the api and calls
 * the static provideSearcher, which fails with a NullPointerException if the module returns null.
 * Results are not cached.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.search.old.Searcher;

import javax.inject.Provider;

public final class ProfileListSearchFragmentModule_ProvideSearcherFactory implements dagger.internal.Factory<Searcher> {
  private final ProfileListSearchFragmentModule module;

  private final Provider<RocketApi> apiProvider;

  public ProfileListSearchFragmentModule_ProvideSearcherFactory(
      ProfileListSearchFragmentModule module, Provider<RocketApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public Searcher get() {
    // Resolving the api here means constructing the factory never creates a RocketApi.
    return provideSearcher(module, apiProvider.get());
  }

  public static ProfileListSearchFragmentModule_ProvideSearcherFactory create(
      ProfileListSearchFragmentModule module, Provider<RocketApi> apiProvider) {
    return new ProfileListSearchFragmentModule_ProvideSearcherFactory(module, apiProvider);
  }

  /**
   * The static form accepts a ready api for callers that do not go through a Provider.
   */
  public static Searcher provideSearcher(ProfileListSearchFragmentModule module, RocketApi api) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSearcher(api));
  }
}
