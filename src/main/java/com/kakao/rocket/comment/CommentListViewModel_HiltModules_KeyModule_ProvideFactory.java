/*
 * Supplies the key-set value from KeyModule.provide as a Factory. create always returns one shared
 * instance, held in a nested class so it is built on the first use of create.
 */
package com.kakao.rocket.comment;

import dagger.internal.Factory;

public final class CommentListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CommentListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CommentListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CommentListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommentListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
