/*
 * Contract for injecting dependencies into a SearchMigrationActivity instance.
 */
package com.kakao.rocket.search.migration;

public interface SearchMigrationActivity_GeneratedInjector {
  void injectSearchMigrationActivity(SearchMigrationActivity searchMigrationActivity);
}
