/*
 * Handles one-off view-model events for the coupon write screen: it rolls date fields back to the
 * stored coupon, finishes a save, opens the final confirmation sheet and sets up the screen once
 * initial data is loaded. Because collectLatest is used, a new event cancels the handling of the
 * previous one if that handling is still suspended.
 */
package com.kakao.rocket.coupon.presentation.ui

import android.app.Activity
import android.content.Intent

import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.coupon.presentation.ui.bottomsheet.CouponInfoConfirmBottomSheet
import com.kakao.rocket.coupon.presentation.viewmodel.CouponWriteViewModel
import com.kakao.rocket.event.CouponChangedEvent

import kotlinx.coroutines.flow.collectLatest

internal suspend fun CouponWriteActivity.observeEvent() {
    viewModel.event.collectLatest { event ->
        when (event) {
            CouponWriteViewModel.Event.CouponEntryRollback -> {
                // 입장 시작일시 롤백
                setEntryPeriod(binding, viewModel.coupon)
            }

            CouponWriteViewModel.Event.CouponUsedEndRollback -> {
                // 사용 만료일시 롤백
                setUseExpired(binding, viewModel.coupon)
            }

            is CouponWriteViewModel.Event.CouponSavedEvent -> {
                // 쿠폰 이벤트 저장 완료
                val coupon = viewModel.coupon
                val isTempSave = event.isTempSave
                // When the saved coupon carries no entry image, it takes the image on the screen's
                // coupon, or else the image of its entry template; the result may still be null.
                val savedCoupon = if (event.coupon.entryImage == null) {
                    event.coupon.copy(entryImage = coupon.entryImage ?: viewModel.getEntryTemplateImage(event.coupon.entryTemplateImageId)?.image)
                } else {
                    event.coupon
                }

                // Other screens get the filled-in coupon through the event bus, tagged Created or
                // Update.
                if (event.isCreated) {
                    EventBusManager.post(CouponChangedEvent(CouponChangedEvent.Type.Created, savedCoupon))
                } else {
                    EventBusManager.post(CouponChangedEvent(CouponChangedEvent.Type.Update, savedCoupon))
                }

                // A temporary save keeps the screen open; a full save reports is_saved to the
                // caller and closes the screen.
                if (isTempSave.not()) {
                    setResult(Activity.RESULT_OK, Intent().putExtra("is_saved", true))

                    if (viewModel.isShowCouponBridge) {
                        startActivity(CouponBridgeActivity.getIntent(this@observeEvent, viewModel.profileId, event.coupon.id))
                    }
                    finish()
                }
            }

            CouponWriteViewModel.Event.GoLastConfirmDialog -> {
                CouponInfoConfirmBottomSheet.newInstance().show(supportFragmentManager)
            }

            CouponWriteViewModel.Event.DismissLastConfirmDialog -> {
            }

            // The image sheet, which starts the image list, opens the picker.
            is CouponWriteViewModel.Event.StartPicker -> Unit

            CouponWriteViewModel.Event.InitLoaded -> {
                updateActionButtonsUI()
                viewModel.isInitLoaded = true

                // A null initial coupon also gives a null title, so an empty or missing name
                // focuses the name field and opens the keyboard.
                viewModel.initCouponData?.title.let { title ->
                    if (title.isNullOrEmpty()) {
                        binding.imageBenefitInclude.couponName.apply {
                            requestFocusOnEditText()
                            showSoftInputDelayed()
                        }
                    }
                }
            }
        }
    }
}
