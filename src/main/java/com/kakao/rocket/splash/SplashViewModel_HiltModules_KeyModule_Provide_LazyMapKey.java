/*
 * Holds the class name string used as the lazy map key for SplashViewModel.
 */
package com.kakao.rocket.splash;

public final class SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SplashViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.splash.SplashViewModel";
}
