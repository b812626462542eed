/*
 * Stores in lazyClassKeyName the string class key that KeyModule's key-set entry uses for
 * MessageTemplateImagePickerViewModel, matching the BindsModule key; keepFieldType is never
 * assigned here.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class MessageTemplateImagePickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName;

  static {
    MessageTemplateImagePickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.MessageTemplateImagePickerViewModel";
  }

  static MessageTemplateImagePickerViewModel keepFieldType;
}
