/*
 * Builds a horizontal ad info bar at the bottom of a panel's root view and animates it from a
 * compact pill into a taller card. The private Builder removes the root from its parent, pulls the
 * profile name and title views out of the given PanelViews, and assembles them with a rounded icon
 * container, a dot, an ad mark and an arrow into a LinearLayout. It then adds that LinearLayout to
 * the root as a 39dp-high bar. The panel keeps the exact view, drawable and layout-params objects
 * the Builder created, so the animation mutates those same instances frame by frame.
 * startEnterAnimation runs an 800 ms interpolation of size, margins, radii, colors and alpha, and
 * its end listener chains a light sweep over the icon; onDetach cancels whatever animator is
 * currently stored.
 */
package com.kakao.adfit.nativead

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.animation.addListener
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.animation.PathInterpolatorCompat

import com.kakao.adfit.ads.R
import com.kakao.adfit.exposure.AnimationValues
import com.kakao.adfit.exposure.LayoutParamsFactory
import com.kakao.adfit.exposure.RoundOutlineProvider
import com.kakao.adfit.exposure.removeFromParent

import kotlin.math.roundToInt

/**
 * Takes a Builder so that every view and params object already exists before the property
 * initializers below copy the references out of it.
 */
internal class AdInfoPanelView private constructor(
    b: Builder
) : BaseAdPanel(b.context) {

    /**
     * Building happens eagerly, so constructing a panel already reparents the source views and
     * attaches the bar to the source root.
     */
    constructor(source: BaseAdPanel.PanelViews) : this(Builder(source))

    /**
     * Returns the bar (rootView holds the Builder's panelLayout), not the PanelViews root that
     * hosts it.
     */
    override val anchorView: View
        get() = rootView

    override val panelLayout: ViewGroup = b.panelLayout
    override val profileIcon: ImageView get() = profileIconView

    private val rootView: View = b.panelLayout
    private val panelLayoutParams = b.panelLayoutParams
    private val bottomPanelBackgroundDrawable = b.bottomPanelBackgroundDrawable

    /**
     * Left public because the light sweep drives its lightEffect and lightEffectProgress.
     */
    val profileIconImageLayout = b.profileIconImageLayout
    private var foregroundDrawable = b.foregroundDrawable
    private val profileIconOutlineProvider = b.profileIconViewOutlineProvider
    private val profileIconLayoutParams = b.profileIconLayoutParams
    private val profileIconView = b.profileIconView

    private val profileNameLayout = b.profileNameLayout
    private val profileNameLayoutParams = b.profileNameLayoutParams

    private val nameTextView = b.titleView
    private val dotDrawable = b.dotDrawable
    private val adMarkTextView = b.adMarkTextView
    private val subTextView = b.subtitleView
    private val titleViewLayoutParams = b.titleViewLayoutParams

    private val arrowImageView = b.arrowImageView

    private val colorEvaluator: ArgbEvaluator = ArgbEvaluator()

    private var animator: ValueAnimator? = null
    private var expanded: Boolean = b.isInteractive

    /**
     * Replaces the name row's CENTER_VERTICAL gravity with TOP plus an explicit top margin that
     * centres it at the bar's current height. This gives startEnterAnimation a numeric margin to
     * interpolate from. It needs measured sizes, so it only works after a layout pass; e.g. a
     * 117px bar and a 41px name view give a top margin of 38.
     */
    override fun applyStyle() {
        profileNameLayoutParams.apply {
            gravity = Gravity.TOP
            topMargin = (panelLayoutParams.height - nameTextView.measuredHeight) / 2
            profileNameLayout.layoutParams = this
        }
    }

    override fun startEnterAnimation() {
        val newTextColor = textColor // -1 이면 색상 변화를 적용하지 않음.
        // Mutates before wrapping so tinting this arrow does not recolor other users of the same
        // drawable resource; the wrapped copy is set back so the tint is what gets drawn.
        val arrowIconTint = if (-1 != newTextColor) {
            arrowImageView.drawable?.let { DrawableCompat.wrap(it.mutate()) }?.also { arrowImageView.setImageDrawable(it) }
        } else null

        val startCornerRadius = dpToPxFloat(20f)
        val endCornerRadius = dpToPxFloat(12f)

        val startIconSize = dpToPx(31)
        val endIconSize = dpToPx(40)
        val startIconMargin = dpToPx(4)
        val endIconMargin = dpToPx(10)

        val startProfileRadius = dpToPxFloat(16f)
        val endProfileRadius = dpToPxFloat(8f)

        val startRootHeight = panelLayoutParams.height
        // With 10dp margins around a 40dp icon the bar ends at 60dp, up from the 39dp set by the
        // Builder.
        val endRootHeight = endIconMargin * 2 + endIconSize

        val startNameMargin = profileNameLayoutParams.topMargin
        // Puts the name row's bottom 1dp above the bar's centre line; e.g. 60px bar and 17px row
        // give 30 - 17 - 1 = 12.
        val endNameMargin = endRootHeight / 2 - profileNameLayout.measuredHeight - dpToPx(1)

        // The subtitle is bottom-aligned, so this bottom margin places its top edge 2dp below the
        // centre line; e.g. 60px bar and 16px subtitle give 30 - 16 - 2 = 12, so the top edge sits
        // at 32.
        val endSubMargin = (endRootHeight / 2f - subTextView.measuredHeight - dpToPxFloat(2f)).roundToInt()

        // Stored so onDetach can cancel it mid-run.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 800
            interpolator = PathInterpolatorCompat.create(0.21f, 0.55f, 0.4f, 0.92f)
            addUpdateListener {
                val progress = it.animatedValue as Float
                if (-1 != newTextColor) {
                    // Blends from the white set by the Builder toward the configured text color,
                    // so the first frame matches the initial look.
                    val textColor = colorEvaluator.evaluate(progress, Color.WHITE, newTextColor) as Int
                    nameTextView.setTextColor(textColor)
                    dotDrawable.setColor(textColor)
                    adMarkTextView.setTextColor(textColor)
                    subTextView.setTextColor(textColor)
                    arrowIconTint?.let { tint -> DrawableCompat.setTint(tint, textColor) }
                }

                panelLayout.alpha = AnimationValues.lerpFloat(0.9f, 0.95f, progress)

                // Mutates the shared params object and reassigns it so the parent sees the new
                // height on every frame.
                panelLayout.layoutParams = panelLayoutParams.apply {
                    height = AnimationValues.lerpInt(startRootHeight, endRootHeight, progress)
                }
                panelLayout.requestLayout()

                bottomPanelBackgroundDrawable.cornerRadius =
                    AnimationValues.lerpFloat(startCornerRadius, endCornerRadius, progress)
                // Fill moves from the translucent white overlay to the panel's background color.
                bottomPanelBackgroundDrawable.setColor(
                    colorEvaluator.evaluate(progress, overlayColor, backgroundColor) as Int
                )
                bottomPanelBackgroundDrawable.invalidateSelf()

                val iconSize = AnimationValues.lerpInt(startIconSize, endIconSize, progress)
                // Icon grows 31 to 40dp and its margins grow 4 to 10dp; the right margin stays 0
                // so the text area sits right next to it.
                val iconMargin = AnimationValues.lerpInt(startIconMargin, endIconMargin, progress)
                profileIconImageLayout.layoutParams = profileIconLayoutParams.apply {
                    width = iconSize
                    height = iconSize
                    setMargins(iconMargin, iconMargin, 0, iconMargin)
                }

                val profileIconRadius = AnimationValues.lerpFloat(startProfileRadius, endProfileRadius, progress)
                // The container and the icon share this provider instance, so one setRadius
                // reshapes both clips. The outlines are only rebuilt after invalidateOutline,
                // which is why both views are invalidated.
                profileIconOutlineProvider.setRadius(profileIconRadius)
                foregroundDrawable?.cornerRadius = profileIconRadius
                foregroundDrawable?.invalidateSelf()
                profileIcon.invalidateOutline()
                profileIconImageLayout.invalidateOutline()

                // Moves the name row from its applyStyle centre position up to just above the
                // centre line.
                profileNameLayout.layoutParams = profileNameLayoutParams.apply {
                    topMargin = AnimationValues.lerpInt(startNameMargin, endNameMargin, progress)
                }

                subTextView.alpha = AnimationValues.lerpFloat(0f, 0.8f, progress)
                subTextView.layoutParams = titleViewLayoutParams.apply {
                    // The text area starts at iconMargin + iconSize + 8dp, and this offset adds
                    // exactly what the icon has still to grow. The subtitle therefore stays at a
                    // fixed 58dp from the bar's left edge while the name row shifts right. At the
                    // start the offset is 9 + 6 = 15dp; at the end it is 0.
                    leftMargin = endIconSize - iconSize + (endIconMargin - iconMargin)
                    bottomMargin = AnimationValues.lerpInt(0, endSubMargin, progress)
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The sweep only starts once the enter animation has stopped.
                    startLightSweep()
                }
            })
            start()
        }
    }

    override fun onDetach() {
        super.onDetach()
        animator?.cancel()
        animator = null
    }

    /**
     * Runs a 700 ms sweep after a 200 ms delay and feeds progress into the icon container. The
     * effect is installed on start and cleared on end, so nothing stays drawn afterwards. The
     * sweep replaces the stored animator so a later onDetach cancels the sweep rather than the
     * finished enter animation.
     */
    private fun startLightSweep() {
        ValueAnimator.ofFloat(0f, 1f).apply {
            startDelay = 200
            duration = 700
            interpolator = PathInterpolator(0f, 0f, 0.58f, 1f)
            addUpdateListener {
                profileIconImageLayout.lightEffectProgress = it.animatedValue as Float
            }
            addListener(
                onStart = {
                    profileIconImageLayout.lightEffect = LightEffect(
                        LightEffect.LightDirection.BottomToTop,
                        intArrayOf(
                            Color.argb(0, 0xFF, 0xFF, 0xFF), Color.argb(0x80, 0xFF, 0xFF, 0xFF), Color.argb(0, 0xFF, 0xFF, 0xFF),
                        ),
                        floatArrayOf(
                            0.0f,
                            0.2737f,
                            0.8771f,
                        ),
                        50f
                    )
                },
                onEnd = { profileIconImageLayout.lightEffect = null }
            )
            start()
            animator = this
        }
    }

    companion object {
        /**
         * White at alpha 36 of 255 is the bar's starting fill, set by the Builder and used as the
         * animation's color origin.
         */
        private val overlayColor: Int = Color.argb(36, 255, 255, 255)
        private val grayColor: Int = -0x969697
    }

    /**
     * Builds the view tree inside init; each create function records the views, drawables and
     * params it makes in the lateinit fields as a side effect, so all of them are set once the
     * constructor returns.
     */
    private class Builder(panelViews: BaseAdPanel.PanelViews) : ScaledAdViewBase(panelViews.root, false) {
        val titleView: TextView
        val subtitleView: TextView
        val panelLayoutParams: MarginLayoutParams
        lateinit var panelLayout: ViewGroup
        lateinit var bottomPanelBackgroundDrawable: GradientDrawable

        lateinit var profileIconImageLayout: LightEffectLayout
        var foregroundDrawable: GradientDrawable? = null
            private set
        lateinit var profileIconViewOutlineProvider: RoundOutlineProvider
        lateinit var profileIconLayoutParams: MarginLayoutParams
        lateinit var profileIconView: ImageView

        lateinit var textContainer: ViewGroup
        lateinit var profileNameLayout: ViewGroup
        lateinit var profileNameLayoutParams: FrameLayout.LayoutParams
        lateinit var dotDrawable: GradientDrawable
        lateinit var adMarkTextView: TextView
        lateinit var titleViewLayoutParams: MarginLayoutParams
        lateinit var arrowImageView: ImageView

        init {
            // Assigned first because configureTitleView and configureSubtitleView, reached from
            // createPanelLayout, read them.
            titleView = panelViews.profileNameView
            subtitleView = panelViews.titleView

            val ctaButtonView = panelViews.root
            // The root is detached from its own parent, then becomes the container the bar is
            // added to.
            ctaButtonView.removeFromParent()

            val panelLayout = createPanelLayout()
            // 39dp equals the 31dp icon plus its two 4dp margins, matching the compact starting
            // size. The bar spans the width minus 16dp on the left and 70dp on the right, and sits
            // 24dp above the bottom.
            panelLayoutParams =
                LayoutParamsFactory.forFrameLayout(ctaButtonView, ViewGroup.LayoutParams.MATCH_PARENT, dpToPixels(39), Gravity.BOTTOM)
                    .apply {
                        leftMargin = dpToPixels(16)
                        rightMargin = dpToPixels(70)
                        bottomMargin = dpToPixels(24)
                    }

            ctaButtonView.addView(panelLayout, panelLayoutParams)
        }

        /**
         * Child order is icon, weighted text area, arrow. Alpha 0.9, the overlay color and the
         * 20dp radius match the animation's starting values, so the first frame does not jump.
         */
        private fun createPanelLayout() = LinearLayout(context).apply {
            panelLayout = this

            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            alpha = 0.9f
            background = GradientDrawable().apply {
                bottomPanelBackgroundDrawable = this
                setColor(overlayColor)
                cornerRadius = scaleFloat(20f)
            }

            val profileIconImageLayout = createProfileIconContainer()
            // Same 31dp size and 4dp margins as the animation's start values; the animation later
            // mutates this object.
            profileIconLayoutParams = LayoutParamsFactory.forLinearLayout(
                this,
                width = dpToPixels(31),
                height = dpToPixels(31)
            ).apply {
                val margin = dpToPixels(4)
                setMargins(margin, margin, 0, margin)
            }
            addView(profileIconImageLayout, profileIconLayoutParams)

            val textLayout = createNameLayout()
            // Zero width with weight 1 gives the text area all space left between icon and arrow.
            val textLayoutParams = LayoutParamsFactory.forLinearLayout(
                this,
                width = 0,
                height = ViewGroup.LayoutParams.MATCH_PARENT,
                weight = 1f
            ).apply {
                LayoutParamsFactory.setHorizontalMargins(this, dpToPixels(8))
            }
            addView(textLayout, textLayoutParams)

            val arrowIconImageView = createArrowImageView()
            val arrowIconImageViewParams = LayoutParamsFactory.forLinearLayout(
                this,
                width = dpToPixels(20),
                height = dpToPixels(20)
            ).apply {
                rightMargin = dpToPixels(14)
            }
            addView(arrowIconImageView, arrowIconImageViewParams)
        }

        /**
         * Stacks the name row and the subtitle in one FrameLayout. Collapsed, the name row is
         * centred and the subtitle is invisible at the bottom; the animation separates them
         * vertically. Both params objects are kept for the animation to edit.
         */
        private fun createNameLayout() = FrameLayout(context).apply {
            textContainer = this

            addView(
                createTextLayout().apply {
                    minimumHeight = dpToPixels(17)
                },
                LayoutParamsFactory.forFrameLayout(
                    this,
                    width = ViewGroup.LayoutParams.WRAP_CONTENT,
                    height = ViewGroup.LayoutParams.WRAP_CONTENT,
                    gravity = Gravity.CENTER_VERTICAL
                ).also {
                    // applyStyle later overwrites this gravity and top margin.
                    profileNameLayoutParams = it
                }
            )

            addView(configureSubtitleView().apply {
                minimumHeight = dpToPixels(16)
            }, LayoutParamsFactory.forFrameLayout(
                this,
                width = ViewGroup.LayoutParams.WRAP_CONTENT,
                height = ViewGroup.LayoutParams.WRAP_CONTENT,
                gravity = Gravity.BOTTOM,
            ).also {
                titleViewLayoutParams = it
            })
        }

        /**
         * The title takes weight 1, so a long name is ellipsized instead of pushing the dot and ad
         * mark out of view.
         */
        private fun createTextLayout() = LinearLayout(context).apply {
            profileNameLayout = this

            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL

            addView(
                configureTitleView(),
                LayoutParamsFactory.forLinearLayout(
                    this,
                    width = 0,
                    height = ViewGroup.LayoutParams.WRAP_CONTENT,
                    weight = 1f
                )
            )

            addView(
                createDotView(),
                LayoutParamsFactory.forLinearLayout(
                    this,
                    width = dpToPixels(2),
                    height = dpToPixels(2),
                ).apply { LayoutParamsFactory.setHorizontalMargins(this, dpToPixels(4)) }
            )

            addView(
                createAdMarkText(),
                LayoutParamsFactory.forLinearLayout(
                    this,
                    width = ViewGroup.LayoutParams.WRAP_CONTENT,
                    height = ViewGroup.LayoutParams.WRAP_CONTENT,
                )
            )
        }

        private fun configureTitleView(): TextView {
            return titleView.apply {
                // Detached first because adding a view that still has a parent throws.
                removeFromParent()
                includeFontPadding = false
                isSingleLine = true
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                setShadowLayer(dpToPixelsFloat(1), 0f, dpToPixelsFloat(1), Color.argb(26, 0, 0, 0))
                isFallbackLineSpacing = false // fallbackLineSpacing 비활성화
            }
        }

        private fun configureSubtitleView(): TextView {
            return subtitleView.apply {
                removeFromParent()
                includeFontPadding = false
                isSingleLine = true
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                // Hidden until the enter animation fades it in to 0.8.
                alpha = 0f
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                setShadowLayer(dpToPixelsFloat(1), 0f, dpToPixelsFloat(1), Color.argb(26, 0, 0, 0))
                isFallbackLineSpacing = false // fallbackLineSpacing 비활성화
            }
        }

        /**
         * A 2dp oval separator; its drawable is kept so the animation can recolor it.
         */
        private fun createDotView() = View(context).apply {
            alpha = 0.5F
            background = GradientDrawable().apply {
                dotDrawable = this
                shape = GradientDrawable.OVAL
                setColor(Color.WHITE)
            }
        }

        /**
         * Ad mark label, half transparent, kept so the animation can recolor it.
         */
        private fun createAdMarkText() = TextView(context).apply {
            adMarkTextView = this

            alpha = 0.5F
            includeFontPadding = false
            isSingleLine = true
            maxLines = 1
            setText(R.string.adfit_ad_info_icon_description)
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            setShadowLayer(dpToPixelsFloat(1), 0f, dpToPixelsFloat(1), Color.argb(26, 0, 0, 0))
            isFallbackLineSpacing = false // fallbackLineSpacing 비활성화
        }

        private fun createArrowImageView() = ImageView(context).apply {
            arrowImageView = this

            // Not focusable, so it is decorative and takes no key focus from the panel.
            isFocusable = false
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageResource(R.drawable.adfit_talk_shortform_arrow_icon)
        }

        /**
         * Clips the icon to a rounded outline whose radius the animation changes. The foreground
         * draws a 0.5dp translucent black stroke with the same radius on top of the icon.
         */
        private fun createProfileIconContainer() = LightEffectLayout(context).apply {
            profileIconImageLayout = this

            profileIconViewOutlineProvider = RoundOutlineProvider(scaleFloat(16f)).also {
                outlineProvider = it
            }
            clipToOutline = true

            foregroundDrawable = GradientDrawable().apply {
                setStroke(dpToPixelsRounded(0.5f), Color.argb(26, 0, 0, 0))
                cornerRadius = scaleFloat(16f)
            }
            foreground = foregroundDrawable

            val profileIcon = createProfileIconView()
            profileIcon.apply {
                // Reuses the container's provider instance so a single radius change clips both
                // views alike.
                outlineProvider = profileIconImageLayout.outlineProvider
                clipToOutline = true
            }

            addView(profileIcon, LayoutParamsFactory.forFrameLayout(this, -1, -1))
        }

        private fun createProfileIconView() = ImageView(context).apply {
            this@Builder.profileIconView = this

            // Hidden from accessibility services and center-cropped to fill the square container.
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

    }
}
