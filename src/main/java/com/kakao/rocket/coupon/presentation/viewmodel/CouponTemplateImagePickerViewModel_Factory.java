/*
 * Builds CouponTemplateImagePickerViewModel by mixing injected use cases with values supplied at
 * call time. create stores providers for the template images use case and the profile use case.
 * get then takes type, usageScope, groupId and singleUseCaseKey from the caller and forwards all
 * six values to newInstance. The class does not implement Dagger's Factory because get needs
 * arguments. CouponTemplateImagePickerViewModel_Factory_Impl wraps it to serve the view model's
 * own Factory interface.
 */
package com.kakao.rocket.coupon.presentation.viewmodel;

import com.kakao.rocket.coupon.domain.GetCouponsTemplatesImagesUseCase;
import com.kakao.rocket.model.UsageScope;
import com.kakao.rocket.profile.domain.GetProfileUseCase;

import dagger.internal.Provider;

public final class CouponTemplateImagePickerViewModel_Factory {
  private final Provider<GetCouponsTemplatesImagesUseCase> getCouponsTemplatesImagesUseCaseProvider;

  private final Provider<GetProfileUseCase> getProfileUseCaseProvider;

  private CouponTemplateImagePickerViewModel_Factory(
      Provider<GetCouponsTemplatesImagesUseCase> getCouponsTemplatesImagesUseCaseProvider,
      Provider<GetProfileUseCase> getProfileUseCaseProvider) {
    this.getCouponsTemplatesImagesUseCaseProvider = getCouponsTemplatesImagesUseCaseProvider;
    this.getProfileUseCaseProvider = getProfileUseCaseProvider;
  }

  public CouponTemplateImagePickerViewModel get(long type, UsageScope usageScope, String groupId,
      String singleUseCaseKey) {
    // The use cases come first and the caller's values after, matching the constructor's order.
    // Swapping groupId and singleUseCaseKey would still compile, because both are strings.
    return newInstance(getCouponsTemplatesImagesUseCaseProvider.get(), getProfileUseCaseProvider.get(), type, usageScope, groupId, singleUseCaseKey);
  }

  public static CouponTemplateImagePickerViewModel_Factory create(
      Provider<GetCouponsTemplatesImagesUseCase> getCouponsTemplatesImagesUseCaseProvider,
      Provider<GetProfileUseCase> getProfileUseCaseProvider) {
    return new CouponTemplateImagePickerViewModel_Factory(getCouponsTemplatesImagesUseCaseProvider, getProfileUseCaseProvider);
  }

  /**
   * Static, so all six values can be passed directly without any providers.
   */
  public static CouponTemplateImagePickerViewModel newInstance(
      GetCouponsTemplatesImagesUseCase getCouponsTemplatesImagesUseCase,
      GetProfileUseCase getProfileUseCase, long type, UsageScope usageScope, String groupId,
      String singleUseCaseKey) {
    return new CouponTemplateImagePickerViewModel(getCouponsTemplatesImagesUseCase, getProfileUseCase, type, usageScope, groupId, singleUseCaseKey);
  }
}
