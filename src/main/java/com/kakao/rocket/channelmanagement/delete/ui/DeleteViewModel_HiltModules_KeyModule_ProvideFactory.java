/*
 * Single shared Dagger factory for the KeyModule marker entry. create() returns the instance held
 * by the nested holder, and get() boxes the true returned by KeyModule.provide().
 */
package com.kakao.rocket.channelmanagement.delete.ui;

import dagger.internal.Factory;

public final class DeleteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeleteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeleteViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized only when create() first touches it, which builds the instance
   * exactly once.
   */
  private static final class InstanceHolder {
    static final DeleteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeleteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
