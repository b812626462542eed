package com.kakao.rocket.coupon.presentation.viewmodel

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.coupon.data.CouponBenefitType
import com.kakao.rocket.coupon.data.CouponImageType
import com.kakao.rocket.coupon.model.CouponImageStateModel
import com.kakao.rocket.feature.mystore.core.model.Store
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.CouponTemplateImage
import com.kakao.rocket.model.Image
import com.kakao.rocket.model.SimpleCouponTemplateImage
import com.kakao.rocket.model.TemplateCoupon
import com.kakao.rocket.model.UsageScope
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.Error
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CouponWriteViewModel : BaseViewModel() {

    companion object

    private val VALIDATE_ERROR_TITLE_INPUT: Int
    private val VALIDATE_ERROR_BENEFIT_VALUE_INPUT: Int
    private val VALIDATE_ERROR_WIN_LIMIT_INPUT: Int
    private val VALIDATE_ERROR_DESC_INPUT: Int
    private val VALIDATE_ERROR_SERIAL_INPUT: Int
    private val VALIDATE_ERROR_WIN_RATE_INPUT: Int
    private val VALIDATE_ERROR_ONLINE_URL_INPUT: Int
    private val VALIDATE_ERROR_ENTRY_PERIOD_ONE_YEAR_OVER: Int

    private var copyMode: Boolean = false
    private val couponState: StateFlow<CouponState>
    private val _image: MutableStateFlow<CouponImageStateModel>
    private val image: StateFlow<CouponImageStateModel>
    private var editedTemplateImage: Image? = null
    private val creatingLoad: StateFlow<Boolean>
    private val couponTemplateImages: MutableStateFlow<List<CouponTemplateImage>>
    private var editCouponId: Long = 0L
    private val couponNameMaxLength: Int
    private val couponDescMaxLength: Int
    private var editOriginalCoupon: Coupon? = null
    internal val _event: MutableSharedFlow<Event>
    private val _validationError: MutableSharedFlow<Int>
    private var myStore: Store? = null
    private val winLimitMaxValue: Int

    internal fun setCouponApplyTemplateCoupon(templateCoupon: TemplateCoupon) {
        val coupon = getDefaultDataCoupon(GlobalApplication.getInstance())
        val entryTemplateImage = getEntryTemplateImage(templateCoupon.entryTemplateImageId)
        val isOnline = templateCoupon.usageScope == UsageScope.Online.value

        // A template description is placed before the default content, separated by a blank line;
        // with no description only the default content is used.
        val couponDesc = if (templateCoupon.description == null) {
            getDefaultContent(isOnline)
        } else {
            templateCoupon.description + "\n\n" + getDefaultContent(isOnline)
        }

        setCoupon(
            coupon.copy(
            title = templateCoupon.title ?: "",
            content = couponDesc,
            benefitType = templateCoupon.benefitType,
            benefitValue = templateCoupon.benefitValue ?: "",
            onlineFlag = isOnline,
            isSameWinImage = templateCoupon.isSameWinImage,
            entryTemplateImageId = entryTemplateImage?.id,
            // keeps the template's image id when it is not among the loaded template images
            pendingEntryTemplateImageId = if (entryTemplateImage == null) templateCoupon.entryTemplateImageId else null,
            entryImageUrl = templateCoupon.entryTemplateImage?.image,
            winTemplateImageId = if (!templateCoupon.isSameWinImage) templateCoupon.winTemplateImageId else 0L ,
            winImageUrl = if (!templateCoupon.isSameWinImage && templateCoupon.winTemplateImage != null) { templateCoupon.winTemplateImage?.image } else {null},
            virtualServiceName = if (myStore != null) Coupon.kakaoMapPublishedServiceType else "none",
            )
        )

    }

    internal fun updateAddedCouponData() {
        val currentCouponTemplateImages = couponTemplateImages.value
        val currentCoupon = couponState.value.coupon
        // Without a store the coupon is treated as online, which also picks the online default
        // content and image.
        val isOnline = myStore == null
        val addedEntryTemplateImageId = getDefaultImage(
            images = currentCouponTemplateImages,
            benefitTypeStr = currentCoupon.benefitType,
            onLineFlag = isOnline,
        )?.id ?: 0L
        val defaultContent = getDefaultContent(isOnline)
        val virtualName = if (myStore != null) Coupon.kakaoMapPublishedServiceType else "none"
        setCoupon(
            currentCoupon.copy(
                content = defaultContent,
                onlineFlag = isOnline,
                entryTemplateImageId = addedEntryTemplateImageId,
                virtualServiceName = virtualName,
            )
        )
    }

    fun applyTemplateImage(image: SimpleCouponTemplateImage) {
        while (true) {
            val oldState = _image.value
            val newState = oldState.copy(
                selected = CouponImageType.ENTRY_TEMPLATE,
                entryImage = image.toImage(),
            )
            // The loop retries until the compare-and-set lands, so a concurrent change to the
            // image state is never overwritten by a copy made from a stale value.
            if (_image.compareAndSet(oldState, newState)) break
        }
    }

    suspend fun checkAndCreateImage() {

        // The network check runs first, so validation errors and the toast are not shown while
        // offline.
        if (!GlobalApplication.getInstance().isOnline()) {
            error.emit(
                Error(
                    message = GlobalApplication.getInstance().getString(R.string.message_for_retry_empty_first),
                    kind = Error.Kind.NETWORK
                )
            )
            return
        }

        if (!checkValidate()) return

        val coupon = couponState.value.coupon
        val benefitType = coupon.benefitType
        val imageRes =
            if ((coupon.entryTemplateImageId ?: 0L) > 0L) getEntryTemplateImage(this.selectedEntryImageId)
            else null
        val couponType = CouponBenefitType.getType(benefitType)

        // An image is generated only for an automatic-creation template with a numeric benefit
        // type; otherwise flow moves straight to the final confirm dialog.
        if (imageRes != null && imageRes.isAutomaticallyCreate && couponType != null && couponType.isNumber) {
            imageRes.image?.let { bg ->
                imageRes.textStyle?.let { textStyle ->
                    makeEntryImageForUpload(
                        image = bg,
                        imageTextStyle = textStyle
                    )
                }
            }
        } else {
            _event.emit(Event.GoLastConfirmDialog)
        }
    }

    fun getCopyMode(): Boolean {
        return copyMode
    }

    /**
     * 쿠폰 데이터 객체 사용하지 마시고
     * couponState 를 이용해주세요.
     * */
    fun getCoupon() = couponState.value.coupon

    fun getCouponDescMaxLength(): Int {
        return couponDescMaxLength
    }

    fun getCouponNameMaxLength(): Int {
        return couponNameMaxLength
    }

    fun getCouponState(): StateFlow<CouponState> {
        return couponState
    }

    fun getCreatingLoad(): StateFlow<Boolean> {
        return creatingLoad
    }

    fun getDayInMillis(timeMillis: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        // Calendar fields 11 to 14 are hour of day, minute, second and millisecond; zeroing them
        // gives local midnight in the default time zone, so 15:30:12.345 becomes 00:00:00.000 of
        // the same day.
        calendar[11] = 0
        calendar[12] = 0
        calendar[13] = 0
        calendar[14] = 0
        return calendar.timeInMillis
    }

    fun getEditCouponId(): Long {
        return editCouponId
    }

    fun getEditOriginalCoupon(): Coupon? {
        return editOriginalCoupon
    }

    fun getEditedTemplateImage(): Image? {
        return editedTemplateImage
    }

    suspend fun checkValidate(): Boolean {
        val coupon = couponState.value.coupon
        // Each failing check ORs in its own flag, so every invalid field is reported in one
        // emission rather than stopping at the first.
        var errorValue = 0

        // 혜택
        val couponBenefitType =
            CouponBenefitType.getType(benefitType = coupon.benefitType) ?: return false

        // 이름
        if (coupon.title.isNullOrEmpty()) {
            errorValue = errorValue or VALIDATE_ERROR_TITLE_INPUT
        }

        // 값
        if (couponBenefitType.maxValue == null || couponBenefitType.minValue == null) {
            // Without a min/max range, the value is only required to be non-blank when the type
            // takes input at all (maxInputLength above zero).
            if (couponBenefitType.maxInputLength > 0) {
                if (coupon.benefitValue.isNullOrBlank()) {
                    errorValue = errorValue or VALIDATE_ERROR_BENEFIT_VALUE_INPUT
                }
            }
        } else {
            try {
                // A null value is checked as 0 against the range; non-numeric text throws and is
                // caught below.
                val value: Long = coupon.benefitValue?.toLong() ?: 0L
                if (couponBenefitType.minValue > value || value > couponBenefitType.maxValue) {
                    errorValue = errorValue or VALIDATE_ERROR_BENEFIT_VALUE_INPUT
                }
            } catch (err: NumberFormatException) {
                errorValue = errorValue or VALIDATE_ERROR_BENEFIT_VALUE_INPUT
            }
        }



        // 당첨 수
        if (coupon.winLimit == null || coupon.winLimit <= 0 || coupon.winLimit > winLimitMaxValue) {
            errorValue = errorValue or VALIDATE_ERROR_WIN_LIMIT_INPUT
        }
        // 안내문
        if (coupon.content.isNullOrBlank()) {
            errorValue = errorValue or VALIDATE_ERROR_DESC_INPUT
        } else if (coupon.content.length > couponDescMaxLength) {
            errorValue = errorValue or VALIDATE_ERROR_DESC_INPUT
        }

        // 쿠폰 식별자
        if (coupon.useAliasSerial && (coupon.aliasSerial == null || coupon.aliasSerial.isBlank() || !Regex(
                "^[a-zA-Z0-9]*\$").matches(coupon.aliasSerial))) {
            errorValue = errorValue or VALIDATE_ERROR_SERIAL_INPUT
        }
        // 당첨 확률
        if (coupon.winPercent == null || coupon.winPercent > 100.0 || coupon.winPercent <= 0 || coupon.winPercent.countDecimalPlace() > 5) {
            errorValue = errorValue or VALIDATE_ERROR_WIN_RATE_INPUT
        }
        // 온라인쿠폰 URL
        if (coupon.onlineFlag && getValidUrlErrorRes(coupon.siteUrl ?: "") != null) {
            errorValue = errorValue or VALIDATE_ERROR_ONLINE_URL_INPUT
        }

        //entry period
        val instantStartAt = Instant.ofEpochMilli(coupon.entryEndAt)
        // The end time is compared as a local calendar date, so any time of day within the allowed
        // days passes; both today and the day one year ahead are accepted.
        val localStartAt = instantStartAt.atZone(ZoneId.systemDefault()).toLocalDate()
        val today = LocalDate.now()
        val maxEndDate = today.plusYears(1)

        if (localStartAt.isBefore(today) || localStartAt.isAfter(maxEndDate)) {
            errorValue = errorValue or VALIDATE_ERROR_ENTRY_PERIOD_ONE_YEAR_OVER
        }

        // Emitted even when zero, so flags from an earlier failed check are cleared.
        _validationError.emit(errorValue)
        if (errorValue != 0) {
            toastMessageId.emit(R.string.coupon_write_coupon_invalidate_msg)
            return false
        }

        return true
    }
}
