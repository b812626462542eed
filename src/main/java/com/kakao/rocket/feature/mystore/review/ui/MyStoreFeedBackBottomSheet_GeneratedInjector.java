/*
 * Declares the single method that injects a MyStoreFeedBackBottomSheet's fields.
 */
package com.kakao.rocket.feature.mystore.review.ui;

public interface MyStoreFeedBackBottomSheet_GeneratedInjector {
  void injectMyStoreFeedBackBottomSheet(MyStoreFeedBackBottomSheet myStoreFeedBackBottomSheet);
}
