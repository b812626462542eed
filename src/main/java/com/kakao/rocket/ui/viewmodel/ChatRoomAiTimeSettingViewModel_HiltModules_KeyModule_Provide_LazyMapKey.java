package com.kakao.rocket.ui.viewmodel;

public final class ChatRoomAiTimeSettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static ChatRoomAiTimeSettingViewModel keepFieldType;

    /**
     * Must equal the full class name of ChatRoomAiTimeSettingViewModel for lookup by key to match.
     */
    public static String lazyClassKeyName = "com.kakao.rocket.ui.viewmodel.ChatRoomAiTimeSettingViewModel";
}
