package com.kakao.rocket.coupon.presentation.viewmodel

import android.content.Context
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.coupon.data.CouponBenefitType
import com.kakao.rocket.coupon.data.CouponImageType
import com.kakao.rocket.coupon.domain.PostCouponsUseCase
import com.kakao.rocket.coupon.model.CouponImageStateModel
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.CouponTemplateImage
import com.kakao.rocket.model.Image
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.encodeToString
import java.text.NumberFormat

class CouponWriteViewModel : BaseViewModel() {

    var editedTemplateImage: Image? = null
        private set

    private var initCouponData: Coupon? = null

    var isInitLoaded: Boolean = false
        private set

    // UseCase-쿠폰(생성/수정)
    private val postCouponsUseCase: PostCouponsUseCase

    private var copyMode: Boolean = false

    val profileId: Long

    private var editOriginalCoupon: Coupon? = null

    val isShowCouponBridge: Boolean

    private val _couponState = MutableStateFlow(CouponState(ScreenUpdateMode.All.flag))
    val couponState: StateFlow<CouponState> = _couponState

    // 경품이미지 동일확인
    val isSameWinImage: StateFlow<Boolean>

    private val _image = MutableStateFlow(CouponImageStateModel())

    private val _creatingLoad = MutableStateFlow(false)

    private val couponTemplateImages = MutableStateFlow<List<CouponTemplateImage>>(emptyList())

    var isEditMode: Boolean = false
        private set

    fun isChangedData(): Boolean {
        // Compares the serialized forms, so a change to any serialized field counts as a change.
        return RocketJson.get().encodeToString(initCouponData) !=
            RocketJson.get().encodeToString(couponState.value.coupon)
    }

    fun isEditableEntry(): Boolean {
        // A missing or non-positive entry end counts as no deadline, so the entry stays editable.
        val entryEndAt = editOriginalCoupon?.entryEndAt?.takeIf { it > 0L } ?: Long.MAX_VALUE
        return !isEditMode || entryEndAt > System.currentTimeMillis()
    }

    fun isEditableUseEndDate(): Boolean {
        // When the use end matches the entry end, the entry end is the effective use end, the same
        // rule requestSaveCoupon applies when saving.
        val useEndAt = if (editOriginalCoupon?.isSameUsedEndAt() == true) {
            editOriginalCoupon?.entryEndAt
        } else {
            editOriginalCoupon?.usedEndAt
        }
        // 사용 종료일로부터 30일까지 수정 가능
        val editableUntil = useEndAt?.let { it + 2592000000L } ?: Long.MAX_VALUE
        return !isEditMode || editableUntil > System.currentTimeMillis()
    }

    fun makeBenefitTextOnImage(coupon: Coupon): String {
        val type = CouponBenefitType.getType(coupon.benefitType) ?: return ""
        val context: Context = GlobalApplication.getInstance()
        // Only discount types get text on the image. Other types get "". A non-numeric value
        // yields the unit alone.
        return listOf(
            CouponBenefitType.discount,
            CouponBenefitType.discount_rate
        ).find {
            it == type
        }?.let {
            val discount = coupon.benefitValue?.toLongOrNull()
            val benefitDiscount = if (discount == null) "" else makeBenefitDiscountText(discount)
            "${benefitDiscount.orEmpty()}${context.getString(it.unit)}"
        }.orEmpty()
    }

    fun makeFormatNumber(value: Long): String {
        // Uses the default locale's grouping, e.g. 12345 becomes "12,345" where commas group
        // digits.
        return NumberFormat.getNumberInstance().format(value)
    }

    fun refresh() {
        // Keeps the coupon but sets every update bit, so the whole screen is redrawn.
        _couponState.update { oldState ->
            _couponState.value.copy(
                flag = ScreenUpdateMode.All.flag,
                coupon = oldState.coupon
            )
        }
    }

    fun removeEntryImage() {
        _image.update { oldState ->
            oldState.copy(
                type = CouponImageType.ENTRY_TEMPLATE,
                selectedEntryImageId = (oldState.selectedEntryImageId ?: 0L)
                    .takeIf { it > 0L } ?: entryTemplateImages?.get(0)?.id
                ?: -1L,
                winImageUri = null
            )
        }
    }

    fun removeWinImage() {
        _image.update { oldState ->
            oldState.copy(
                tempWinImageId = null
            )
        }
    }

    fun requestSaveCoupon(entryImageId: Long?): Job = launch {
        _creatingLoad.update { true }
        val oldCoupon = coupon
        // Priority: existing win image, then the chosen entry image, then the entry template
        // image. 0 means none.
        val winImageId = when {
            oldCoupon.winImageId > 0L -> oldCoupon.winImageId
            (entryImageId ?: 0L) > 0L -> entryImageId!!
            (oldCoupon.entryTemplateImageId ?: 0L) > 0L -> oldCoupon.entryTemplateImageId!!
            else -> 0L
        }

        // 신규 또는 임시저장 쿠폰이면 업로드 상태로 저장
        var isUploadStatus = false
        // Only coupons that already exist and are not drafts keep their status. New coupons (id <=
        // 0) and drafts are sent as "upload".
        val statusCode = if (oldCoupon.id > 0L && oldCoupon.statusCode != "draft") {
            oldCoupon.statusCode
        } else {
            isUploadStatus = true
            "upload"
        }

        val param = oldCoupon.copy(
            usedStartAt = oldCoupon.entryStartAt,
            usedEndAt = if (oldCoupon.isSameUsedEndAt()) oldCoupon.entryEndAt else oldCoupon.usedEndAt,
            statusCode = statusCode,
            entryImageId = entryImageId,
            winImageId = winImageId,
            srlFileId = oldCoupon.let { if (it.id <= 0L) null else it.getSerialFileId() },
            localImagePath = null
        )

        postCouponsUseCase.invoke(profileId = profileId, coupon = param).onSuccess {
        }.onFailure {
        }
    }

    fun saveCoupon(): Job = launch {
        // Ignore repeated taps while a save request is in progress.
        if (_creatingLoad.value) {
            return@launch
        }
        // An edited template image takes precedence. Otherwise the selected template, then the
        // uploaded entry image is used. With neither, nothing is saved.
        editedTemplateImage?.let {
            requestSaveCoupon(it.id())
        } ?: run {
            val oldCoupon = coupon
            when {
                (oldCoupon.entryTemplateImageId ?: 0L) > 0L -> {
                    getEntryTemplateImage(selectedEntryImageId)?.let {
                        requestSaveCoupon(it.imageId)
                    }
                }
                (oldCoupon.entryImageId ?: 0L) > 0L -> {
                    requestSaveCoupon(oldCoupon.entryImageId!!)
                }
                else -> Unit
            }
        }
    }

    fun setBenefitType(benefitType: CouponBenefitType) {
        val context: Context = GlobalApplication.getInstance()
        val oldCoupon = couponState.value.coupon
        // Reselecting the current type changes nothing. A new type resets the value to that type's
        // default and clears the image and win image.
        if (oldCoupon.benefitType != benefitType.name) {
            val newCoupon = oldCoupon.copy(
                imageUrl = null,
                benefitType = benefitType.name,
                benefitUnit = context.getString(benefitType.type),
                benefitValue = benefitType.defaultValue?.toString(),
                benefitTitle = getBenefitTitle(
                    benefitType = benefitType,
                    benefitValue = benefitType.defaultValue?.toString() ?: ""
                ),
                benefitValueText = getBenefitValueText(
                    benefitType = benefitType,
                    benefitValue = benefitType.defaultValue?.toString() ?: ""
                ),
                useDefaultImage = true,
                entryTemplateImageId = getDefaultImage(
                    images = couponTemplateImages.value,
                    benefitTypeStr = benefitType.name,
                    onLineFlag = oldCoupon.onlineFlag
                )?.id ?: 0L,
                winImageId = 0L
            )
            _couponState.update {
                CouponState(
                    flag = ScreenUpdateMode.Benefit.flag or ScreenUpdateMode.Tab.flag,
                    coupon = newCoupon
                )
            }
        }
    }

    fun setCopyMode(copyMode: Boolean) {
        this.copyMode = copyMode
    }

    fun setCouponBenefitValue(value: String) {
        // An unknown benefit type leaves the coupon unchanged.
        val type = CouponBenefitType.getType(coupon.benefitType) ?: return
        val newValue = getBenefitValue(type, value)
        _couponState.update { oldState ->
            CouponState(
                flag = ScreenUpdateMode.Benefit.flag,
                coupon = oldState.coupon.copy(
                    benefitValue = newValue,
                    benefitTitle = getBenefitTitle(type, newValue),
                    benefitValueText = getBenefitValueText(type, newValue)
                )
            )
        }
    }

    /**
     * Each mode owns one bit, so several can be ORed into one flag. All is (1 shl 16) - 1 =
     * 0xFFFF, which sets bits 0–15 and so covers every mode below.
     */
    enum class ScreenUpdateMode(val flag: Int) {
        All((1 shl 16) - 1),
        Title(1 shl 0),
        Benefit(1 shl 1),
        EntryPeriod(1 shl 2),
        WinLimit(1 shl 3),
        WinRate(1 shl 4),
        Description(1 shl 5),
        Serial(1 shl 6),
        ExpiredDate(1 shl 7),
        Share(1 shl 8),
        Tab(1 shl 9),
        WinRateInit(1 shl 10);

        /**
         * True when the given mask contains this mode's bit, e.g. hasFlag(Benefit.flag or
         * Tab.flag) is true for both Benefit and Tab.
         */
        fun hasFlag(flag: Int) = (flag and this.flag) != 0
    }


}
