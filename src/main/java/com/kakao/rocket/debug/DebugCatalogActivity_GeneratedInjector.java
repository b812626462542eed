package com.kakao.rocket.debug;

/**
 * Entry point that injects the fields of a DebugCatalogActivity.
 */
public interface DebugCatalogActivity_GeneratedInjector {
  void injectDebugCatalogActivity(DebugCatalogActivity debugCatalogActivity);
}
