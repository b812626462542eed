/*
 * Wraps the static KeyModule.provide() binding of MessageTemplateViewModel_HiltModules in a Dagger
 * Factory, so the key-set entry can be supplied through the Factory interface by one shared,
 * stateless object.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import dagger.internal.Factory;

/**
 * Exposes KeyModule.provide() as a Factory; get() boxes the primitive result into a Boolean.
 */
public final class MessageTemplateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * The factory keeps no state, so every caller gets the same holder instance instead of a new
   * object.
   */
  public static MessageTemplateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MessageTemplateViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MessageTemplateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MessageTemplateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
