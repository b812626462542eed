/*
 * Shows the view, entry, win, share and use counts for one coupon. onCreate sets the layout, wires
 * pull-to-refresh and starts collecting the view model's flows before calling initDate, so the
 * first result is already observed. Each refresh calls initDate again, and the loadedEvent flow
 * hides the spinner. getIntent builds the launching intent with profile, coupon and online extras.
 */
package com.kakao.rocket.coupon.presentation.ui.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.coupon.presentation.viewmodel.CouponStatisticViewModel
import com.kakao.rocket.databinding.ActivityCouponStatisticBinding
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.CouponStatistic
import com.kakao.rocket.v4.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CouponStatisticActivity : Hilt_CouponStatisticActivity() {

    override val viewModel: CouponStatisticViewModel by viewModels()

    /**
     * Lazy, so inflation happens on first access; setContentView in onCreate triggers it before
     * any view is touched.
     */
    private val binding: ActivityCouponStatisticBinding by lazy {
        ActivityCouponStatisticBinding.inflate(layoutInflater)
    }

    private fun initView() {
        binding.swipeContainer.setOnRefreshListener {
            viewModel.initDate()
        }
    }

    private fun observeViewModel() {
        repeatOnCreated {
            launch {
                viewModel.couponStat.collectLatest {
                    // Null values from couponStat are skipped, so the previous numbers stay on
                    // screen.
                    it?.let { couponStat ->
                        setCouponStat(couponStat)
                    }
                }
            }
            launch {
                viewModel.loadedEvent.collectLatest {
                    // Runs for every loaded event whatever its payload, so the spinner stops after
                    // each load.
                    binding.swipeContainer.isRefreshing = false
                }
            }
        }
    }

    private fun setCouponStat(couponStat: CouponStatistic) {
        // The grouping pattern turns 1234567 into "1,234,567" when the default locale uses commas.
        binding.tvValueView.text = DecimalFormat("#,###,###").format(couponStat.viewCount)
        binding.tvValueEntry.text = DecimalFormat("#,###,###").format(couponStat.entryCount)
        binding.tvValueWin.text = DecimalFormat("#,###,###").format(couponStat.winCount)
        binding.tvValueShare.text = DecimalFormat("#,###,###").format(couponStat.shareCount)
        binding.tvValueUse.text = if (viewModel.isOnline) {
            "-"
        } else {
            DecimalFormat("#,###,###").format(couponStat.useCount)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        observeViewModel()
        viewModel.initDate()
    }

    companion object {
        fun getIntent(
            context: Context,
            couponId: Long,
            profileId: Long = ProfileManager.getCurrentProfileId(),
            onlineFlag: Boolean
        ): Intent {
            return Intent(context, CouponStatisticActivity::class.java)
                .putExtra(StringKeySet.profile_id, profileId)
                .putExtra("coupon_id", couponId)
                .putExtra("is_online", onlineFlag)
        }
    }
}
