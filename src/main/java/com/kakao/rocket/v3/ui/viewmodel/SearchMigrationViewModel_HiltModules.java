/*
 * Registers SearchMigrationViewModel with Hilt through two Dagger modules keyed by the same class.
 * BindsModule contributes the instance to the ViewModel map. KeyModule contributes the class to
 * the key set that sits alongside that map.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SearchMigrationViewModel_HiltModules {
    private SearchMigrationViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * No body: Dagger uses the incoming SearchMigrationViewModel as the ViewModel map value
         * for its class key.
         */
        @Binds
        @IntoMap
        @LazyClassKey(SearchMigrationViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(SearchMigrationViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(SearchMigrationViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // Constant true, so the entry only marks that the class key is present.
            return true;
        }
    }
}
