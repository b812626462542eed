/*
 * Builds CouponDetailViewModel instances from five providers. They supply a SavedStateHandle and
 * four use cases, covering coupons, the user's store, serial resets and coupon expiry requests.
 * create only stores the providers, and nothing is resolved until get. get asks every provider for
 * a value and forwards the results to newInstance in constructor order, and newInstance runs that
 * constructor. Callers holding ready values can use newInstance directly. A new ViewModel is built
 * on each get.
 */
package com.kakao.rocket.coupon.presentation.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.coupon.domain.GetCouponsUseCase;
import com.kakao.rocket.coupon.domain.GetMyStoreUseCase;
import com.kakao.rocket.coupon.domain.RequestCouponExpiresUseCase;
import com.kakao.rocket.coupon.domain.ResetSerialsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CouponDetailViewModel_Factory implements Factory<CouponDetailViewModel> {
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private final Provider<GetCouponsUseCase> getCouponsUseCaseProvider;

    private final Provider<GetMyStoreUseCase> getMyStoreUseCaseProvider;

    private final Provider<ResetSerialsUseCase> resetSerialsUseCaseProvider;

    private final Provider<RequestCouponExpiresUseCase> requestCouponExpiresUseCaseProvider;

    /**
     * Private, so create is the only way to obtain a factory. The fields keep the same order as
     * the parameters.
     */
    private CouponDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
                                          Provider<GetCouponsUseCase> getCouponsUseCaseProvider, Provider<GetMyStoreUseCase> getMyStoreUseCaseProvider,
                                          Provider<ResetSerialsUseCase> resetSerialsUseCaseProvider, Provider<RequestCouponExpiresUseCase> requestCouponExpiresUseCaseProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.getCouponsUseCaseProvider = getCouponsUseCaseProvider;
        this.getMyStoreUseCaseProvider = getMyStoreUseCaseProvider;
        this.resetSerialsUseCaseProvider = resetSerialsUseCaseProvider;
        this.requestCouponExpiresUseCaseProvider = requestCouponExpiresUseCaseProvider;
    }

    /**
     * Each call resolves all five providers again, in constructor order, and caches nothing here.
     * Whether two ViewModels share a use case therefore depends only on the providers' scope.
     */
    @Override
    public CouponDetailViewModel get() {
        return newInstance(
                savedStateHandleProvider.get(),
                getCouponsUseCaseProvider.get(),
                getMyStoreUseCaseProvider.get(),
                resetSerialsUseCaseProvider.get(),
                requestCouponExpiresUseCaseProvider.get());
    }

    /**
     * Stores the providers without calling them, so a provider that fails does so only when get
     * runs.
     */
    public static com.kakao.rocket.coupon.presentation.viewmodel.CouponDetailViewModel_Factory create(
            Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<GetCouponsUseCase> getCouponsUseCaseProvider,
            Provider<GetMyStoreUseCase> getMyStoreUseCaseProvider,
            Provider<ResetSerialsUseCase> resetSerialsUseCaseProvider,
            Provider<RequestCouponExpiresUseCase> requestCouponExpiresUseCaseProvider) {
        return new CouponDetailViewModel_Factory(
                savedStateHandleProvider,
                getCouponsUseCaseProvider,
                getMyStoreUseCaseProvider,
                resetSerialsUseCaseProvider,
                requestCouponExpiresUseCaseProvider);
    }

    /**
     * A direct constructor call with no checks of its own. get depends on its parameter order
     * matching CouponDetailViewModel's constructor.
     */
    public static CouponDetailViewModel newInstance(
            SavedStateHandle savedStateHandle,
            GetCouponsUseCase getCouponsUseCase,
            GetMyStoreUseCase getMyStoreUseCase,
            ResetSerialsUseCase resetSerialsUseCase,
            RequestCouponExpiresUseCase requestCouponExpiresUseCase) {
        return new CouponDetailViewModel(
                savedStateHandle,
                getCouponsUseCase,
                getMyStoreUseCase,
                resetSerialsUseCase,
                requestCouponExpiresUseCase);
    }
}
