/*
 * Loads coupon template images for one profile and publishes the subset matching a benefit type,
 * an image kind and a usage scope as a StateFlow. initLoading fetches the profile first to derive
 * a category id, then requests the images for that profile and category, filters them through
 * toEntityList and emits the list. Failures go to the inherited error flow, and profile failures
 * are first passed through finishViewOnError. isLoading stays true across both requests.
 */
package com.kakao.rocket.coupon.presentation.viewmodel

import com.kakao.rocket.coupon.domain.GetCouponsTemplatesImagesUseCase
import com.kakao.rocket.model.CouponTemplateImage
import com.kakao.rocket.model.SimpleCouponTemplateImage
import com.kakao.rocket.model.UsageScope
import com.kakao.rocket.profile.domain.GetProfileUseCase
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CouponTemplateImagePickerViewModel @AssistedInject constructor(
    private val getCouponsTemplatesImagesUseCase: GetCouponsTemplatesImagesUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    @Assisted val profileId: Long,
    @Assisted val usageScope: UsageScope,
    @Assisted("benefitType") val benefitType: String,
    @Assisted("templateImageType") val templateImageType: String
) : BaseViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(profileId: Long, usageScope: UsageScope, @Assisted("benefitType") benefitType: String, @Assisted("templateImageType") templateImageType: String): CouponTemplateImagePickerViewModel
    }

    private val _couponTemplateImages = MutableStateFlow<List<SimpleCouponTemplateImage>>(emptyList())
    val couponTemplateImages = _couponTemplateImages.asStateFlow()

    /**
     * Holds -1 until the profile loads, then the category's parent id, or 0 when there is none.
     */
    private var categoryId: Long = -1

    // Images of the matching benefit type, restricted to the current usage scope.
    private fun toEntityList(templateImages: List<CouponTemplateImage>): List<SimpleCouponTemplateImage> {
        // Only the first entry whose benefitType matches is used, and no match gives an empty
        // list.
        return templateImages.find { it.benefitType == benefitType }?.run {
            // Any value other than "ENTRY_TEMPLATE" selects the win template images.
            if (templateImageType == "ENTRY_TEMPLATE") {
                entryTemplateImages.filter { it.usageScope == usageScope.value }
            } else {
                winTemplateImages.filter { it.usageScope == usageScope.value }
            }
        } ?: emptyList()
    }

    fun initLoading() {
        launch {
            isLoading.update { true }
            getProfileUseCase(profileId)
                .onSuccess { profile ->

                    categoryId = profile.category?.parentId?.toLong() ?: 0

                    // Runs only after the profile succeeds, because it needs the categoryId set
                    // just above.
                    getCouponsTemplatesImagesUseCase(
                        profileId,
                        categoryId
                    ).onSuccess { templateImages ->
                        val simpleCouponTemplateImages = toEntityList(templateImages)
                        _couponTemplateImages.emit(simpleCouponTemplateImages)
                    }.onFailure { error ->
                        this@CouponTemplateImagePickerViewModel.error.emit(error)
                    }
                }
                .onFailure { error ->
                    this@CouponTemplateImagePickerViewModel.error.emit(error.finishViewOnError())
                }
            // Reached after either branch, so loading clears on success and on failure alike.
            isLoading.update { false }
        }
    }
}
