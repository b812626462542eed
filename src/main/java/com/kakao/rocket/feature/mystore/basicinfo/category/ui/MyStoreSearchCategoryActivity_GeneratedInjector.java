/*
 * Declares the single injection entry point that the activity's component implements, and which
 * `inject` reaches by casting the component.
 */
package com.kakao.rocket.feature.mystore.basicinfo.category.ui;

public interface MyStoreSearchCategoryActivity_GeneratedInjector {
  void injectMyStoreSearchCategoryActivity(
      MyStoreSearchCategoryActivity myStoreSearchCategoryActivity);
}
