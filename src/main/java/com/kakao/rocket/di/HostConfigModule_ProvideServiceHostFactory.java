/*
 * Resolves the service host String from DebugPreferences through the static
 * HostConfigModule.INSTANCE, so no module object is stored. get() fetches DebugPreferences and
 * delegates to provideServiceHost.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.debug.DebugPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HostConfigModule_ProvideServiceHostFactory implements Factory<String> {
  private final Provider<DebugPreferences> debugPreferencesProvider;

  private HostConfigModule_ProvideServiceHostFactory(
      Provider<DebugPreferences> debugPreferencesProvider) {
    this.debugPreferencesProvider = debugPreferencesProvider;
  }

  @Override
  public String get() {
    // Nothing is stored between calls: each get() asks the provider for DebugPreferences again and
    // recomputes the host from it, and a null host throws NullPointerException.
    return provideServiceHost(debugPreferencesProvider.get());
  }

  public static HostConfigModule_ProvideServiceHostFactory create(Provider<DebugPreferences> debugPreferencesProvider) {
    return new HostConfigModule_ProvideServiceHostFactory(debugPreferencesProvider);
  }

  public static String provideServiceHost(DebugPreferences debugPreferences) {
    return Preconditions.checkNotNullFromProvides(
        HostConfigModule.INSTANCE.provideServiceHost(debugPreferences));
  }
}
