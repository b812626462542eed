package com.kakao.rocket.coupon.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * Binds CouponDetailViewModel as a ViewModel. KeyModule's provide() always returns true.
 */
public final class CouponDetailViewModel_HiltModules {
    private CouponDetailViewModel_HiltModules() {}

    @Module
    public abstract static class BindsModule {
        private BindsModule() {}

        @Binds
        public abstract ViewModel binds(CouponDetailViewModel vm);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {}

        @Provides
        public static boolean provide() {
            return true;
        }
    }
}
