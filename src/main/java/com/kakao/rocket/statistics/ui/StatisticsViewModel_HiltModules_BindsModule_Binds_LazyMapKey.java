/*
 * Holds the class name string used as the lazy map key for StatisticsViewModel.
 */
package com.kakao.rocket.statistics.ui;

public final class StatisticsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static StatisticsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.statistics.ui.StatisticsViewModel";
}
