/*
 * Declares the single method that injects a MyStoreReviewActivity's fields.
 */
package com.kakao.rocket.feature.mystore.review.ui;

public interface MyStoreReviewActivity_GeneratedInjector {
  void injectMyStoreReviewActivity(MyStoreReviewActivity myStoreReviewActivity);
}
