/*
 * Supplies a Searcher by delegating to MessageTargetGroupSearchFragmentModule.provideSearcher with
 * a RocketApi. The factory stores the module and an api Provider. On every get it pulls a
 * RocketApi from the provider and calls the static provideSearcher. Nothing is cached, so each get
 * calls the module method again, and a null result fails with a NullPointerException.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.search.old.Searcher;

import javax.inject.Provider;

public final class MessageTargetGroupSearchFragmentModule_ProvideSearcherFactory implements dagger.internal.Factory<Searcher> {
  private final MessageTargetGroupSearchFragmentModule module;

  private final Provider<RocketApi> apiProvider;

  public MessageTargetGroupSearchFragmentModule_ProvideSearcherFactory(
      MessageTargetGroupSearchFragmentModule module, Provider<RocketApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public Searcher get() {
    // The api is fetched here rather than in the constructor, so building the factory never builds
    // a RocketApi.
    return provideSearcher(module, apiProvider.get());
  }

  public static MessageTargetGroupSearchFragmentModule_ProvideSearcherFactory create(
      MessageTargetGroupSearchFragmentModule module, Provider<RocketApi> apiProvider) {
    return new MessageTargetGroupSearchFragmentModule_ProvideSearcherFactory(module, apiProvider);
  }

  /**
   * The static form lets callers pass a ready module and api without going through a Provider.
   */
  public static Searcher provideSearcher(MessageTargetGroupSearchFragmentModule module,
      RocketApi api) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSearcher(api));
  }
}
