/*
 * Factory for the key-set entry. get boxes KeyModule.provide's result as a Boolean.
 */
package com.kakao.rocket.coupon.presentation.viewmodel;

import dagger.internal.Factory;

public final class CouponBridgeViewModel_HiltModules_KeyModule_ProvideFactory
        implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    /**
     * Returns one shared instance, created lazily by the holder class on first access. The factory
     * has no state, so sharing it is harmless.
     */
    public static CouponBridgeViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return CouponBridgeViewModel_HiltModules.KeyModule.provide();
    }

    private static final class InstanceHolder {
        static final com.kakao.rocket.coupon.presentation.viewmodel.CouponBridgeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new com.kakao.rocket.coupon.presentation.viewmodel.CouponBridgeViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
