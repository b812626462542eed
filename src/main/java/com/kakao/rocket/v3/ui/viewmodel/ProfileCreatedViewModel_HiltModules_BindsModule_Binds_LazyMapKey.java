/*
 * Holds the class-name string for the binds entry's lazy key; keepFieldType refers to the view
 * model type.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class ProfileCreatedViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ProfileCreatedViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.ProfileCreatedViewModel";
}
