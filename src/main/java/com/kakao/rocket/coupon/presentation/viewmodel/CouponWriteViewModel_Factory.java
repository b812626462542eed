package com.kakao.rocket.coupon.presentation.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.coupon.domain.GetCouponsTemplatesImagesUseCase;
import com.kakao.rocket.coupon.domain.GetCouponsUseCase;
import com.kakao.rocket.coupon.domain.GetMyStoreUseCase;
import com.kakao.rocket.coupon.domain.GetProfileSetupUseCase;
import com.kakao.rocket.coupon.domain.PostCouponsUseCase;
import com.kakao.rocket.coupon.domain.UploadImageUseCase;
import com.kakao.rocket.profile.domain.GetProfileUseCase;

import inject.Factory2;
import inject.Provider2;

/**
 * Creates a new CouponWriteViewModel on each get() call from eight providers. Every provider is
 * asked again on each call, so no use case is cached by this class.
 */
public final class CouponWriteViewModel_Factory implements Factory2<CouponWriteViewModel> {
  private final Provider2<SavedStateHandle> savedStateHandleProvider;

  private final Provider2<GetCouponsUseCase> getCouponsUseCaseProvider;

  private final Provider2<PostCouponsUseCase> postCouponsUseCaseProvider;

  private final Provider2<UploadImageUseCase> uploadImageUseCaseProvider;

  private final Provider2<GetProfileUseCase> getProfileUseCaseProvider;

  private final Provider2<GetCouponsTemplatesImagesUseCase> getCouponsTemplatesImagesUseCaseProvider;

  private final Provider2<GetMyStoreUseCase> getMyStoreUseCaseProvider;

  private final Provider2<GetProfileSetupUseCase> getProfileSetupUseCaseProvider;

  /**
   * All eight provider types differ, so passing them in the wrong order here or in create() fails
   * to compile rather than mixing dependencies silently.
   */
  private CouponWriteViewModel_Factory(Provider2<SavedStateHandle> savedStateHandleProvider,
      Provider2<GetCouponsUseCase> getCouponsUseCaseProvider,
      Provider2<PostCouponsUseCase> postCouponsUseCaseProvider,
      Provider2<UploadImageUseCase> uploadImageUseCaseProvider,
      Provider2<GetProfileUseCase> getProfileUseCaseProvider,
      Provider2<GetCouponsTemplatesImagesUseCase> getCouponsTemplatesImagesUseCaseProvider,
      Provider2<GetMyStoreUseCase> getMyStoreUseCaseProvider,
      Provider2<GetProfileSetupUseCase> getProfileSetupUseCaseProvider) {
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
    // Java evaluates these arguments left to right, so the providers run in constructor order.
    // Reordering changes when any provider side effects happen.
    return newInstance(savedStateHandleProvider.get(), getCouponsUseCaseProvider.get(), postCouponsUseCaseProvider.get(), uploadImageUseCaseProvider.get(), getProfileUseCaseProvider.get(), getCouponsTemplatesImagesUseCaseProvider.get(), getMyStoreUseCaseProvider.get(), getProfileSetupUseCaseProvider.get());
  }

  public static CouponWriteViewModel_Factory create(
      Provider2<SavedStateHandle> savedStateHandleProvider,
      Provider2<GetCouponsUseCase> getCouponsUseCaseProvider,
      Provider2<PostCouponsUseCase> postCouponsUseCaseProvider,
      Provider2<UploadImageUseCase> uploadImageUseCaseProvider,
      Provider2<GetProfileUseCase> getProfileUseCaseProvider,
      Provider2<GetCouponsTemplatesImagesUseCase> getCouponsTemplatesImagesUseCaseProvider,
      Provider2<GetMyStoreUseCase> getMyStoreUseCaseProvider,
      Provider2<GetProfileSetupUseCase> getProfileSetupUseCaseProvider) {
    return new CouponWriteViewModel_Factory(savedStateHandleProvider, getCouponsUseCaseProvider, postCouponsUseCaseProvider, uploadImageUseCaseProvider, getProfileUseCaseProvider, getCouponsTemplatesImagesUseCaseProvider, getMyStoreUseCaseProvider, getProfileSetupUseCaseProvider);
  }

  /**
   * Parameter order mirrors the CouponWriteViewModel constructor. Adding or removing a dependency
   * means changing the fields, the private constructor, create(), get() and this method together.
   */
  public static CouponWriteViewModel newInstance(SavedStateHandle savedStateHandle,
      GetCouponsUseCase getCouponsUseCase, PostCouponsUseCase postCouponsUseCase,
      UploadImageUseCase uploadImageUseCase, GetProfileUseCase getProfileUseCase,
      GetCouponsTemplatesImagesUseCase getCouponsTemplatesImagesUseCase,
      GetMyStoreUseCase getMyStoreUseCase, GetProfileSetupUseCase getProfileSetupUseCase) {
    return new CouponWriteViewModel(savedStateHandle, getCouponsUseCase, postCouponsUseCase, uploadImageUseCase, getProfileUseCase, getCouponsTemplatesImagesUseCase, getMyStoreUseCase, getProfileSetupUseCase);
  }
}
