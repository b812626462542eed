/*
 * Yields the auth-check password String from the service host String. It calls the static
 * HostConfigModule.INSTANCE rather than a module instance, so create takes only the host provider.
 */
package com.kakao.rocket.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HostConfigModule_ProvideAuthCheckPasswordFactory implements Factory<String> {
  private final Provider<String> serviceHostProvider;

  private HostConfigModule_ProvideAuthCheckPasswordFactory(
      Provider<String> serviceHostProvider) {
    this.serviceHostProvider = serviceHostProvider;
  }

  @Override
  public String get() {
    return provideAuthCheckPassword(serviceHostProvider.get());
  }

  public static HostConfigModule_ProvideAuthCheckPasswordFactory create(Provider<String> serviceHostProvider) {
    return new HostConfigModule_ProvideAuthCheckPasswordFactory(serviceHostProvider);
  }

  public static String provideAuthCheckPassword(String serviceHost) {
    // Each call re-runs provideAuthCheckPassword on the current host value, and a null result
    // raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        HostConfigModule.INSTANCE.provideAuthCheckPassword(serviceHost));
  }
}
