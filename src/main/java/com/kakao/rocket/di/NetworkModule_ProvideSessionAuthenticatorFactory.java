/*
 * Supplies a SessionAuthenticator through NetworkModule.provideSessionAuthenticator, which
 * receives a LoginManager. The factory keeps the module and a LoginManager Provider. On every get
 * it resolves a LoginManager and delegates to the static method, which calls the module and turns
 * a null return into a NullPointerException. No result is cached here.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.auth.LoginManager;
import com.kakao.rocket.auth.SessionAuthenticator;

import javax.inject.Provider;

public final class NetworkModule_ProvideSessionAuthenticatorFactory implements dagger.internal.Factory<SessionAuthenticator> {
  private final NetworkModule module;

  private final Provider<LoginManager> loginManagerProvider;

  public NetworkModule_ProvideSessionAuthenticatorFactory(NetworkModule module,
      Provider<LoginManager> loginManagerProvider) {
    this.module = module;
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public SessionAuthenticator get() {
    // The LoginManager is resolved per call, so the authenticator receives whatever instance the
    // provider returns at that moment.
    return provideSessionAuthenticator(module, loginManagerProvider.get());
  }

  public static NetworkModule_ProvideSessionAuthenticatorFactory create(NetworkModule module,
      Provider<LoginManager> loginManagerProvider) {
    return new NetworkModule_ProvideSessionAuthenticatorFactory(module, loginManagerProvider);
  }

  /**
   * Callers that already hold a LoginManager can use this directly and skip the Provider.
   */
  public static SessionAuthenticator provideSessionAuthenticator(NetworkModule module,
      LoginManager loginManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSessionAuthenticator(loginManager));
  }
}
