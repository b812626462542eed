package com.kakao.rocket.coupon.presentation.viewmodel

import com.kakao.rocket.R
import com.kakao.rocket.coupon.data.CouponBenefitType
import com.kakao.rocket.coupon.data.CouponImageType
import com.kakao.rocket.coupon.domain.GetProfileSetupUseCase
import com.kakao.rocket.coupon.model.CouponImageStateModel
import com.kakao.rocket.coupon.presentation.ui.CouponImageListAdapter
import com.kakao.rocket.feature.mystore.core.model.Store
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.CouponTemplateImage
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.ProfileSetup
import com.kakao.rocket.model.SimpleCouponTemplateImage
import com.kakao.rocket.model.UsageScope
import com.kakao.rocket.profile.domain.GetProfileUseCase
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class CouponWriteViewModel(
    private val getProfileSetupUseCase: GetProfileSetupUseCase,
    private val getProfileUseCase: GetProfileUseCase
) : BaseViewModel() {

    var initCouponData: Coupon? = null

    var lastSelectedEntryPeriodType: EntryPeriodType? = null

    var myStore: Store? = null

    lateinit var profile: Profile

    val winLimitMaxValue: Int
    val winLimitMaxLength: Int
    val profileId: Long

    val couponState: StateFlow<CouponState>

    private val _isSameWinImage: MutableStateFlow<Boolean>

    private val _image: MutableStateFlow<CouponImageStateModel>
    val image: StateFlow<CouponImageStateModel>

    val event: SharedFlow<Event>

    val validationError: SharedFlow<Int>

    private val couponTemplateImages: MutableStateFlow<List<CouponTemplateImage>>

    val imageList: Flow<List<CouponImageListAdapter.BaseViewItem>>

    val VALIDATE_ERROR_TITLE_INPUT: Int
    val VALIDATE_ERROR_BENEFIT_VALUE_INPUT: Int
    val VALIDATE_ERROR_WIN_LIMIT_INPUT: Int
    val VALIDATE_ERROR_DESC_INPUT: Int
    val VALIDATE_ERROR_SERIAL_INPUT: Int
    val VALIDATE_ERROR_WIN_RATE_INPUT: Int
    val VALIDATE_ERROR_ONLINE_URL_INPUT: Int
    val VALIDATE_ERROR_ENTRY_PERIOD_ONE_YEAR_OVER: Int

    // Prefers the selected type, then the first preset that matches the coupon's period.
    fun getEntryPeriodType(coupon: Coupon, selectedId: Int?): EntryPeriodType {
        val list = EntryPeriodType.get(coupon.entryStartAt, coupon.entryEndAt)
        if (selectedId != null) {
            // The selected id is compared with the ordinal, and it is used only if that type is
            // among the types matching the coupon's entry period.
            list.firstOrNull { it.ordinal == selectedId }?.let {
                return it
            }
        }
        // Custom is the fallback when no other preset matches, so a matching preset always wins
        // over Custom.
        return list.firstOrNull { it != EntryPeriodType.Custom } ?: EntryPeriodType.Custom
    }

    fun getEntryTemplateImage(findId: Long?): SimpleCouponTemplateImage? {
        for (couponTemplate in couponTemplateImages.value) {
            for (image in couponTemplate.entryTemplateImages) {
                val id = image.id
                // A null id never matches, so the search returns null.
                if (findId != null && id == findId) {
                    return image
                }
            }
        }
        return null
    }

    fun getEntryTemplateImages(): List<SimpleCouponTemplateImage>? {
        val coupon = coupon
        val image = couponTemplateImages.value.find {
            it.benefitType == coupon.benefitType
        }
        image?.entryTemplateImages?.let {
            val ret = ArrayList<SimpleCouponTemplateImage>()
            for (data in it) {
                // The coupon's online flag picks the usage scope, so only images for that scope
                // are kept. The result may be an empty list; null means no template exists for the
                // benefit type.
                if (data.usageScope == UsageScope.get(coupon.onlineFlag).value) {
                    ret.add(data)
                }
            }
            return ret
        }
        return null
    }

    // Keeps the current benefit value when the input exceeds the benefit type's maximum.
    fun getFilteredPriceValue(inputValue: String): String {
        val coupon = coupon
        val type = CouponBenefitType.getType(coupon.benefitType)
        val filtered = Regex("[^0-9]").replace(inputValue, "")
        if (filtered.isEmpty()) {
            return ""
        }
        // A digit string too long for Long gives 0 rather than failing.
        var value = filtered.toLongOrNull() ?: 0L
        if (type != null) {
            val maxValue = type.maxValue
            // An input over the maximum falls back to the current benefit value. If there is no
            // current value, the oversized value is kept.
            if (maxValue != null && value > maxValue.toLong()) {
                coupon.benefitValue?.let {
                    value = it.toLongOrNull() ?: 0L
                }
            }
        }
        return makeFormatNumber(value)
    }

    suspend fun getProfileSetting(): ProfileSetup? {
        var profileSetup: ProfileSetup? = null

        isLoading.tryEmit(true)

        getProfileSetupUseCase(profileId)
            .onSuccess {
                profileSetup = it
            }.onFailure {
                error.emit(it)
            }

        // Loading is cleared on both success and failure. A null result means the request failed.
        isLoading.tryEmit(false)

        return profileSetup
    }

    fun getSelectedEntryImageId(): Long? {
        return couponState.value.coupon.entryTemplateImageId
    }

    fun getStartOfDayInMillis(addDates: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        // Zero or negative values give the start of today. For example, 1 gives local midnight
        // tomorrow.
        if (addDates > 0) {
            calendar.add(Calendar.DATE, addDates)
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    fun getValidUrlErrorRes(url: String): Int? {
        if (url.isEmpty()) {
            return R.string.coupon_write_usage_url_empty_error_msg
        }
        // The checks run in order: empty, then form, then the 200-character limit. Only the first
        // failure is reported, and null means the URL passed all three.
        if (!checkValidUrl(url)) {
            return R.string.coupon_write_usage_url_form_error_msg
        }
        if (url.length > 200) {
            return R.string.coupon_write_usage_url_max_length_error_msg
        }
        return null
    }

    fun getWinLimitType(coupon: Coupon): WinLimitType {
        return WinLimitType.get(coupon.winLimit)
    }

    fun getWinningLimitValue(value: String): Int? {
        var filtered = Regex("[^0-9]").replace(value, "")
        // Digits are cut to the maximum length before parsing, so "12,345" with a length of 4
        // parses as 1234.
        if (filtered.length > winLimitMaxLength) {
            filtered = filtered.substring(0, winLimitMaxLength)
        }
        if (filtered.isBlank()) {
            return null
        }
        // If the digits still do not fit in an Int, the maximum value is returned.
        return filtered.toIntOrNull() ?: winLimitMaxValue
    }

    fun initData() = launch {

        isLoading.update { true }

        getProfileUseCase(profileId)
            .onSuccess {
                myStore = it.store
                // The profile is set only on success. Reading it before then throws.
                profile = it
                initTemporaryImage()
            }.onFailure {
                error.emit(it)
            }
    }

    fun initTemporaryImage() {
        val entryImage = coupon.entryImage
        val winImage = coupon.winImage
        val entryTemplateImageId = coupon.entryTemplateImageId
        val type =
            if ((entryTemplateImageId ?: 0L) > 0L) CouponImageType.ENTRY_TEMPLATE else CouponImageType.ENTRY_MY

        _isSameWinImage.update { coupon.isSameWinImage() }

        _image.update {
            CouponImageStateModel(
                type = type,
                entryTemplateImageId = coupon.entryTemplateImageId,
                entryMyImage = if (type == CouponImageType.ENTRY_MY) entryImage else null,
                winImage = if (coupon.isSameWinImage()) null else winImage
            )
        }
    }
}
