/*
 * Builds a Searcher for Place results by calling the static provideSearcher on
 * PlaceSearchActivityModule directly, with no module instance. On each get() it fetches a
 * RocketApi and a listener from its providers and checks the result for null. It caches nothing,
 * so repeated calls rebuild the Searcher.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.model.Place;
import com.kakao.rocket.search.Searcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaceSearchActivityModule_ProvideSearcherFactory implements Factory<Searcher> {
  /**
   * Only providers are kept, because the target method is static on the module class.
   */
  private final Provider<RocketApi> apiProvider;

  private final Provider<Searcher.Listener<Place>> listenerProvider;

  public PlaceSearchActivityModule_ProvideSearcherFactory(Provider<RocketApi> apiProvider,
      Provider<Searcher.Listener<Place>> listenerProvider) {
    this.apiProvider = apiProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public Searcher get() {
    // Both dependencies are resolved at call time, api first, so each call may receive fresh
    // instances from the providers.
    return provideSearcher(apiProvider.get(), listenerProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same two providers.
   */
  public static PlaceSearchActivityModule_ProvideSearcherFactory create(
      Provider<RocketApi> apiProvider, Provider<Searcher.Listener<Place>> listenerProvider) {
    return new PlaceSearchActivityModule_ProvideSearcherFactory(apiProvider, listenerProvider);
  }

  /**
   * Can be called without a factory instance; the Searcher is routed through
   * Preconditions.checkNotNullFromProvides before return.
   */
  public static Searcher provideSearcher(RocketApi api, Searcher.Listener<Place> listener) {
    return Preconditions.checkNotNullFromProvides(PlaceSearchActivityModule.provideSearcher(api, listener));
  }
}
