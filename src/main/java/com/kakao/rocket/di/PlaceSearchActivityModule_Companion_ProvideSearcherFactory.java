/*
 * Supplies a Searcher for Place results without holding any module instance. Each get() resolves a
 * RocketApi and a listener from their providers, then calls provideSearcher on
 * PlaceSearchActivityModule.Companion. The outcome is checked for null before it is returned. No
 * value is cached, so every get() builds through the companion again.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.model.Place;
import com.kakao.rocket.search.Searcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaceSearchActivityModule_Companion_ProvideSearcherFactory implements Factory<Searcher> {
  /**
   * Unlike the module-based factories, this class stores only providers, since the companion
   * method needs no module object.
   */
  private final Provider<RocketApi> apiProvider;

  private final Provider<Searcher.Listener<Place>> listenerProvider;

  public PlaceSearchActivityModule_Companion_ProvideSearcherFactory(
      Provider<RocketApi> apiProvider, Provider<Searcher.Listener<Place>> listenerProvider) {
    this.apiProvider = apiProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public Searcher get() {
    // The api is fetched before the listener, and both are looked up anew on every call.
    return provideSearcher(apiProvider.get(), listenerProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same two providers.
   */
  public static PlaceSearchActivityModule_Companion_ProvideSearcherFactory create(
      Provider<RocketApi> apiProvider, Provider<Searcher.Listener<Place>> listenerProvider) {
    return new PlaceSearchActivityModule_Companion_ProvideSearcherFactory(apiProvider, listenerProvider);
  }

  /**
   * Static entry point that needs no factory instance; the Searcher passes through
   * Preconditions.checkNotNullFromProvides before return.
   */
  public static Searcher provideSearcher(RocketApi api, Searcher.Listener<Place> listener) {
    return Preconditions.checkNotNullFromProvides(PlaceSearchActivityModule.Companion.provideSearcher(api, listener));
  }
}
