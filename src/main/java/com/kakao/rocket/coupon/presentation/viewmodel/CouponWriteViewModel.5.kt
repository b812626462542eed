package com.kakao.rocket.coupon.presentation.viewmodel

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.coupon.data.CouponBenefitType
import com.kakao.rocket.coupon.domain.GetCouponsUseCase
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.CouponTemplateImage
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class CouponWriteViewModel(
    private val getCouponsUseCase: GetCouponsUseCase
) : BaseViewModel() {

    private val profileId = 0L
    private val _couponState = MutableStateFlow(CouponState())
    /**
     * Replaces the whole state rather than merging, and marks every section for redraw.
     */
    fun setCoupon(coupon: Coupon) {
        _couponState.update { CouponState(CouponWriteViewModel.ScreenUpdateMode.All.flag, coupon) }
    }

    private val couponTemplateImages = MutableStateFlow<List<CouponTemplateImage>>(emptyList())

    private var copyMode = false
    private var editCouponId: Long = 0L

    companion object {}

    /**
     * Bit flags for choosing which screen sections to redraw. All (0xFFFF) covers every single-bit
     * value below, 0x0001 through 0x0400.
     */
    enum class ScreenUpdateMode(val flag: Int) {
        All(0xFFFF),
        Title(0x0001),
        Benefit(0x0002),
        EntryPeriod(0x0004),
        WinLimit(0x0008),
        WinRate(0x0010),
        Description(0x0020),
        Serial(0x0040),
        ExpiredDate(0x0080),
        Share(0x0100),
        Tab(0x0200),
        WinRateInit(0x0400)
        ;

        /**
         * True if any bit is shared, so All.hasFlag(Title.flag) and Title.hasFlag(0x0003) are both
         * true.
         */
        fun hasFlag(flag: Int): Boolean =
                (this.flag and flag) != 0
    }

    private suspend fun requestCoupons(couponId: Long) {
        getCouponsUseCase(profileId, couponId)
                .onSuccess {
                    setEditOriginalCoupon(it)
                }
                .onFailure { exception ->
                    error.emit(exception.finishViewOnError())
                }
    }

    private suspend fun setCouponApplyDefaultValueForEditCoupon(originalCoupon: Coupon) {
        if (copyMode) {
            // The serial file is not carried over, so a coupon that had one falls back to
            // automatic serials.
            val isSerialFixed = (originalCoupon.serialFileId ?: 0L) > 0L || originalCoupon.serialAutoFlag
            val startDateMillis: Long = getStartOfDayInMillis()
            val endDateMillis: Long = EntryPeriodType.ThisMonth.getEndDateMillis()
            val entryImageId = if (originalCoupon.entryTemplateImageId == null && originalCoupon.entryImage == null) getDefaultImage(couponTemplateImages.value, originalCoupon.benefitType, originalCoupon.onlineFlag)?.id
                    ?: 0L else originalCoupon.entryTemplateImageId
            // id 0 makes this a new coupon. The entry period restarts today and ends at the end of
            // this month, and the used period and pinCode are cleared.
            setCoupon(
                    originalCoupon.copy(
                            id = 0,
                            entryStartAt = startDateMillis,
                            entryEndAt = endDateMillis,
                            entryImage = if ((originalCoupon.entryTemplateImageId ?: 0L) > 0L) null else originalCoupon.entryImage,
                            usedStartAt = 0,
                            usedEndAt = 0,
                            pinCode = 0,
                            entryImageId = if ((originalCoupon.entryTemplateImageId ?: 0L) > 0L) null else originalCoupon.entryImageId,
                            entryTemplateImageId = entryImageId,
                            serialAutoFlag = isSerialFixed,
                            useUsedEndAt = true,
                            isCustomWinPercent = WinRateType.get(originalCoupon.winPercent) == WinRateType.Custom,
                            serialFileId = null,
                            serialFileName = null
                    )
            )

        } else {
            editCouponId = originalCoupon.id
            GlobalApplication.getInstance()

            CouponBenefitType.getType(originalCoupon.benefitType)?.let { benefitType ->
                val isNeedToInitializeBenefitValues = listOf("discount", "discount_rate").contains(originalCoupon.benefitType)
                        && (originalCoupon.benefitValue.isNullOrBlank() || originalCoupon.benefitValue == "0")

                // If either bound is 0, both are reset together.
                val isNeedToInitializeEntryPeriodValues = (originalCoupon.entryStartAt != 0L && originalCoupon.entryEndAt != 0L).not()

                // A null or 0.0 win percent becomes 100.0.
                val initWinPercent = originalCoupon.winPercent?.takeIf { it != 0.0 } ?: 100.0

                val entryImageId = if (originalCoupon.entryTemplateImageId == null && originalCoupon.entryImage == null) getDefaultImage(couponTemplateImages.value, originalCoupon.benefitType, originalCoupon.onlineFlag)?.id ?: 0L else originalCoupon.entryTemplateImageId
                val isNeedToInitializeSerial = originalCoupon.useAliasSerial.not() && originalCoupon.serialAutoFlag.not()
                // With neither alias nor auto serial, auto is on unless a positive serial file id
                // exists. A null id also turns it on.
                val isSerialAuto = when {
                    isNeedToInitializeSerial -> originalCoupon.serialFileId?.let {
                        it <= 0
                    } ?: true
                    else -> {
                        originalCoupon.serialAutoFlag
                    }
                }

                val benefitValue: String? = if (isNeedToInitializeBenefitValues) getBenefitValue(benefitType, (benefitType.defaultValue ?: "").toString()) else originalCoupon.benefitValue
                val benefitTitle: String = if (isNeedToInitializeBenefitValues) getBenefitTitle(benefitType, (benefitType.defaultValue ?: "").toString()) else originalCoupon.benefitTitle
                val benefitValueText: String? = if (isNeedToInitializeBenefitValues) getBenefitValueText(benefitType, (benefitType.defaultValue ?: "").toString()) else originalCoupon.benefitValueText
                val content = when {
                    // Blank content is replaced by the default text for the coupon's online flag.
                    originalCoupon.content.isNullOrBlank().not() -> originalCoupon.content
                    else -> getDefaultContent(originalCoupon.onlineFlag)
                }
                val entryStartAt = if (isNeedToInitializeEntryPeriodValues) getStartOfDayInMillis() else originalCoupon.entryStartAt
                val entryEndAt = if (isNeedToInitializeEntryPeriodValues) EntryPeriodType.ThisMonth.getEndDateMillis() else originalCoupon.entryEndAt
                val winLimit = if (originalCoupon.winLimit == 0) 100 else originalCoupon.winLimit
                val useUsedEndAt = when {
                    // A differing used-end date that is still 0 is treated as the same date.
                    originalCoupon.isSameUsedEndAt().not() && originalCoupon.usedEndAt == 0L -> true
                    else -> originalCoupon.isSameUsedEndAt()
                }
                val winRateType = WinRateType.get(initWinPercent)
                val isCustomWinPercent = winRateType == WinRateType.Custom
                setCoupon(
                        originalCoupon.copy(
                                content = content,
                                entryStartAt = entryStartAt,
                                entryEndAt = entryEndAt,
                                winLimit = winLimit,
                                winPercent = initWinPercent,
                                serialAutoFlag = isSerialAuto,
                                benefitValueText = benefitValueText,
                                benefitValue = benefitValue,
                                benefitTitle = benefitTitle,
                                entryTemplateImageId = entryImageId,
                                useUsedEndAt = useUsedEndAt,
                                isCustomWinPercent = isCustomWinPercent
                        )
                )
                // Shows the toast only when at least one field above was replaced by a default.
                // The usedEndAt term groups as (!isSameUsedEndAt() && usedEndAt == 0L) because &&
                // binds tighter than ||. A null winPercent also counts as changed.
                if (isNeedToInitializeBenefitValues || isNeedToInitializeEntryPeriodValues || originalCoupon.content.isNullOrBlank() || originalCoupon.winLimit == 0 || originalCoupon.winPercent != initWinPercent || !originalCoupon.isSameUsedEndAt() && originalCoupon.usedEndAt == 0L || originalCoupon.entryTemplateImageId != entryImageId) {
                    toastMessageId.emit(R.string.coupon_auto_init_data_apply_msg)
                }
            } ?: setCoupon(originalCoupon)

        }
    }

}
