/*
 * Stores in lazyClassKeyName the string class key that BindsModule's map entry uses for
 * MessageTemplateImagePickerViewModel; the keepFieldType field is never assigned here.
 */
package com.kakao.rocket.v3.ui.viewmodel;

public final class MessageTemplateImagePickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName;

  static {
    MessageTemplateImagePickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName = "com.kakao.rocket.v3.ui.viewmodel.MessageTemplateImagePickerViewModel";
  }

  static MessageTemplateImagePickerViewModel keepFieldType;
}
