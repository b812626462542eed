/*
 * Stores in lazyClassKeyName the string class key that KeyModule's key-set entry uses for
 * MessageTemplateActivityViewModel, matching the BindsModule key; keepFieldType is never assigned
 * here.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class MessageTemplateActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName;

  static {
    MessageTemplateActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.MessageTemplateActivityViewModel";
  }

  static MessageTemplateActivityViewModel keepFieldType;
}
