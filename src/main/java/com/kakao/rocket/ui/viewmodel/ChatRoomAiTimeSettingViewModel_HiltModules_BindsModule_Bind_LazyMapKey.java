package com.kakao.rocket.ui.viewmodel;

public final class ChatRoomAiTimeSettingViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
    static ChatRoomAiTimeSettingViewModel keepFieldType;

    /**
     * Must equal the full class name of ChatRoomAiTimeSettingViewModel, or the lookup by key misses.
     */
    public static String lazyClassKeyName = "com.kakao.rocket.ui.viewmodel.ChatRoomAiTimeSettingViewModel";
}
