/*
 * Dagger factory for the key-set entry. It is a stateless singleton whose `get` boxes the constant
 * returned by the module's `provide`.
 */
package com.kakao.rocket.feature.mystore.basicinfo.category.ui;

import dagger.internal.Factory;

public final class MyStoreSearchCategoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result to satisfy `Factory<Boolean>`.
    return provide();
  }

  public static MyStoreSearchCategoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same lazily initialised instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyStoreSearchCategoryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MyStoreSearchCategoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyStoreSearchCategoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
