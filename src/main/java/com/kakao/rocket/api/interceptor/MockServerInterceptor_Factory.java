/*
 * Dagger-style factory that builds MockServerInterceptor from a DebugPreferences provider; because
 * the constructor is private, instances come from create.
 */
package com.kakao.rocket.api.interceptor;

import com.kakao.rocket.debug.DebugPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MockServerInterceptor_Factory implements Factory<MockServerInterceptor> {
  private final Provider<DebugPreferences> debugPreferencesProvider;

  private MockServerInterceptor_Factory(Provider<DebugPreferences> debugPreferencesProvider) {
    this.debugPreferencesProvider = debugPreferencesProvider;
  }

  @Override
  public MockServerInterceptor get() {
    // The provider is queried and a new interceptor is built on every get, so nothing is cached.
    return newInstance(debugPreferencesProvider.get());
  }

  public static MockServerInterceptor_Factory create(
      Provider<DebugPreferences> debugPreferencesProvider) {
    return new MockServerInterceptor_Factory(debugPreferencesProvider);
  }

  /**
   * Lets callers build the interceptor from preferences they already hold, without going through a
   * provider.
   */
  public static MockServerInterceptor newInstance(DebugPreferences preferences) {
    return new MockServerInterceptor(preferences);
  }
}
