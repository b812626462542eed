/*
 * Returns KeyModule's true marker as a boxed Boolean. It uses one shared factory object, which the
 * holder class creates lazily on the first create() call.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import dagger.internal.Factory;

public final class PostWriteSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PostWriteSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PostWriteSettingsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this holder class only once, so every create() call returns the same
     * instance without needing locks.
     */
    static final PostWriteSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PostWriteSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
