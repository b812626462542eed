/*
 * Holds the class-name string for the key-set map key, plus a field typed as
 * MyStoreReviewViewModel that references the class.
 */
package com.kakao.rocket.feature.mystore.review.ui;

public final class MyStoreReviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.feature.mystore.review.ui.MyStoreReviewViewModel";

  static MyStoreReviewViewModel keepFieldType;
}
