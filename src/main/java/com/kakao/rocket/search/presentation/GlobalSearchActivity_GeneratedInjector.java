/*
 * Contract for injecting dependencies into a GlobalSearchActivity instance.
 */
package com.kakao.rocket.search.presentation;

public interface GlobalSearchActivity_GeneratedInjector {
  void injectGlobalSearchActivity(GlobalSearchActivity globalSearchActivity);
}
