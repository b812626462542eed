/*
 * Registers PostViewModel with Hilt's view-model lookup, keyed by its class. BindsModule maps the
 * class to the view model itself. KeyModule adds a true entry to the key set that marks the class
 * as a Hilt view model.
 */
package com.kakao.rocket.post.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PostViewModel_HiltModules {
    private PostViewModel_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(PostViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(PostViewModel vm);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(PostViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // Only a presence marker; the class key is what the lookup uses.
            return true;
        }
    }
}
