package com.kakao.rocket.post.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

public final class PostViewModel_HiltModules {
    private PostViewModel_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Binds PostViewModel as ViewModel for lookup under its class key.
         */
        @Binds
        public abstract ViewModel binds(PostViewModel vm);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        public static boolean provide() {
            // Constant marker value; only the presence of the key matters.
            return true;
        }
    }
}
