/*
 * Shows a coupon bottom sheet in a full-screen window and turns view-model events into navigation
 * or dialogs. onCreate registers page tracking, extends the layout under the system bars, starts
 * collecting events and then shows the sheet, keeping its reference. AttachCoupon opens the post
 * or message screen with the profile and coupon ids and dismisses the sheet. StatusError shows a
 * non-cancelable dialog whose OK dismisses the sheet, and Finish closes the activity.
 */
package com.kakao.rocket.coupon.presentation.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.coupon.presentation.ui.bottomsheet.CouponBridgeBottomSheet
import com.kakao.rocket.coupon.presentation.viewmodel.CouponBridgeViewModel
import com.kakao.rocket.databinding.ActivityCouponBridgeBinding
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.tracker.CouponBridgePage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.PostWriteActivity
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v3.ui.activity.MessageSenderActivity
import com.kakao.tiara.data.Meta
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CouponBridgeActivity : BaseAppCompatActivity() {

    override val viewModel by viewModels<CouponBridgeViewModel>()

    private val binding by lazy { ActivityCouponBridgeBinding.inflate(layoutInflater) }

    /**
     * Stays null until onCreate shows the sheet; the event handlers use it to dismiss the sheet.
     */
    var bottomSheet: CouponBridgeBottomSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackPageOnStartToResume {
            // The tracking block tags the page with the coupon id as a string.
            Tracker.track(CouponBridgePage, Meta.Builder().id(viewModel.couponId.toString()).type("쿠폰").build())
        }
        setContentView(binding.root)

        // Lets the window extend past the screen limits; on API 30 and later, decor fitting is
        // also turned off so content draws behind the system bars.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        if (Build.VERSION.SDK_INT >= 30) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }

        observeViewModel()

        bottomSheet = CouponBridgeBottomSheet.newInstance().also { it.show(supportFragmentManager) }
    }

    private fun observeViewModel() {
        repeatOnCreated {
            launch {
                // The handlers below do not suspend, so each event is handled fully even though
                // collectLatest cancels unfinished work.
                viewModel.uiEvent.collectLatest { uiEvent ->
                    when (uiEvent) {
                        is CouponBridgeViewModel.UiEvent.AttachCoupon -> {
                            when (uiEvent.type) {
                                CouponBridgeViewModel.Type.Post -> startActivity(PostWriteActivity.getIntent(this@CouponBridgeActivity, viewModel.profileId, viewModel.couponId))
                                CouponBridgeViewModel.Type.Message -> startActivity(MessageSenderActivity.getIntentForAttachCoupon(this@CouponBridgeActivity, viewModel.profileId, viewModel.couponId))
                            }
                            // The sheet is dismissed after the next screen is started; a null
                            // reference is skipped.
                            bottomSheet?.dismiss()
                        }
                        is CouponBridgeViewModel.UiEvent.StatusError -> {
                            val message = when (uiEvent.type) {
                                CouponBridgeViewModel.Type.Post -> getString(R.string.coupon_bridge_bottom_sheet_post_error_toast_message)
                                CouponBridgeViewModel.Type.Message -> getString(R.string.coupon_bridge_bottom_sheet_message_error_toast_message)
                            }
                            // Because the dialog is not cancelable, OK is the only way to close
                            // it, and OK also dismisses the sheet; the activity stays open until a
                            // Finish event.
                            RocketDialogUtils.showDialog(
                                this@CouponBridgeActivity,
                                message,
                                ok = { bottomSheet?.dismiss() },
                                cancelable = false
                            )
                        }
                        is CouponBridgeViewModel.UiEvent.Finish -> {
                            // This guard stops finish from being called again while the activity
                            // is already finishing.
                            if (!isFinishing) {
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * profileId defaults to the current profile, so callers that omit it must pass couponId by
         * name.
         */
        fun getIntent(context: Context, profileId: Long = ProfileManager.getCurrentProfileId(), couponId: Long) =
            Intent(context, CouponBridgeActivity::class.java).apply {
                putExtra(StringKeySet.profile_id, profileId)
                putExtra("coupon_id", couponId)
            }
    }
}
