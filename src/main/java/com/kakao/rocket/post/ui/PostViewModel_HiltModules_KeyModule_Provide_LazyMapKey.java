package com.kakao.rocket.post.ui;

public final class PostViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static PostViewModel keepFieldType;

    /**
     * Must match the full class name of PostViewModel, or lookup by key fails.
     */
    public static String lazyClassKeyName = "com.kakao.rocket.post.ui.PostViewModel";
}
