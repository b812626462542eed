/*
 * Exposes KeyModule.provide as a Dagger Factory through one shared instance. get boxes the result,
 * which is always true.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import dagger.internal.Factory;

public final class SearchMigrationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchMigrationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchMigrationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized on the first create call, so the single instance is built once and
   * reused afterwards.
   */
  private static final class InstanceHolder {
    static final SearchMigrationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchMigrationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
