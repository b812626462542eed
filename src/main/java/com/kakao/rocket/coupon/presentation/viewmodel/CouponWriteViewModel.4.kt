package com.kakao.rocket.coupon.presentation.viewmodel

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.coupon.data.CouponBenefitType
import com.kakao.rocket.coupon.domain.GetCouponsTemplatesImagesUseCase
import com.kakao.rocket.coupon.domain.GetMyStoreUseCase
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.model.CouponImageTextStyle
import com.kakao.rocket.model.CouponTemplateImage
import com.kakao.rocket.model.Image
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel(assistedFactory = CouponWriteViewModel.Factory::class)
class CouponWriteViewModel @AssistedInject constructor(
    private val getMyStoreUseCase: GetMyStoreUseCase,
    private val getCouponsTemplatesImagesUseCase: GetCouponsTemplatesImagesUseCase,
    @Assisted private val profileId: Long,
) : BaseViewModel() {
    @AssistedFactory
    interface Factory {
        fun create(profileId: Long): CouponWriteViewModel
    }

    companion object

    private val MILLION_THRESHOLD = 1_000_000


    /**
     * Each mode owns a distinct bit, so modes can be combined with `or`; All sets all 16 low bits
     * and matches every mode. For example, Title.flag or Benefit.flag is 3, and Benefit.hasFlag(3)
     * is true.
     */
    enum class ScreenUpdateMode(val flag: Int) {
        All(0xFFFF),
        Title(0b0000_0001),
        Benefit(0b0000_0010),
        EntryPeriod(0b0000_0100),
        WinLimit(0b0000_1000),
        WinRate(0b0001_0000),
        Description(0b0010_0000),
        Serial(0b0100_0000),
        ExpiredDate(0b1000_0000),
        Share(0b0001_0000_0000),
        Tab(0b0010_0000_0000),
        WinRateInit(0b0100_0000_0000),
        ;

        /**
         * True when the two values share at least one bit.
         */
        fun hasFlag(flag: Int): Boolean = (this.flag and flag) != 0
    }

    private val couponTemplateImages = MutableStateFlow<List<CouponTemplateImage>>(listOf())

    private suspend fun loadMyStoreInfo() {
        // A failure leaves the store unchanged and emits no error.
        getMyStoreUseCase(BizSpaceManager.currentStoreId).onSuccess { store ->
            setMyStore(store)
        }.onFailure {
        }
    }


    private suspend fun loadTemplatesImages() {
        // -1 when there is no category or it has no parent.
        val topLevelCategoryId = profile.category?.parentId ?: -1
        getCouponsTemplatesImagesUseCase(profileId, topLevelCategoryId)
            .onSuccess { images ->
                couponTemplateImages.emit(images)
            }
            .onFailure { error ->
                this.error.emit(error.finishViewOnError())
            }
    }


    private fun makeWriteCoupon(): CouponState {
        return CouponState(
            ScreenUpdateMode.All.flag,
            getDefaultDataCoupon(GlobalApplication.instance)
        )
    }

    private fun makeBenefitDiscountText(discount: Long?): String {
        discount?.let {
            val tail = GlobalApplication.instance.getString(R.string.coupon_write_benefit_type_amount_ten_thousand_tail)
            // Only values strictly above one million are shortened, using integer division. For
            // example, 1,500,000 becomes "150" plus the tail, 1,234,567 becomes "123" plus the
            // tail, and exactly 1,000,000 stays in full.
            return if (discount > MILLION_THRESHOLD) {
                makeFormatNumber(discount / 10000) + tail
            } else {
                makeFormatNumber(discount)
            }
        } ?: run {
            // A null discount gives an empty string.
            return ""
        }
    }

    private suspend fun makeEntryImageForUpload(image: Image, imageTextStyle: CouponImageTextStyle): Unit =
        withContext(Dispatchers.IO) {
            val ctx = GlobalApplication.instance
            // Read once so the target gets the coupon as it is at this point.
            val coupon = coupon
            val type = CouponBenefitType.getType(coupon.benefitType) ?: return@withContext
            val tail = ctx.getString(R.string.coupon_write_benefit_type_amount_ten_thousand_tail)
            // Uses the same threshold as makeBenefitDiscountText; a null or non-numeric value
            // counts as 0 and is never shortened.
            val isContainMoreThanFiveDigits = (coupon.benefitValue?.toLongOrNull() ?: 0L) > MILLION_THRESHOLD
            // Returns before isLoading is set when neither URL exists.
            image.xlargeUrl ?: image.largeUrl ?: return@withContext
            isLoading.value = true
            Glide.with(GlobalApplication.instance)
                .asBitmap()
                .load(image.xlargeUrl ?: image.largeUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(
                    makeEntryImageTarget(
                        couponWriteViewModel = this@CouponWriteViewModel,
                        imageTextStyle = imageTextStyle,
                        isContainMoreThanFiveDigits = isContainMoreThanFiveDigits,
                        tail = tail,
                        ctx = ctx,
                        type = type,
                        coupon = coupon,
                        imageWidth = image.width,
                        imageHeight = image.height,
                    )
                )
        }
}
