/*
 * Registers PostDetailViewModelV4 with Hilt's view-model lookup, keyed by its class. BindsModule
 * puts the assisted Factory into the assisted map. KeyModule adds a true entry to the key set that
 * marks the class as a Hilt view model.
 */
package com.kakao.rocket.post.ui;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PostDetailViewModelV4_HiltModules {
    private PostDetailViewModelV4_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(PostDetailViewModelV4.class)
        @HiltViewModelAssistedMap
        public abstract Object bind(PostDetailViewModelV4.Factory factory);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(PostDetailViewModelV4.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // The value is only a presence marker; the class key carries the meaning.
            return true;
        }
    }
}
