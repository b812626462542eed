/*
 * Declares the single method that injects a MyStoreReviewFeedBackActivity's fields.
 */
package com.kakao.rocket.feature.mystore.review.ui;

public interface MyStoreReviewFeedBackActivity_GeneratedInjector {
  void injectMyStoreReviewFeedBackActivity(MyStoreReviewFeedBackActivity myStoreReviewFeedBackActivity);
}
