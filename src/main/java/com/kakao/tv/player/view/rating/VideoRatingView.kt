/*
 * Shows a content age-rating badge, optional rating-company and serial-number lines, and a row of
 * content-descriptor icons, all sized for the player's current screen mode. Two view models drive
 * it through LiveData observers bound to lifecycleOwner. The common view model's screen-mode
 * observer stores screenMode. The rating view model's observer replaces ratingValueList and sets
 * the age icon and texts. Both paths end in updateLayout, which reads screenMode and
 * ratingValueList to resize the texts and badge and to rebuild the icon row.
 */
package com.kakao.tv.player.view.rating

import android.content.res.Configuration
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import android.content.Context
import com.kakao.tv.player.R
import com.kakao.tv.player.databinding.KtvPlayerVideoRatingLayoutBinding
import com.kakao.tv.player.model.enums.AgeType
import com.kakao.tv.player.model.enums.KakaoTVEnums.ScreenMode
import com.kakao.tv.player.model.rating.Rating
import com.kakao.tv.player.view.viewmodels.KTVCommonViewModel
import com.kakao.tv.player.view.viewmodels.KTVVideoRatingViewModel
import com.kakao.tv.player.widget.LifeCycleFrameLayout

class VideoRatingView @JvmOverloads constructor(
        context: Context,
        attr: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LifeCycleFrameLayout(context, attr, defStyleAttr) {

    /**
     * Descriptor keys in the order received; each key becomes one icon. The list is replaced as a
     * whole on every rating update and never accumulates across updates.
     */
    private val ratingValueList: MutableList<String> = mutableListOf()

    /**
     * Inflated with attachToParent set to true, so the layout's views are children of this frame
     * from construction and the references below are usable at once.
     */
    private val binding: KtvPlayerVideoRatingLayoutBinding =
            KtvPlayerVideoRatingLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private val containerRating = binding.containerRating
    private val imageAgeRating = binding.imageAgeRating
    private val textGradeCompany = binding.textGradeCompany
    private val textGradeSerialNumber = binding.textGradeSerialNumber

    /**
     * Starts as NORMAL, so any layout before the first screen-mode event uses the normal dimens.
     */
    private var screenMode = ScreenMode.NORMAL

    // 콘텐츠 성격 이미지뷰 생성
    private fun createRatingItemView(ratingValue: String) = AppCompatImageView(context).apply {
        // A key not listed here maps to 0, and setImageResource(0) leaves the view with no
        // drawable, so an unknown key still yields an icon slot without an image.
        @DrawableRes val drawableResource: Int = when (ratingValue) {
            "dialogue" -> {
                R.drawable.ktv_ic_rating_dialogue
            }
            "drug" -> {
                R.drawable.ktv_ic_rating_drug
            }
            "fear" -> {
                R.drawable.ktv_ic_rating_fear
            }
            "imitation" -> {
                R.drawable.ktv_ic_rating_imitation
            }
            "sexual" -> {
                R.drawable.ktv_ic_rating_sexual
            }
            "subject" -> {
                R.drawable.ktv_ic_rating_subject
            }
            "violence" -> {
                R.drawable.ktv_ic_rating_violence
            }
            else -> 0
        }
        setImageResource(drawableResource)
    }

    private fun fullScreen() {
        screenMode = ScreenMode.FULL
        updateLayout()
    }

    /**
     * 스크린모드에 따른 이미지 시작 마진 사이즈
     */
    private fun getImageMarginSize(): Int {
        // Resolves the mode's dimen to whole pixels for the current density; for example, FULL
        // reads ktv_rating_margin_large.
        return resources.getDimensionPixelSize(
                when (screenMode) {
                    ScreenMode.MINI -> {
                        R.dimen.ktv_rating_margin_mini
                    }
                    ScreenMode.NORMAL -> {
                        R.dimen.ktv_rating_margin_normal
                    }
                    ScreenMode.FULL -> {
                        R.dimen.ktv_rating_margin_large
                    }
                }
        )
    }

    /**
     * 스크린모드에 따른 이미지 사이즈값
     */
    private fun getImageSize(): Int {
        // Used for both width and height of the badge and of every descriptor icon, so all of them
        // are square.
        return resources.getDimensionPixelSize(
                when (screenMode) {
                    ScreenMode.MINI -> {
                        R.dimen.ktv_rating_image_size_mini
                    }
                    ScreenMode.NORMAL -> {
                        R.dimen.ktv_rating_image_size_normal
                    }
                    ScreenMode.FULL -> {
                        R.dimen.ktv_rating_image_size_large
                    }
                }
        )
    }

    /**
     * 컨텐츠사 텍스트 상단 마진
     */
    private fun getTextMarginTop(): Int {
        return resources.getDimensionPixelSize(
                when (screenMode) {
                    ScreenMode.MINI -> {
                        R.dimen.ktv_rating_text_margin_top_mini
                    }
                    ScreenMode.NORMAL -> {
                        R.dimen.ktv_rating_text_margin_top_normal
                    }
                    ScreenMode.FULL -> {
                        R.dimen.ktv_rating_text_margin_top_large
                    }
                }
        )
    }

    /**
     * 컨텐츠사, 일련번호 텍스트 사이즈
     */
    private fun getTextSize(): Int {
        // Already in pixels, which is why updateLayout passes COMPLEX_UNIT_PX; the default sp unit
        // would scale the value a second time.
        return resources.getDimensionPixelSize(
                when (screenMode) {
                    ScreenMode.MINI -> {
                        R.dimen.ktv_rating_text_size_mini
                    }
                    ScreenMode.NORMAL -> {
                        R.dimen.ktv_rating_text_size_normal
                    }
                    ScreenMode.FULL -> {
                        R.dimen.ktv_rating_text_size_large
                    }
                })
    }

    // 미니화면으로 변경
    private fun minimalize() {
        screenMode = ScreenMode.MINI
        updateLayout()
    }

    // 일반화면으로 변경
    private fun normalize() {
        screenMode = ScreenMode.NORMAL
        updateLayout()
    }

    // 콘텐츠 성장정보에 따른 이미지 목록 변경
    private fun onChangedRatingValueList(list: List<String>) {
        ratingValueList.clear()
        ratingValueList.addAll(list)
        updateLayout()
    }

    // 레이아웃 업데이트
    private fun updateLayout() {
        // Both text lines share one size per mode; only the company line also gets a
        // mode-dependent top margin.
        textGradeCompany.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize().toFloat())
        textGradeCompany.layoutParams = (textGradeCompany.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = getTextMarginTop()
        }
        textGradeSerialNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize().toFloat())
        // Reassigning layoutParams, rather than only mutating them, makes the view request a new
        // layout with the new size.
        imageAgeRating.layoutParams = (imageAgeRating.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            val size = getImageSize()
            width = size
            height = size
        }

        // Keeps the container's first child and removes every later one, which are the icons added
        // by the previous call. For example, with 4 children removeViews(1, 3) leaves 1, so
        // repeated updates never duplicate icons.
        if (containerRating.childCount > 1) {
            containerRating.removeViews(1, containerRating.childCount - 1)
        }
        // Fresh image views are built on every call, so a screen-mode change also recreates the
        // icons at the new size.
        ratingValueList.map { createRatingItemView(it) }
                .also {
                    it.forEach { imageView ->
                        containerRating.addView(imageView, getImageSize(), getImageSize())
                        // addView with a width and height gives the icon the container's default
                        // params; the start margin applies only if those are MarginLayoutParams.
                        imageView.layoutParams = (imageView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                            marginStart = getImageMarginSize()
                        }
                    }
                }
    }

    /**
     * Dimension resources can differ per configuration, so sizes are resolved again after changes
     * such as rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateLayout()
    }

    // 화면 변경 리스너를 등록한다.
    fun setCommonViewModel(viewModel: KTVCommonViewModel) {
        // Each mode stores screenMode and relayouts; the latest value is delivered on registration
        // if one is already set.
        viewModel.screenMode.observe(lifecycleOwner, Observer {
            when (it) {
                ScreenMode.MINI -> {
                    minimalize()
                }
                ScreenMode.NORMAL -> {
                    normalize()
                }
                ScreenMode.FULL -> {
                    fullScreen()
                }
            }
        })
    }

    // 콘텐츠 연령등급 정보 설정 함수
    fun setVideoRatingViewModel(viewModel: KTVVideoRatingViewModel) {
        viewModel.ratingData.observe(lifecycleOwner, Observer<Rating?> {
            // null인 경우 덮어씌우지 않도록 한다.
            it ?: return@Observer

            // Rebuilds the icon row first; the age icon and texts set below do not affect sizes,
            // so this order is not significant.
            onChangedRatingValueList(it.values)

            // AGE_18 and AGE_19 share the 18 icon; every other value falls through to the all-ages
            // icon.
            val imageResource = when (it.ageLimit) {
                AgeType.AGE_12 -> {
                    R.drawable.ktv_ic_rating_12
                }
                AgeType.AGE_15 -> {
                    R.drawable.ktv_ic_rating_15
                }
                AgeType.AGE_18,
                AgeType.AGE_19 -> {
                    R.drawable.ktv_ic_rating_18
                }
                else -> {
                    R.drawable.ktv_ic_rating_all
                }
            }
            imageAgeRating.setImageResource(imageResource)
            // Null or blank hides the line. The text is still formatted below, so the hidden view
            // holds the string built from that value.
            textGradeCompany.visibility = if (it.companyName.isNullOrBlank()) View.GONE else View.VISIBLE
            textGradeCompany.text = context.getString(R.string.kakaotv_rating_company, it.companyName)
            textGradeSerialNumber.visibility = if (it.serialNumber.isNullOrBlank()) View.GONE else View.VISIBLE
            textGradeSerialNumber.text = context.getString(R.string.kakaotv_rating_serial_number, it.serialNumber)
        })
    }
}
