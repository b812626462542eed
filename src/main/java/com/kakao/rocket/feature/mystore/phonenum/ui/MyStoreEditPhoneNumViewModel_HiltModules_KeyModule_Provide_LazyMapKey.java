/*
 * Records the name of the class key for the KeyModule set entry; keepFieldType references the
 * ViewModel type.
 */
package com.kakao.rocket.feature.mystore.phonenum.ui;

public final class MyStoreEditPhoneNumViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
   public static String lazyClassKeyName = "com.kakao.rocket.feature.mystore.phonenum.ui.MyStoreEditPhoneNumViewModel";

   static MyStoreEditPhoneNumViewModel keepFieldType;
}
