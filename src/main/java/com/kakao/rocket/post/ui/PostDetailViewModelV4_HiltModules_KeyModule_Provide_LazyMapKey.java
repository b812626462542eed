/*
 * Holds the class name used as a lazy map key, plus a typed field that references the class.
 */
package com.kakao.rocket.post.ui;

public final class PostDetailViewModelV4_HiltModules_KeyModule_Provide_LazyMapKey {
    static PostDetailViewModelV4 keepFieldType;

    public static String lazyClassKeyName = "com.kakao.rocket.post.ui.PostDetailViewModelV4";
}
