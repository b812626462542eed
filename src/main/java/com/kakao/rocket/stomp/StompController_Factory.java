/*
 * Builds StompController instances for Dagger from a Context provider. get reads the provider on
 * each call and passes the context to newInstance, which calls the constructor.
 */
package com.kakao.rocket.stomp;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StompController_Factory implements Factory<StompController> {
  private final Provider<Context> contextProvider;

  /**
   * Private so that factories come only from create.
   */
  private StompController_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StompController get() {
    return newInstance(contextProvider.get());
  }

  public static StompController_Factory create(Provider<Context> contextProvider) {
    return new StompController_Factory(contextProvider);
  }

  public static StompController newInstance(Context context) {
    return new StompController(context);
  }
}
