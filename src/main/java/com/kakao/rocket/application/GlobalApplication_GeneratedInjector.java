/*
 * Lets the application component be cast to this type and asked to fill a GlobalApplication's
 * fields, as Hilt_GlobalApplication does.
 */
package com.kakao.rocket.application;

public interface GlobalApplication_GeneratedInjector {
  void injectGlobalApplication(GlobalApplication globalApplication);
}
