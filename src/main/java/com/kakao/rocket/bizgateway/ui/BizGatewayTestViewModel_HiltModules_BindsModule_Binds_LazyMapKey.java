/*
 * Holds the class name used as the lazy map key for the binds entry, plus a static field typed to
 * that view model class.
 */
package com.kakao.rocket.bizgateway.ui;

public final class BizGatewayTestViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BizGatewayTestViewModel keepFieldType;

  public static String lazyClassKeyName = "com.kakao.rocket.bizgateway.ui.BizGatewayTestViewModel";
}
