/*
 * Shows a grid of coupon template images and hands the one the user taps back to the calling
 * screen as the activity result. Callers build the launch intent with getIntent, and toViewModel
 * reads those same extras back to create the view model through its injected factory. onCreate
 * wires the adapter and grid spacing, starts collecting the image list into the adapter, then asks
 * the view model to start loading.
 */
package com.kakao.rocket.coupon.presentation.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.coupon.data.CouponImageType
import com.kakao.rocket.coupon.presentation.viewmodel.CouponTemplateImagePickerViewModel
import com.kakao.rocket.databinding.ActivityCouponTemplateImagePickerBinding
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.model.UsageScope
import com.kakao.rocket.v3.ui.base.plusViewModels
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class CouponTemplateImagePickerActivity : Hilt_CouponTemplateImagePickerActivity() {

  companion object {
    /**
     * Result-intent key for the picked image; callers read the image back from the result data
     * under this key.
     */
    const val TEMPLATE_IMAGE = "TemplateImage"

    fun getIntent(
      context: Context,
      profileId: Long,
      usageScope: UsageScope,
      benefitType: String,
      templateImageType: CouponImageType,
    ): Intent {
      // These extra keys must stay in step with the ones toViewModel reads, and the image type
      // goes in as its enum name string.
      return Intent(context, CouponTemplateImagePickerActivity::class.java)
        .putExtra(StringKeySet.profile_id, profileId)
        .putExtra("usage_scope", usageScope)
        .putExtra("benefit_type", benefitType)
        .putExtra("template_image_type", templateImageType.name)
    }
  }

  private val binding by lazy {
    ActivityCouponTemplateImagePickerBinding.inflate(layoutInflater)
  }

  /**
   * Assigned in initView, which has to run before observeViewModel because the collector submits
   * lists to it.
   */
  lateinit var templateImageAdapter: CouponTemplateImageAdapter

  override val viewModel: CouponTemplateImagePickerViewModel by plusViewModels { factory: CouponTemplateImagePickerViewModel.Factory ->
    factory.toViewModel(intent)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(binding.root)
    supportActionBar?.setHomeAsUpIndicator(R.drawable.btn_close)

    initView(binding)
    observeViewModel()
    viewModel.initLoading()
  }

  private fun initView(binding: ActivityCouponTemplateImagePickerBinding) {
    templateImageAdapter = CouponTemplateImageAdapter { image ->
      // Return the picked image to the caller and close
      Intent().apply {
        putExtra(TEMPLATE_IMAGE, image)
      }.also { intentData ->
        setResult(Activity.RESULT_OK, intentData)
      }
      // setResult is called before finish so the caller receives RESULT_OK with the image.
      finish()
    }
    binding.imageList.apply {
      adapter = templateImageAdapter
      addItemDecoration(gridItemDecoration)
    }
  }

  private fun observeViewModel() {
    repeatOnCreated {
      launch {
        viewModel.couponTemplateImages.collectLatest { list ->
          templateImageAdapter.submitList(list)
        }
      }
    }
  }

  private val gridItemDecoration by lazy {
    object : RecyclerView.ItemDecoration() {
      override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
      ) {
        // Defaults to 2 columns if the layout manager is not a GridLayoutManager.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 2
        // One dp in pixels from the system density, so at density 3.0 the top gap is 3 px and each
        // half gap is 1 px (1.5 truncated).
        val space = 1 * Resources.getSystem().displayMetrics.density

        val pos = parent.getChildAdapterPosition(view)
        val column = pos % spanCount
        // Only the first row gets no top gap; with 2 columns, positions 0 and 1 skip it and
        // position 2 onward get it.
        if (pos >= spanCount) {
          outRect.top = space.toInt()
        }
        // Column 0 takes half the gap on its right and other columns take half on their left, so
        // two adjacent columns are separated by one full gap.
        if (column == 0) {
          outRect.right = (space / 2).toInt()
        } else {
          outRect.left = (space / 2).toInt()
        }
      }
    }
  }
}

/**
 * A missing extra falls back to profile id 0, Online scope, "discount" and "ENTRY_TEMPLATE".
 */
private fun CouponTemplateImagePickerViewModel.Factory.toViewModel(
  intent: Intent,
): CouponTemplateImagePickerViewModel {
  val profileId = intent.getLongExtra(StringKeySet.profile_id, 0)
  val usageScope = intent.getSerializableExtra("usage_scope") as? UsageScope
    ?: UsageScope.Online
  val benefitType = intent.getStringExtra("benefit_type") ?: "discount"
  val templateImageType = intent.getStringExtra("template_image_type") ?: "ENTRY_TEMPLATE"
  return create(profileId, usageScope, benefitType, templateImageType)
}
