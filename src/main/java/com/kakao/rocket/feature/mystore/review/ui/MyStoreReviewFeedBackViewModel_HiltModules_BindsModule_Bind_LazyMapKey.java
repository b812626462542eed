/*
 * Holds the class name for the lazy map key as a string, with a field typed as
 * MyStoreReviewFeedBackViewModel that references the class.
 */
package com.kakao.rocket.feature.mystore.review.ui;

public final class MyStoreReviewFeedBackViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.feature.mystore.review.ui.MyStoreReviewFeedBackViewModel";

  static MyStoreReviewFeedBackViewModel keepFieldType;
}
