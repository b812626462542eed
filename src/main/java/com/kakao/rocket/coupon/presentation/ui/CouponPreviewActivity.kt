/*
 * Shows a coupon preview: a main image above a spacer, with period, title and benefit text
 * inflated into a content container. Coupons reach the screen through the view model's coupon
 * flow, which is collected while the activity is started and handed to setCouponData to draw both
 * image and text. requestCoupons feeds that flow, either from the coupon object in the intent or
 * by asking the view model to load it by id. onCreate inflates the content before observing, so
 * the text binding exists when the first coupon arrives.
 */
package com.kakao.rocket.coupon.presentation.ui

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.coupon.presentation.viewmodel.CouponPreviewViewModel
import com.kakao.rocket.databinding.ActivityCouponPreviewBinding
import com.kakao.rocket.databinding.CouponTryBinding
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.Coupon
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CouponPreviewActivity : BaseNineActivity() {
    private val couponViewModel: CouponPreviewViewModel by viewModels()

    private val binding by lazy {
        ActivityCouponPreviewBinding.inflate(layoutInflater)
    }

    /**
     * Null until initView runs, and setCouponData skips the text section while it is null.
     */
    private var contentBinding: CouponTryBinding? = null

    private val profileId by lazy {
        intent.getLongExtra(
            StringKeySet.profile_id,
            ProfileManager.getCurrentProfileId()
        )
    }

    /**
     * Defaults to 0, and requestCoupons loads nothing for an id of 0 or below.
     */
    private val couponId by lazy {
        intent.getLongExtra(
            "coupon_id",
            0
        )
    }

    /**
     * The safe cast gives null when the extra is missing or is not a Coupon, which sends
     * requestCoupons to the id path.
     */
    private val coupon by lazy {
        intent.getSerializableExtra("coupon") as? Coupon
    }

    override val viewModel: CouponPreviewViewModel
        get() {
            return couponViewModel
        }

    private fun drawCouponImage(coupon: Coupon) {
        Glide.with(this)
            .load(coupon.entryImage?.thumbUrl)
            .addListener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The spacer can match the image only after Glide has delivered a drawable;
                    // returning false still lets Glide set it on imgMain.
                    resizeDummyHeight()
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide, and the spacer keeps its
                    // current height.
                    return false
                }
            }).centerCrop().into(binding.imgMain)
    }

    private fun drawCouponInfo(couponBinding: CouponTryBinding, coupon: Coupon) {
        couponBinding.couponInfo.txtPeriod.text = getString(
            R.string.coupon_entry_period,
            coupon.displayFormat(coupon.entryStartDate),
            coupon.displayFormat(coupon.entryEndDate)
        )
        couponBinding.couponInfo.couponInfoLayoutRoot.let {
            // Keeps the left, right and bottom padding and sets only the top, in pixels as
            // setPadding takes them.
            it.setPadding(
                it.paddingLeft,
                14,
                it.paddingRight,
                it.paddingBottom
            )
        }
        couponBinding.couponInfo.txtTitle.text = coupon.title
        couponBinding.couponInfo.txtCouponBenefit.text = coupon.benefitTitle
    }

    private fun initView() {
        // Passing true attaches the coupon layout straight into layoutContent.
        contentBinding = CouponTryBinding.inflate(LayoutInflater.from(this), binding.layoutContent, true)
    }

    private fun observeViewModel() {
        repeatOnStarted {
            launch {
                // collectLatest cancels an unfinished setCouponData when a newer coupon is
                // emitted.
                viewModel.coupon.collectLatest {
                    setCouponData(it)
                }
            }
        }
    }

    // Uses the coupon passed in the intent if present, otherwise loads it by id.
    private fun requestCoupons() {
        lifecycleScope.launch {
            if (coupon == null) {
                // With neither an intent coupon nor a positive id, nothing is requested and the
                // screen stays unfilled.
                if (couponId > 0) {
                    viewModel.requestCoupons(profileId, couponId)
                }
            } else {
                // The !! holds because coupon is a lazy val already checked non-null just above.
                viewModel.setCoupon(coupon!!)
            }

        }
    }

    // Matches the top spacer's height to the loaded main image.
    private fun resizeDummyHeight() {
        // post defers the copy until the view's queued work runs, so imgMain's height can reflect
        // the newly set image.
        binding.dummyTop.post {
            binding.dummyTop.layoutParams.height = binding.imgMain.height
            binding.dummyTop.requestLayout()
        }
    }


    internal fun setCouponData(coupon: Coupon) {
        drawCouponImage(coupon)
        contentBinding?.let { drawCouponInfo(it, coupon) }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        observeViewModel()
        requestCoupons()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
            }
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Because coupon is non-null here, intents built by this function take the setCoupon path
         * in requestCoupons, though couponId and profileId are still stored.
         */
        fun getIntent(
            context: Context,
            profileId: Long = ProfileManager.getCurrentProfileId(),
            couponId: Long = 0L,
            coupon: Coupon
        ): Intent {
            return Intent(context, CouponPreviewActivity::class.java)
                .putExtra(StringKeySet.profile_id, profileId)
                .putExtra("coupon_id", couponId)
                .putExtra("coupon", coupon)
        }
    }
}
