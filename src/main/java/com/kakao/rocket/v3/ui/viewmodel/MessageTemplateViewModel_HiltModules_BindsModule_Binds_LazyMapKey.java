/*
 * Stores in lazyClassKeyName the string class key that BindsModule's map entry uses for
 * MessageTemplateViewModel; the keepFieldType field is never assigned here.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class MessageTemplateViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName;

  static {
    MessageTemplateViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.MessageTemplateViewModel";
  }

  static MessageTemplateViewModel keepFieldType;
}
