/*
 * Builds CouponListViewModel instances from three providers, which supply a SavedStateHandle, a
 * GetCouponsUseCase and a GetCouponTemplatesUseCase. create stores the providers. get resolves
 * each provider and forwards the values to newInstance in constructor order. newInstance builds
 * the ViewModel from ready values.
 */
package com.kakao.rocket.coupon.presentation.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.coupon.domain.GetCouponTemplatesUseCase;
import com.kakao.rocket.coupon.domain.GetCouponsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CouponListViewModel_Factory implements Factory<CouponListViewModel> {
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private final Provider<GetCouponsUseCase> getCouponsUseCaseProvider;

    private final Provider<GetCouponTemplatesUseCase> getCouponTemplatesUseCaseProvider;

    /**
     * Private, so instances come only through create.
     */
    private CouponListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
                                        Provider<GetCouponsUseCase> getCouponsUseCaseProvider,
                                        Provider<GetCouponTemplatesUseCase> getCouponTemplatesUseCaseProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.getCouponsUseCaseProvider = getCouponsUseCaseProvider;
        this.getCouponTemplatesUseCaseProvider = getCouponTemplatesUseCaseProvider;
    }

    /**
     * All three providers are asked again on every call, and a new ViewModel is returned each
     * time.
     */
    @Override
    public CouponListViewModel get() {
        return newInstance(
                savedStateHandleProvider.get(),
                getCouponsUseCaseProvider.get(),
                getCouponTemplatesUseCaseProvider.get());
    }

    /**
     * Only stores the providers, so no dependency is resolved until get.
     */
    public static com.kakao.rocket.coupon.presentation.viewmodel.CouponListViewModel_Factory create(
            Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<GetCouponsUseCase> getCouponsUseCaseProvider,
            Provider<GetCouponTemplatesUseCase> getCouponTemplatesUseCaseProvider) {
        return new CouponListViewModel_Factory(
                savedStateHandleProvider,
                getCouponsUseCaseProvider,
                getCouponTemplatesUseCaseProvider);
    }

    /**
     * A direct constructor call whose parameter order get relies on.
     */
    public static CouponListViewModel newInstance(
            SavedStateHandle savedStateHandle,
            GetCouponsUseCase getCouponsUseCase,
            GetCouponTemplatesUseCase getCouponTemplatesUseCase) {
        return new CouponListViewModel(savedStateHandle, getCouponsUseCase, getCouponTemplatesUseCase);
    }
}
