package com.kakao.rocket.coupon.presentation.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.extension.MutableEventFlow
import com.kakao.rocket.coupon.data.CouponBenefitType
import com.kakao.rocket.coupon.data.CouponImageType
import com.kakao.rocket.coupon.domain.GetCouponsTemplatesImagesUseCase
import com.kakao.rocket.coupon.domain.GetCouponsUseCase
import com.kakao.rocket.coupon.domain.GetMyStoreUseCase
import com.kakao.rocket.coupon.domain.GetProfileSetupUseCase
import com.kakao.rocket.coupon.domain.PostCouponsUseCase
import com.kakao.rocket.coupon.domain.UploadImageUseCase
import com.kakao.rocket.coupon.model.CouponImageStateModel
import com.kakao.rocket.coupon.presentation.ui.CouponImageItemViewType
import com.kakao.rocket.coupon.presentation.ui.CouponImageListAdapter.BaseViewItem
import com.kakao.rocket.coupon.presentation.ui.CouponImageListAdapter.BaseViewItem.CustomItem
import com.kakao.rocket.coupon.presentation.ui.CouponImageListAdapter.BaseViewItem.EntryTemplateImageItem
import com.kakao.rocket.coupon.presentation.ui.CouponImageListAdapter.BaseViewItem.GroupViewItem
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.CouponTemplateImage
import com.kakao.rocket.model.TemplateCoupon
import com.kakao.rocket.profile.domain.GetProfileUseCase
import com.kakao.rocket.v4.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine

@HiltViewModel
class CouponWriteViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getCouponsUseCase: GetCouponsUseCase,
    private val postCouponsUseCase: PostCouponsUseCase,
    private val uploadImageUseCase: UploadImageUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val getCouponsTemplatesImagesUseCase: GetCouponsTemplatesImagesUseCase,
    private val getMyStoreUseCase: GetMyStoreUseCase,
    private val getProfileSetupUseCase: GetProfileSetupUseCase
) : BaseViewModel() {

    /**
     * 999999 is the largest six-digit value, matching winLimitMaxLength below.
     */
    private val MILLION_THRESHOLD = 999999

    private val winLimitMaxValue = 999999
    private val winLimitMaxLength = 6

    private val couponNameMaxLength = 17
    private val couponDescMaxLength = 600

    /**
     * Missing keys fall back to these defaults: not copy mode, coupon id 0, and the coupon bridge
     * shown.
     */
    private var copyMode = savedStateHandle.get<Boolean>("copy_mode") ?: false
    private val profileId = savedStateHandle.get<Long>(StringKeySet.profile_id) ?: ProfileManager.currentProfileId
    private var editCouponId = savedStateHandle.get<Long>("coupon_id") ?: 0L
    private var editOriginalCoupon = savedStateHandle.get<Coupon>("coupon")
    private val templateCoupon = savedStateHandle.get<TemplateCoupon>("coupon_template")
    private val isShowCouponBridge = savedStateHandle.get<Boolean>("show_coupon_bridge") ?: true

    /**
     * Initializers run top to bottom, so makeWriteCoupon sees the saved-state fields above but not
     * properties declared below, such as isEditMode, which is still false at this point.
     */
    private val _couponState: MutableStateFlow<CouponState> = MutableStateFlow(makeWriteCoupon())
    private val couponState = _couponState.asStateFlow()

    private val _isSameWinImage: MutableStateFlow<Boolean> = MutableStateFlow(true)
    private val isSameWinImage = _isSameWinImage.asStateFlow()

    private val _image = MutableStateFlow(CouponImageStateModel())
    private val image = _image.asStateFlow()

    private val _event = MutableEventFlow<Event>()
    private val event = _event.asSharedFlow()

    private val _validationError = MutableEventFlow<Int>()
    private val validationError = _validationError.asSharedFlow()

    private val _creatingLoad = MutableStateFlow(false)
    private val creatingLoad = _creatingLoad.asStateFlow()

    private val couponTemplateImages = MutableStateFlow<List<CouponTemplateImage>>(listOf())

    /**
     * The template list's own value is ignored. It only triggers a rebuild when templates arrive.
     */
    private val imageList = combine(image, couponTemplateImages, isSameWinImage) { currentImage, _, isSameWinImage ->
        mutableListOf<BaseViewItem>().apply {
            add(GroupViewItem(R.string.coupon_image_type_title_entry_image))
            entryTemplateImages?.forEach {
                add(EntryTemplateImageItem(
                    templateImage = it,
                    isSelected = currentImage.selectedEntryImageId?.let { selectedId -> selectedId == it.id } ?: false
                ) {
                    setSelectEntryImageId(it.id)
                })
            }
            add(CustomItem(
                viewType = CouponImageItemViewType.CUSTOM_ENTRY_IMAGE,
                image = currentImage.entryImage,
                hasImage = currentImage.entryImageType == CouponImageType.ENTRY_MY
            ) { checked ->
                if (checked) {
                    removeEntryImage()
                } else {
                    // Any existing custom entry image is re-selected as ENTRY_MY before the picker
                    // opens.
                    currentImage.entryImage?.apply { setUploadImage(this, CouponImageType.ENTRY_MY) }
                    _event.tryEmit(Event.StartPicker(CouponImageType.ENTRY_MY))
                }
            })
            // The separate win-image section is shown only when the win image differs from the
            // entry image.
            if (!isSameWinImage) {
                add(GroupViewItem(R.string.coupon_image_type_title_win_image))
                add(CustomItem(
                    viewType = CouponImageItemViewType.CUSTOM_WIN_IMAGE,
                    image = currentImage.winImage,
                    hasImage = currentImage.winImage != null
                ) { checked ->
                    if (checked) {
                        removeWinImage()
                    } else {
                        _event.tryEmit(Event.StartPicker(CouponImageType.WIN_MY))
                    }
                })
            }
        }
    }

    // Only an existing, non-draft coupon opened outside copy mode is edited in place.
    private var isEditMode = !copyMode && editOriginalCoupon != null && editOriginalCoupon?.statusCode != "draft"

    /**
     * Each validation flag is a distinct bit, so several failures can be OR-ed into one Int and
     * tested one by one with a bitwise and.
     */
    private val VALIDATE_ERROR_TITLE_INPUT = 1
    private val VALIDATE_ERROR_BENEFIT_VALUE_INPUT = 2
    private val VALIDATE_ERROR_WIN_LIMIT_INPUT = 4
    private val VALIDATE_ERROR_DESC_INPUT = 8
    private val VALIDATE_ERROR_SERIAL_INPUT = 16
    private val VALIDATE_ERROR_WIN_RATE_INPUT = 32
    private val VALIDATE_ERROR_ONLINE_URL_INPUT = 64
    private val VALIDATE_ERROR_ENTRY_PERIOD_ONE_YEAR_OVER = 128


    /**
     * This counts the characters after the dot in Double.toString. 1.25 gives 2, and a whole
     * number like 2.0 gives 1, because toString always prints ".0".
     */
    private fun countDecimalPlace(value: Double): Int {
        val valueText = value.toString()
        if (valueText.contains(".")) {
            return valueText.substring(valueText.indexOf(".") + 1).length
        }

        return 0
    }

    private fun getBenefitTitle(benefitType: CouponBenefitType, benefitValue: String): String {
        val context = GlobalApplication.getInstance()
        val convertedBenefitValue = if (benefitValue.isEmpty() || !benefitType.isNumber()) { null } else { benefitValue.toLong() }
        return if (benefitType.isNumber()) {
            "${makeBenefitDiscountText(convertedBenefitValue)}${context.getString(benefitType.title)}"
        } else { if (CouponBenefitType.discount_shipping_fee == benefitType) {
            context.getString(benefitType.title)
        } else {
            "$benefitValue ${context.getString(benefitType.title)}"
        } }
    }

    private fun getBenefitValue(benefitType: CouponBenefitType, value: String): String {
        return if (benefitType.isNumber()) {
            // Everything except ASCII digits is dropped, so "1,000%" becomes "1000" and "-5"
            // becomes "5".
            value.replace(Regex("[^0-9]"), "")
        } else {
            value
        }
    }

    private fun getBenefitValueText(benefitType: CouponBenefitType, benefitValue: String): String? {
        val context = GlobalApplication.getInstance()

        // toLongOrNull turns text that is not a number, or too large for a Long, into null instead
        // of throwing.
        val convertedBenefitValue = if (benefitValue.isEmpty() || !benefitType.isNumber()) { null } else { benefitValue.toLongOrNull() }
        return if (benefitType.isNumber()) {
            "${makeBenefitDiscountText(convertedBenefitValue)}${context.getString(benefitType.unit)}"
        } else {
            benefitValue
        }
    }

    private fun getDefaultContent(isOnline: Boolean): String {
        val context = GlobalApplication.getInstance()
        return if (isOnline) {
            // The online template takes the profile name twice.
            context.getString(R.string.coupon_write_user_guide_online_default, profile.name, profile.name)
        } else {
            context.getString(R.string.coupon_write_user_guide_store_default, profile.name)
        }
    }
}
