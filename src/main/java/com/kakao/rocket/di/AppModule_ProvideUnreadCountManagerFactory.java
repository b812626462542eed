/*
 * Builds the UnreadCountManager binding from AppModule. On every get() it pulls a RocketApi and a
 * StompController from their providers and passes both to the module's provideUnreadCountManager.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.count.UnreadCountManager;
import com.kakao.rocket.stomp.StompController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUnreadCountManagerFactory implements Factory<UnreadCountManager> {
  private final AppModule module;

  /**
   * Providers rather than instances, so dependencies are resolved when get() runs, not when this
   * factory is built.
   */
  private final Provider<RocketApi> apiProvider;

  private final Provider<StompController> stompControllerProvider;

  public AppModule_ProvideUnreadCountManagerFactory(AppModule module,
      Provider<RocketApi> apiProvider, Provider<StompController> stompControllerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.stompControllerProvider = stompControllerProvider;
  }

  @Override
  public UnreadCountManager get() {
    // Arguments are evaluated left to right, so the API provider is asked before the STOMP
    // controller provider.
    return provideUnreadCountManager(module, apiProvider.get(), stompControllerProvider.get());
  }

  public static AppModule_ProvideUnreadCountManagerFactory create(AppModule module,
      Provider<RocketApi> apiProvider, Provider<StompController> stompControllerProvider) {
    return new AppModule_ProvideUnreadCountManagerFactory(module, apiProvider, stompControllerProvider);
  }

  public static UnreadCountManager provideUnreadCountManager(AppModule instance, RocketApi api,
      StompController stompController) {
    // A null manager from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideUnreadCountManager(api, stompController));
  }
}
