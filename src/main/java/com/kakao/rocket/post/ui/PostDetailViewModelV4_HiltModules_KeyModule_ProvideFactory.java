/*
 * Supplies the key-set marker for PostDetailViewModelV4 as a Factory; get and provide both return
 * KeyModule's constant true.
 */
package com.kakao.rocket.post.ui;

import dagger.internal.Factory;

public final class PostDetailViewModelV4_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static PostDetailViewModelV4_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return PostDetailViewModelV4_HiltModules.KeyModule.provide();
    }

    /**
     * The single instance is created when create first touches this nested class, so no eager
     * construction or locking is needed.
     */
    private static final class InstanceHolder {
        static final PostDetailViewModelV4_HiltModules_KeyModule_ProvideFactory INSTANCE = new PostDetailViewModelV4_HiltModules_KeyModule_ProvideFactory();
    }
}
