/*
 * Makes ProfileListViewModel known to Hilt through two Dagger modules keyed by the same class.
 * BindsModule puts the instance into the ViewModel map. KeyModule records the class in the key
 * set.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileListViewModel_HiltModules {
    private ProfileListViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * No body: Dagger uses the injected ProfileListViewModel as the map value under its class
         * key, exposed as ViewModel.
         */
        @Binds
        @IntoMap
        @LazyClassKey(ProfileListViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(ProfileListViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(ProfileListViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // Always true; the map entry serves only to mark the key as present.
            return true;
        }
    }
}
