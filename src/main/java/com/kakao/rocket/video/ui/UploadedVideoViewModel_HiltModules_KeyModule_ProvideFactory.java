/*
 * Exposes KeyModule.provide as a dependency Factory producing a Boolean. It holds no state, so
 * create always returns one shared instance.
 */
package com.kakao.rocket.video.ui;

import dagger.internal.Factory;

public final class UploadedVideoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UploadedVideoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded on the first call to create, which lazily builds the single
    // instance without locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UploadedVideoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final UploadedVideoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UploadedVideoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
