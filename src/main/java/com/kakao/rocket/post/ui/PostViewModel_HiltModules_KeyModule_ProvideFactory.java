/*
 * Supplies PostViewModel's key-set marker as a Factory; both get and provide return KeyModule's
 * true.
 */
package com.kakao.rocket.post.ui;

import dagger.internal.Factory;

public final class PostViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static PostViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return PostViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * Created lazily on the first create call, when this nested class is loaded.
     */
    private static final class InstanceHolder {
        static final PostViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PostViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
