/*
 * Supplies the class-name string used as the lazy map key for the bind entry. A field typed as the
 * view model keeps a direct reference to that class.
 */
package com.kakao.rocket.feature.mystore.basicinfo.category.ui;

public final class MyStoreSearchCategoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MyStoreSearchCategoryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.feature.mystore.basicinfo.category.ui.MyStoreSearchCategoryViewModel";
}
