/*
 * Supplies the constant true for the key-set entry by delegating to KeyModule.provide. One shared
 * instance serves every caller.
 */
package com.kakao.rocket.bizgateway.ui;

import dagger.internal.Factory;

public final class BizGatewayTestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BizGatewayTestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no state, so create always returns the same instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BizGatewayTestViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is loaded only on the first create call, and Java class initialization makes the
   * instance creation thread-safe without explicit locking.
   */
  private static final class InstanceHolder {
    static final BizGatewayTestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BizGatewayTestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
