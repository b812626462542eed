package com.kakao.rocket.coupon.presentation.viewmodel

import android.app.Application
import android.content.Context
import com.kakao.rocket.coupon.data.CouponBenefitType
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.CouponTemplateImage
import com.kakao.rocket.model.SimpleCouponTemplateImage
import com.kakao.rocket.model.TemplateCoupon
import com.kakao.rocket.model.TextStyle
import com.kakao.rocket.model.TextWrapper
import com.kakao.rocket.model.UsageScope
import com.kakao.rocket.v4.BaseViewModel

class CouponWriteViewModel constructor(application: Application)
    : BaseViewModel(application) {

    val templateCoupon: TemplateCoupon? = null
    private var editOriginalCoupon: Coupon? = null
    private var editCouponId = 0L

    private fun getDefaultDataCoupon(context: Context): Coupon {
        val type = when {
            // A template takes precedence over the coupon being edited. An unrecognized type name
            // falls back to discount.
            templateCoupon != null -> CouponBenefitType.getType(templateCoupon.benefitType)
            editOriginalCoupon != null -> CouponBenefitType.getType(editOriginalCoupon?.benefitType ?: "")
            else -> CouponBenefitType.discount
        } ?: CouponBenefitType.discount

        // If a template exists but has a null title, the result is "" rather than the edited
        // coupon's title.
        val title = templateCoupon?.let {
            it.title ?: ""
        } ?: editOriginalCoupon?.let {
            it.title ?: ""
        } ?: getBenefitTitle(CouponBenefitType.discount, "1000")

        val value = templateCoupon?.let {
            it.benefitValue ?: ""
        } ?: editOriginalCoupon?.let {
            it.benefitValue ?: ""
        } ?: "1000"
        // The original entry period is reused only when both its start and end are positive.
        // Otherwise the period runs from the start of today to the end of this month.
        val isSettingEntry = (editOriginalCoupon?.entryStartAt ?: 0L) > 0L && (editOriginalCoupon?.entryEndAt ?: 0L) > 0L
        val defaultBenefitValueText = getBenefitValueText(type, value)
        // Unlike title, this can be null.
        val defaultTitle = templateCoupon?.title ?: editOriginalCoupon?.title
        val defaultOnlineFlag = templateCoupon?.let {
            it.usageScope == UsageScope.Online.value
        } ?: editOriginalCoupon?.let {
            it.onlineFlag
        } ?: !BizSpaceManager.hasCompletedStore()

        // A non-positive winLimit becomes 100, and blank content becomes "".
        return Coupon(
            benefitType = type.name,
            benefitTypeValue = context.getString(type.type),
            entryStartAt = if (isSettingEntry) editOriginalCoupon?.entryStartAt ?: 0L else getStartOfDayInMillis(),
            entryEndAt = if (isSettingEntry) editOriginalCoupon?.entryEndAt ?: 0L else EntryPeriodType.ThisMonth.getEndDateMillis(),
            winLimit = if ((editOriginalCoupon?.winLimit ?: 0) > 0) editOriginalCoupon?.winLimit ?: 100 else 100,
            winPercent = editOriginalCoupon?.winPercent ?: 100.0,
            content = editOriginalCoupon?.content.takeIf { it.isNullOrBlank().not() } ?: "",
            benefitValue = value,
            benefitValueText = defaultBenefitValueText,
            title = title,
            onlineFlag = defaultOnlineFlag,
            serialAutoFlag = editOriginalCoupon?.serialAutoFlag ?: true,
            useAliasSerial = editOriginalCoupon?.useAliasSerial ?: false,
            useSerialParam = editOriginalCoupon?.useSerialParam ?: true,
            isSameUseEndTime = editOriginalCoupon?.isSameUsedEndAt ?: true,
            isSameWinImage = editOriginalCoupon?.isSameWinImage ?: true,
            shareFlag = editOriginalCoupon?.shareFlag ?: true,
            impressionFlag = editOriginalCoupon?.impressionFlag ?: true,
            statusCode = editOriginalCoupon?.statusCode ?: "draft",
            description = defaultTitle)
    }

    private fun getDefaultImage(
        entryTemplateImages: List<CouponTemplateImage>,
        benefitType: String,
        onLineFlag: Boolean
    ): SimpleCouponTemplateImage? {
        // Returns null if no group matches the benefit type or no image in it matches the scope.
        val couponTemplateImage = entryTemplateImages.firstOrNull { it.benefitType == benefitType }
        return couponTemplateImage?.entryTemplateImages?.firstOrNull {
            it.usageScope == UsageScope.get(onLineFlag).value
        }
    }

    private fun TextStyle?.getRatedFontSize(defaultValue: Float, originalSize: Float): Float {
        return runCatching {
            // Every character except digits and dots is stripped, so "14px" becomes 14. If nothing
            // parseable is left, as with "px" or "1.2.3", the error is logged and defaultValue is
            // returned unscaled. A null style instead scales defaultValue.
            val fontSize = this@getRatedFontSize?.fontSize
            val size = fontSize
                ?.run { replace("[^0-9.]".toRegex(), "").toFloat() }
                ?: defaultValue
            getRatedValue(size, originalSize)
        }.onFailure { Logger.e(it) }.getOrDefault(defaultValue)
    }

    private fun TextStyle?.getRatedLineHeight(defaultValue: Float, originalSize: Float): Float {
        return runCatching {
            val lineHeight = this@getRatedLineHeight?.lineHeight
            val size = lineHeight
                ?.run { replace("[^0-9.]".toRegex(), "").toFloat() }
                ?: defaultValue
            // Line height is also reduced to 85%. For example, 20 with originalSize 330 gives 17.
            getRatedValue(size, originalSize) * 0.85f
        }.onFailure { Logger.e(it) }.getOrDefault(defaultValue)
    }

    private fun TextStyle?.getRatedPaddingRight(defaultValue: Float, originalSize: Float): Float {
        return runCatching {
            val paddingRight = this@getRatedPaddingRight?.paddingRight
            val size = paddingRight
                ?.run { replace("[^0-9.]".toRegex(), "").toFloat() }
                ?: defaultValue
            getRatedValue(size, originalSize)
        }.onFailure { Logger.e(it) }.getOrDefault(defaultValue)
    }

    private fun TextWrapper?.getRatedTop(defaultValue: Float, originalSize: Float): Float {
        return runCatching {
            val top = this@getRatedTop?.top
            val size = top?.run { replace("[^0-9.]".toRegex(), "").toFloat() } ?: defaultValue
            getRatedValue(size, originalSize)
        }.onFailure { Logger.e(it) }.getOrDefault(defaultValue)
    }

    /**
     * Positions are scaled from a 330-unit base width. For example, 12 with originalSize 660 gives
     * 24, and the default 825 multiplies by 2.5.
     */
    private fun getRatedValue(location: Float, originalSize: Float = 330f * 2.5f): Float {
        return location * (originalSize / 330f)
    }

    /**
     * 유효한 URL인지 검사
     * @return 사용할 수 있는 값이면 true
     */
    private fun checkValidUrl(target: String): Boolean {
        return target.startsWith("http://") || target.startsWith("https://")
    }

    public suspend fun initEditCoupon() {
        editOriginalCoupon?.let { // 한번 가져온 뒤 다시 가져오는 것을 방지
            setCouponApplyDefaultValueForEditCoupon(it)
            return
        }
        // A zero or negative id skips the request.
        val targetCouponId = editCouponId.takeIf { it > 0 } ?: return
        requestCoupons(targetCouponId)
        // Defaults are applied only if the request left an original coupon set.
        editOriginalCoupon?.let {
            setCouponApplyDefaultValueForEditCoupon(it)
        }
    }
}
