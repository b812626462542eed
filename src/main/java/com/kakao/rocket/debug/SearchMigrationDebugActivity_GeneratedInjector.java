package com.kakao.rocket.debug;

/**
 * Entry point that injects the fields of a SearchMigrationDebugActivity.
 */
public interface SearchMigrationDebugActivity_GeneratedInjector {
  void injectSearchMigrationDebugActivity(SearchMigrationDebugActivity searchMigrationDebugActivity);
}
