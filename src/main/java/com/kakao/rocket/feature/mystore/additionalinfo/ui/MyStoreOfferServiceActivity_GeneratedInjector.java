/*
 * Lets Hilt_MyStoreOfferServiceActivity inject this activity by casting its component to this
 * type.
 */
package com.kakao.rocket.feature.mystore.additionalinfo.ui;

public interface MyStoreOfferServiceActivity_GeneratedInjector {
  void injectMyStoreOfferServiceActivity(MyStoreOfferServiceActivity myStoreOfferServiceActivity);
}
