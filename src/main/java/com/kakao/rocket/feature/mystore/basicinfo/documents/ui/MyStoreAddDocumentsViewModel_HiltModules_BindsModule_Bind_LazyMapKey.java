/*
 * Holds the class-name string that keys the BindsModule map entry; the typed field ties that key
 * to the ViewModel class.
 */
package com.kakao.rocket.feature.mystore.basicinfo.documents.ui;

public final class MyStoreAddDocumentsViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.feature.mystore.basicinfo.documents.ui.MyStoreAddDocumentsViewModel";

  static MyStoreAddDocumentsViewModel keepFieldType;
}
