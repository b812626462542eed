/*
 * Records the name of the class key for the KeyModule set entry; keepFieldType references the
 * ViewModel type.
 */
package com.kakao.rocket.feature.mystore.photo.ui;

public final class MyStoreEditPhotoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
   public static String lazyClassKeyName = "com.kakao.rocket.feature.mystore.photo.ui.MyStoreEditPhotoViewModel";

   static MyStoreEditPhotoViewModel keepFieldType;
}
