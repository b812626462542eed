/*
 * Holds the lazy map key name for the key-set entry. It matches the bind entry's string, so both
 * maps key on the same class name.
 */
package com.kakao.rocket.feature.mystore.basicinfo.category.ui;

public final class MyStoreSearchCategoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MyStoreSearchCategoryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.feature.mystore.basicinfo.category.ui.MyStoreSearchCategoryViewModel";
}
