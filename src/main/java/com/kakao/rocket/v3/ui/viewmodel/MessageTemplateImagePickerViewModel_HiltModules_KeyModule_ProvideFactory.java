/*
 * Supplies the key-set flag for MessageTemplateImagePickerViewModel by delegating to
 * KeyModule.provide, which always returns true. create returns one shared instance kept in the
 * nested InstanceHolder, which the JVM initialises on first access, so calling it repeatedly never
 * creates another factory.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import dagger.internal.Factory;

public final class MessageTemplateImagePickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MessageTemplateImagePickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MessageTemplateImagePickerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MessageTemplateImagePickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MessageTemplateImagePickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
