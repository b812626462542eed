/*
 * Builds CouponWriteViewModel for Dagger from a SavedStateHandle and seven use cases covering
 * coupons, image upload, profile, template images, store and profile setup. create stores one
 * provider for each dependency. Each get call asks every provider for a value and passes the
 * results to newInstance, which calls the constructor with the same eight arguments in the same
 * order. No dependency is resolved until get runs.
 */
package com.kakao.rocket.coupon.presentation.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.coupon.domain.GetCouponsTemplatesImagesUseCase;
import com.kakao.rocket.coupon.domain.GetCouponsUseCase;
import com.kakao.rocket.coupon.domain.GetMyStoreUseCase;
import com.kakao.rocket.coupon.domain.GetProfileSetupUseCase;
import com.kakao.rocket.coupon.domain.PostCouponsUseCase;
import com.kakao.rocket.coupon.domain.UploadImageUseCase;
import com.kakao.rocket.profile.domain.GetProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CouponWriteViewModel_Factory implements Factory<CouponWriteViewModel> {
  /**
   * There is one provider field per constructor parameter, and the fields are declared in the
   * constructor's parameter order.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetCouponsUseCase> getCouponsUseCaseProvider;

  private final Provider<PostCouponsUseCase> postCouponsUseCaseProvider;

  private final Provider<UploadImageUseCase> uploadImageUseCaseProvider;

  private final Provider<GetProfileUseCase> getProfileUseCaseProvider;

  private final Provider<GetCouponsTemplatesImagesUseCase> getCouponsTemplatesImagesUseCaseProvider;

  private final Provider<GetMyStoreUseCase> getMyStoreUseCaseProvider;

  private final Provider<GetProfileSetupUseCase> getProfileSetupUseCaseProvider;

  /**
   * Private, so instances come from create. It only stores the providers and calls none of them.
   */
  private CouponWriteViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetCouponsUseCase> getCouponsUseCaseProvider,
      Provider<PostCouponsUseCase> postCouponsUseCaseProvider,
      Provider<UploadImageUseCase> uploadImageUseCaseProvider,
      Provider<GetProfileUseCase> getProfileUseCaseProvider,
      Provider<GetCouponsTemplatesImagesUseCase> getCouponsTemplatesImagesUseCaseProvider,
      Provider<GetMyStoreUseCase> getMyStoreUseCaseProvider,
      Provider<GetProfileSetupUseCase> getProfileSetupUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getCouponsUseCaseProvider = getCouponsUseCaseProvider;
    this.postCouponsUseCaseProvider = postCouponsUseCaseProvider;
    this.uploadImageUseCaseProvider = uploadImageUseCaseProvider;
    this.getProfileUseCaseProvider = getProfileUseCaseProvider;
    this.getCouponsTemplatesImagesUseCaseProvider = getCouponsTemplatesImagesUseCaseProvider;
    this.getMyStoreUseCaseProvider = getMyStoreUseCaseProvider;
    this.getProfileSetupUseCaseProvider = getProfileSetupUseCaseProvider;
  }

  @Override
  public CouponWriteViewModel get() {
    // All eight providers are queried in argument order on every call. If one throws, the later
    // providers are not asked and no view model is made. The eight parameter types are all
    // distinct, so passing them in the wrong order fails to compile.
    return newInstance(savedStateHandleProvider.get(), getCouponsUseCaseProvider.get(), postCouponsUseCaseProvider.get(), uploadImageUseCaseProvider.get(), getProfileUseCaseProvider.get(), getCouponsTemplatesImagesUseCaseProvider.get(), getMyStoreUseCaseProvider.get(), getProfileSetupUseCaseProvider.get());
  }

  /**
   * Takes providers rather than values, so that each later get can pull its dependencies afresh.
   */
  public static CouponWriteViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetCouponsUseCase> getCouponsUseCaseProvider,
      Provider<PostCouponsUseCase> postCouponsUseCaseProvider,
      Provider<UploadImageUseCase> uploadImageUseCaseProvider,
      Provider<GetProfileUseCase> getProfileUseCaseProvider,
      Provider<GetCouponsTemplatesImagesUseCase> getCouponsTemplatesImagesUseCaseProvider,
      Provider<GetMyStoreUseCase> getMyStoreUseCaseProvider,
      Provider<GetProfileSetupUseCase> getProfileSetupUseCaseProvider) {
    return new CouponWriteViewModel_Factory(savedStateHandleProvider, getCouponsUseCaseProvider, postCouponsUseCaseProvider, uploadImageUseCaseProvider, getProfileUseCaseProvider, getCouponsTemplatesImagesUseCaseProvider, getMyStoreUseCaseProvider, getProfileSetupUseCaseProvider);
  }

  /**
   * Static entry point for callers that already hold all eight dependencies; it skips the
   * providers entirely.
   */
  public static CouponWriteViewModel newInstance(SavedStateHandle savedStateHandle,
      GetCouponsUseCase getCouponsUseCase, PostCouponsUseCase postCouponsUseCase,
      UploadImageUseCase uploadImageUseCase, GetProfileUseCase getProfileUseCase,
      GetCouponsTemplatesImagesUseCase getCouponsTemplatesImagesUseCase,
      GetMyStoreUseCase getMyStoreUseCase, GetProfileSetupUseCase getProfileSetupUseCase) {
    return new CouponWriteViewModel(savedStateHandle, getCouponsUseCase, postCouponsUseCase, uploadImageUseCase, getProfileUseCase, getCouponsTemplatesImagesUseCase, getMyStoreUseCase, getProfileSetupUseCase);
  }
}
