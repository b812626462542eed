/*
 * Exposes KeyModule's marker value as a Dagger Factory of Boolean by delegating to
 * KeyModule.provide. The factory holds no state, so create returns one shared instance. That
 * instance lives in a nested holder class, which the JVM initializes lazily and thread-safely on
 * first use.
 */
package com.kakao.rocket.feature.mystore.link.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MyStoreLinkViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxing true goes through Boolean.valueOf, which returns the shared Boolean.TRUE.
    return provide();
  }

  public static MyStoreLinkViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyStoreLinkViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MyStoreLinkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyStoreLinkViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
