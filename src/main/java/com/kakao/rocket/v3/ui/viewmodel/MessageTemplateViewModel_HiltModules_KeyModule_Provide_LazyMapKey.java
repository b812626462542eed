/*
 * Holds MessageTemplateViewModel's fully qualified class name as a string, next to a static field
 * declared with that type.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class MessageTemplateViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.MessageTemplateViewModel";


  static MessageTemplateViewModel keepFieldType;
}
