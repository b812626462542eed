/*
 * Builds CouponBridgeViewModel instances from two providers, one for a SavedStateHandle and one
 * for a GetCouponsUseCase. create stores the providers. get asks each provider for a value and
 * passes the results to newInstance in constructor order. newInstance builds the ViewModel
 * directly from ready values.
 */
package com.kakao.rocket.coupon.presentation.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.coupon.domain.GetCouponsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CouponBridgeViewModel_Factory implements Factory<CouponBridgeViewModel> {
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private final Provider<GetCouponsUseCase> getCouponsUseCaseProvider;

    /**
     * Private, so instances come only from create.
     */
    private CouponBridgeViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
                                          Provider<GetCouponsUseCase> getCouponsUseCaseProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.getCouponsUseCaseProvider = getCouponsUseCaseProvider;
    }

    /**
     * Asks both providers again on every call, so whether values are shared depends on the
     * providers' scope.
     */
    @Override
    public CouponBridgeViewModel get() {
        return newInstance(
                savedStateHandleProvider.get(), getCouponsUseCaseProvider.get());
    }

    public static com.kakao.rocket.coupon.presentation.viewmodel.CouponBridgeViewModel_Factory create(
            Provider<SavedStateHandle> savedStateHandleProvider, Provider<GetCouponsUseCase> getCouponsUseCaseProvider) {
        return new CouponBridgeViewModel_Factory(savedStateHandleProvider, getCouponsUseCaseProvider);
    }

    /**
     * A plain constructor call whose parameter order get relies on.
     */
    public static CouponBridgeViewModel newInstance(SavedStateHandle savedStateHandle,
                                                    GetCouponsUseCase getCouponsUseCase) {
        return new CouponBridgeViewModel(savedStateHandle, getCouponsUseCase);
    }
}
