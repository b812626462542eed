/*
 * Registers PreviewViewModel with Hilt through two Dagger modules that share one class key.
 * BindsModule places the instance into the ViewModel map. KeyModule adds the same class to the key
 * set.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PreviewViewModel_HiltModules {
    private PreviewViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Abstract with no body: Dagger uses the incoming PreviewViewModel itself as the map
         * value, typed as ViewModel.
         */
        @Binds
        @IntoMap
        @LazyClassKey(PreviewViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(PreviewViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(PreviewViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // Constant true, so the entry acts only as a marker for the class key.
            return true;
        }
    }
}
