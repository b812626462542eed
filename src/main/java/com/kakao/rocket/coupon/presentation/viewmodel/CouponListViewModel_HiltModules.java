/*
 * Registers CouponListViewModel in the library's ViewModel maps through two modules, both keyed by
 * the class.
 */
package com.kakao.rocket.coupon.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CouponListViewModel_HiltModules {
    private CouponListViewModel_HiltModules() {}

    @Module
    public abstract static class BindsModule {
        private BindsModule() {}

        /**
         * Binds the injected ViewModel into the ViewModel map under its lazy class key.
         */
        @Binds
        @IntoMap
        @LazyClassKey(CouponListViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(CouponListViewModel vm);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {}

        /**
         * Adds the class to the key set. The value is always true, so only the entry's presence
         * matters.
         */
        @Provides
        @IntoMap
        @LazyClassKey(CouponListViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }
}
