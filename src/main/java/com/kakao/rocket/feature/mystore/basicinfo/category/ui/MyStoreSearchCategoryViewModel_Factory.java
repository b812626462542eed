/*
 * Dagger factory for the category search view model. It has no dependencies, so the factory is a
 * lazily created singleton, while `get` builds a new view model on every call.
 */
package com.kakao.rocket.feature.mystore.basicinfo.category.ui;

import dagger.internal.Factory;

public final class MyStoreSearchCategoryViewModel_Factory implements Factory<MyStoreSearchCategoryViewModel> {
  @Override
  public MyStoreSearchCategoryViewModel get() {
    return newInstance();
  }

  public static MyStoreSearchCategoryViewModel_Factory create() {
    // The holder idiom creates INSTANCE on first access to the nested class, with the JVM's
    // class-initialisation guarantees.
    return InstanceHolder.INSTANCE;
  }

  public static MyStoreSearchCategoryViewModel newInstance() {
    return new MyStoreSearchCategoryViewModel();
  }

  private static final class InstanceHolder {
    static final MyStoreSearchCategoryViewModel_Factory INSTANCE = new MyStoreSearchCategoryViewModel_Factory();
  }
}
