/*
 * Stores in lazyClassKeyName the string class key that BindsModule's map entry uses for
 * MessageTemplateActivityViewModel; the keepFieldType field is never assigned here.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class MessageTemplateActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName;

  static {
    MessageTemplateActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.MessageTemplateActivityViewModel";
  }

  static MessageTemplateActivityViewModel keepFieldType;
}
