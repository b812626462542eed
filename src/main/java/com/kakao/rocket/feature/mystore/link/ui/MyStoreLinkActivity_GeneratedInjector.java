/*
 * Declares the single method through which a Hilt component injects MyStoreLinkActivity.
 */
package com.kakao.rocket.feature.mystore.link.ui;

public interface MyStoreLinkActivity_GeneratedInjector {
  void injectMyStoreLinkActivity(MyStoreLinkActivity myStoreLinkActivity);
}
