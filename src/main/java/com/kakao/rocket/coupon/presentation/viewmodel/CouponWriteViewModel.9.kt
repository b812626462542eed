package com.kakao.rocket.coupon.presentation.viewmodel

import com.kakao.rocket.coupon.data.CouponImageType
import com.kakao.rocket.coupon.domain.PostCouponsUseCase
import com.kakao.rocket.coupon.model.CouponImageStateModel
import com.kakao.rocket.coupon.presentation.ui.CouponImageItemViewType
import com.kakao.rocket.feature.mystore.core.model.Store
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.CouponTemplateImage
import com.kakao.rocket.model.Image
import com.kakao.rocket.model.Profile
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class CouponWriteViewModel(
    private val postCouponsUseCase: PostCouponsUseCase
) : BaseViewModel() {

    /**
     * Each mode owns one bit, so several modes can be OR-ed into one updatedFlag. All sets the low
     * 16 bits, which covers every other mode.
     */
    enum class ScreenUpdateMode(val flag: Int) {
        All(65535),
        Title(1),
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
         * Infix and binds tighter than !=, so this reads (flag and this.flag) != 0. For example,
         * EntryPeriod or ExpiredDate is 4 or 128 = 132: EntryPeriod.hasFlag(132) is true and
         * Title.hasFlag(132) is false.
         */
        fun hasFlag(flag: Int) = flag and this.flag != 0
    }

    lateinit var profile: Profile

    // Coupon Data 를 이 곳에서 관리함.
    var editCouponId = 0L
    var editOriginalCoupon: Coupon? = null
    var isEditMode = false
    var initCouponData: Coupon? = null

    val profileId: Long

    /**
     * The first state carries All so the first collector draws every section.
     */
    private val _couponState = MutableStateFlow(CouponState(ScreenUpdateMode.All.flag, Coupon.EMPTY))
    private val _isSameWinImage = MutableStateFlow(true)
    private val isSameWinImage: StateFlow<Boolean> = _isSameWinImage

    private val _image = MutableStateFlow(CouponImageStateModel())
    private val image: StateFlow<CouponImageStateModel> = _image

    private val _event = MutableSharedFlow<Event>()

    private val couponTemplateImages = MutableStateFlow<List<CouponTemplateImage>>(emptyList())

    var editedTemplateImage: Image? = null // 템플릿 이미지 편집에 사용
    var isInitLoaded: Boolean = false

    private var lastSelectedEntryPeriodType: EntryPeriodType? = null

    var myStore: Store? = null
    private val winLimitMaxValue: Int

    fun setCouponContent(content: String) {
        _couponState.update {
            CouponState(
                updatedFlag = ScreenUpdateMode.Description.flag,
                coupon = it.coupon.copy(description = content)
            )
        }
    }

    /**
     * entryImage and entryImageId are kept only for ENTRY_MY. winImageId falls back to 0 when
     * there is no win image.
     */
    fun setCouponImage() {
        editedTemplateImage = null
        val mode = image.value.entryImageType
        _couponState.update {
            CouponState(
                updatedFlag = ScreenUpdateMode.Benefit.flag,
                coupon = it.coupon.copy(
                    entryImage = if (mode == CouponImageType.ENTRY_MY) image.value.entryImage else null,
                    entryImageId = if (mode == CouponImageType.ENTRY_MY) image.value.entryImage?.id() else null,
                    winImage = image.value.winImage,
                    winImageId = image.value.winImage?.id() ?: 0L,
                    entryTemplateImageId = image.value.selectedEntryImageId,
                    isDiffWinImageAllowed = isSameWinImage.value || image.value.winImage == null
                )
            )
        }
    }

    fun setCouponLimit(limit: Int, percent: Double) {
        _couponState.update {
            CouponState(
                updatedFlag = ScreenUpdateMode.WinLimit.flag,
                coupon = it.coupon.copy(
                    winLimit = limit,
                    winRate = percent,
                )
            )
        }
    }

    fun setCouponTitle(title: String) {
        _couponState.update {
            CouponState(
                updatedFlag = ScreenUpdateMode.Benefit.flag,
                coupon = it.coupon.copy(
                    title = title
                )
            )
        }
    }

    /**
     * Moving the entry period also pulls usedEndAt up to the new endAt, unless usedEndAt already
     * follows it or already ends on or after endAt. For example, usedEndAt 100 and new endAt 200
     * give usedEndAt 200 and isSameUsedEndAt true. dummyValue grows on every call so the new
     * coupon never equals the old one, because StateFlow drops a value equal to the current one.
     */
    fun setEntryPeriod(startAt: Long, endAt: Long) {
        _couponState.update {
            CouponState(
                updatedFlag = ScreenUpdateMode.EntryPeriod.flag or ScreenUpdateMode.ExpiredDate.flag,
                coupon = it.coupon.copy(
                    startAt = startAt,
                    endAt = endAt,
                    // 참여기간을 수정 할 때 참여 마감일도 같이 수정되도록 한다.
                    usedEndAt = if (it.coupon.isSameUsedEndAt || it.coupon.usedEndAt >= endAt) it.coupon.usedEndAt else endAt,
                    isSameUsedEndAt = if(it.coupon.isSameUsedEndAt || it.coupon.usedEndAt >= endAt) it.coupon.isSameUsedEndAt else true,
                    dummyValue = (it.coupon.dummyValue ?: 0) + 1
                )
            )
        }
    }

    fun setImageSelectType(type: CouponImageItemViewType) {
    }

    fun setLastSelectedEntryPeriod(periodType: EntryPeriodType) {
        lastSelectedEntryPeriodType = periodType
    }

    fun setSameWinImage(value: Boolean) {
        _isSameWinImage.value = value
    }

    /**
     * 상세과녁 템플릿을 저장 한다.
     */
    fun setSelectEntryImageId(id: Long) {
        // entryImage stays in _image. setCouponImage ignores it while the type is ENTRY_TEMPLATE.
        _image.update {
            it.copy(
                selectedEntryImageId = id,
                entryImageType = CouponImageType.ENTRY_TEMPLATE
            )
        }
    }

    fun setSerialInfo(serial: String?, useAliasSerial: Boolean) {
        _couponState.update {
            CouponState(
                updatedFlag = ScreenUpdateMode.Serial.flag,
                coupon = it.coupon.copy(
                    isSetTempSerial = true,
                    tempSerial = if (useAliasSerial) serial else null,
                    isTempSerialAllowed = useAliasSerial
                )
            )
        }
    }

    fun setShareAndImpression(impression: Boolean, share: Boolean, allowMyStore: Boolean) {
        _couponState.update {
            CouponState(
                updatedFlag = ScreenUpdateMode.Share.flag,
                coupon = it.coupon.copy(
                    isImpressionView = impression,
                    isShareable = share,
                    publishedServiceType = if (allowMyStore) Coupon.kakaoMapPublishedServiceType else null
                )
            )
        }
    }

    /**
     * 업로드된 이미지를 종류에 맞게 반영한다.
     * @param image 업로드된 이미지
     * @param type CouponImageType 이미지가 등록될 종류
     */
    fun setUploadImage(
        image: Image,
        type: CouponImageType,
    ) {
        when (type) {
            CouponImageType.ENTRY_MY -> {
                // 이전 선택정보가 있으면 제거 해줌.
                _image.update {
                    it.copy(
                        entryImage = image,
                        selectedEntryImageId = null,
                        entryImageType = CouponImageType.ENTRY_MY,
                    )
                }
            }

            // The edited image is kept aside and _image is left unchanged. The dialog event then
            // asks for confirmation.
            CouponImageType.ENTRY_EDITED_TEMPLATE -> {
                editedTemplateImage = image
                _event.tryEmit(Event.GoLastConfirmDialog)
            }

            CouponImageType.WIN_MY -> {
                _image.update {
                    it.copy(
                        winImage = image
                    )
                }
            }

            else -> {}
        }
    }

    fun setUsageInfo(
        onlineFlag: Boolean,
        onlineUrl: String?,
        useParam: Boolean
    ) {
        _couponState.update {
            CouponState(
                updatedFlag = (ScreenUpdateMode.Benefit.flag or ScreenUpdateMode.Title.flag),
                coupon = it.coupon.copy(
                    onlineFlag = onlineFlag,
                    siteUrl = onlineUrl ?: it.coupon.siteUrl,
                    isPointCardAllowed = useParam,
                    entryTemplateImageId = when {
                        (it.coupon.entryImageId ?: 0L) > 0L -> null
                        (it.coupon.onlineFlag == onlineFlag) -> it.coupon.entryTemplateImageId
                        else -> getDefaultImage(
                            couponTemplateImages.value,
                            it.coupon.benefitType,
                            onlineFlag
                        )?.id ?: 0L
                    }
                )
            )
        }
    }

    fun setUsedEndAt(isSameUsedEndAt: Boolean, endAt: Long) {
        _couponState.update {
            CouponState(
                updatedFlag = ScreenUpdateMode.ExpiredDate.flag,
                coupon = it.coupon.copy(
                    isSameUsedEndAt = isSameUsedEndAt,
                    usedEndAt = endAt,
                    dummyValue = (it.coupon.dummyValue ?: 0) + 1
                )
            )
        }
    }

    /**
     * A null count is compared as 0. A count above winLimitMaxValue leaves the old limit in place.
     * Any other count is stored as given, null included.
     */
    fun setWinLimitCount(count: Int?) {
        if (coupon.winLimit != (count ?: 0)) {
            _couponState.update {
                CouponState(
                    updatedFlag = ScreenUpdateMode.WinLimit.flag,
                    coupon = it.coupon.copy(
                        winLimit = when {
                            (count ?: 0) > winLimitMaxValue -> coupon.winLimit
                            else -> count
                        }
                    )
                )
            }
        }
    }

    fun setWinRate(rate: Double?, isCustom: Boolean) {
        _couponState.update {
            CouponState(
                updatedFlag = ScreenUpdateMode.WinRate.flag,
                coupon = it.coupon.copy(
                    winRate = rate,
                    isCustomWinRate = isCustom
                )
            )
        }
    }

    /**
     * The current coupon is sent with status "draft". The local state keeps its own status.
     */
    fun tempSaveCoupon(): Job = launch {
        postCouponsUseCase.invoke(
            profileId,
            couponState.value.coupon.copy(
                status = "draft"
            )
        )
            .onSuccess {
                tempSaveSuccessAction(this@CouponWriteViewModel)
            }
            .onFailure {
                tempSaveFailureAction(this@CouponWriteViewModel)
            }
    }
}
