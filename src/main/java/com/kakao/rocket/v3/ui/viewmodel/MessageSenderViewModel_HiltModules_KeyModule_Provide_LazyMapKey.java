/*
 * Stores in lazyClassKeyName the string class key that KeyModule's key-set entry uses, matching
 * the BindsModule key for MessageSenderViewModel; keepFieldType is never assigned.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class MessageSenderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName;

  static {
    MessageSenderViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.MessageSenderViewModel";
  }

  static MessageSenderViewModel keepFieldType;
}
