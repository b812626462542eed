/*
 * Holds the class-name string that keys the KeyModule map entry; the typed field ties that key to
 * the ViewModel class.
 */
package com.kakao.rocket.feature.mystore.basicinfo.documents.ui;

public final class MyStoreAddDocumentsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.feature.mystore.basicinfo.documents.ui.MyStoreAddDocumentsViewModel";

  static MyStoreAddDocumentsViewModel keepFieldType;
}
