/*
 * Rebuilds a native ad's existing views into an overlay anchored to the bottom of the ad's root.
 * The overlay stacks a header row (profile icon, title, dot and info label), a description line, a
 * collection strip and a rounded CTA bar holding the CTA text and an arrow. The private Builder
 * does all construction in its init block and fills lateinit references as each create function
 * runs; the panel copies those references once in its constructor. applyStyle resets the CTA bar
 * to translucent white, startEnterAnimation fades it to backgroundColor while recolouring the text
 * and arrow, and onDetach cancels that animation.
 */
package com.kakao.adfit.nativead

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import com.kakao.adfit.ads.R
import com.kakao.adfit.ads.media.NativeAdTemplate2ProfileIconView
import com.kakao.adfit.catalog.FadeEdgeLayout
import com.kakao.adfit.exposure.RoundOutlineProvider
import com.kakao.adfit.exposure.layoutParams
import com.kakao.adfit.exposure.lerp
import com.kakao.adfit.exposure.removeFromParent
import com.kakao.adfit.exposure.setHorizontalMargins

internal class CtaTemplateView private constructor(
    builder: Builder,
) : BaseAdPanel(builder.context) {

    override val isAnimationEnabled: Boolean = true

    private val ctaLayout = builder.ctaLayout

    private var arrowEnabled = builder.isInteractive

    private val profileIconView = builder.profileIconView

    private val ctaButtonBackground = builder.ctaButtonBackground

    private val ctaTextView = builder.ctaTextView

    private val arrowImageView = builder.arrowImageView

    private var animator: ValueAnimator? = null

    private val colorEvaluator = ArgbEvaluator()

    override val anchorView: View
        get() = ctaLayout

    override val profileIcon: ImageView
        get() = profileIconView

    /**
     * Nothing? admits only null, so this panel never exposes a panel layout.
     */
    override val panelLayout: Nothing? = null

    /**
     * Builder(source) finishes its init, which assigns every lateinit field the primary
     * constructor reads, before the panel is built.
     */
    constructor(source: PanelViews) : this(Builder(source))

    /**
     * Puts the CTA bar back to its starting look: white at 0x24 alpha, with drawable alpha 230 of
     * 255, about 90% opacity. The drawable is the CTA text view's background, hence the
     * invalidate.
     */
    override fun applyStyle() {
        ctaButtonBackground.setColor(overlayColor)
        ctaButtonBackground.alpha = 230
        ctaTextView.invalidate()
    }

    /**
     * The three colours are read once, so every frame blends between the same endpoints.
     */
    override fun startEnterAnimation() {
        val from = overlayColor
        val to = backgroundColor
        val textTo = textColor
        // The arrow is only tinted when the text colour actually changes
        val arrow = if (Color.WHITE != textTo) {
            // mutate keeps the tint from reaching other users of the same drawable resource. The
            // wrapped copy is set back on the view so its tint shows on screen. If the view has no
            // drawable, only the text is recoloured.
            arrowImageView.drawable?.mutate()?.let {
                val wrapped = DrawableCompat.wrap(it)
                arrowImageView.setImageDrawable(wrapped)
                wrapped
            }
        } else {
            null
        }
        // Runs 0 to 1 over 500 ms after a 200 ms delay; the reference is kept so onDetach can
        // cancel it.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            startDelay = 200
            duration = 500
            addUpdateListener { anim ->
                applyAnimationFrame(from, to, 230, 242, Color.WHITE, textTo, arrow, anim)
            }
        }.also { it.start() }
    }

    /**
     * Maps one animator frame onto the CTA bar. ArgbEvaluator blends from and to per channel, and
     * alpha moves from fromAlpha to toAlpha (230 to 242, about 90% to 95% opacity). Text and arrow
     * blend between the two text colours. At progress 0 the bar shows from; at 1 it shows to.
     */
    private fun applyAnimationFrame(
        from: Int,
        to: Int,
        fromAlpha: Int,
        toAlpha: Int,
        fromTextColor: Int,
        toTextColor: Int,
        arrow: Drawable?,
        animation: ValueAnimator,
    ) {
        val progress = animation.animatedValue as Float
        val bgColor = colorEvaluator.evaluate(progress, from, to) as Int
        val alpha = fromAlpha.lerp(toAlpha, progress)
        ctaButtonBackground.setColor(bgColor)
        ctaButtonBackground.alpha = alpha
        // fromTextColor is always white here, so equal colours mean textColor is white and the
        // text keeps its colour; arrow is null in that case as well.
        if (fromTextColor != toTextColor) {
            val color = colorEvaluator.evaluate(progress, fromTextColor, toTextColor) as Int
            ctaTextView.setTextColor(color)
            if (arrow != null) {
                DrawableCompat.setTint(arrow, color)
            }
        }
    }

    /**
     * Without cancel, pending update callbacks would keep writing colours into views that are no
     * longer attached.
     */
    override fun onDetach() {
        super.onDetach()
        animator?.cancel()
        animator = null
    }

    private class Builder(origin: PanelViews) : ScaledAdViewBase(origin.root, false) {

        lateinit var ctaLayout: FrameLayout

        lateinit var profileIconView: ImageView

        private val titleTextView = origin.profileNameView

        private val descriptionTextView = origin.titleView

        private val collectionAdView = origin.collectionAdView

        val ctaTextView = origin.ctaButton

        lateinit var ctaButtonBackground: GradientDrawable

        lateinit var arrowImageView: ImageView

        /**
         * The source-view properties above must stay above this block, since Kotlin runs
         * initializers in textual order and the create functions read them.
         */
        init {
            origin.root.also {
                removeFromParent(it)
                val textColumn = createTextColumn()
                // The column sits at the root's bottom, inset 16 dp left and 70 dp right.
                it.addView(
                    textColumn,
                    it.layoutParams(
                        MATCH_PARENT,
                        WRAP_CONTENT,
                        gravity = Gravity.BOTTOM,
                    ).apply {
                        leftMargin = 16.dp
                        rightMargin = 70.dp
                    }
                )
            }
        }

        /**
         * Stacks four rows. The fixed heights 22 + 72 + 39 = 133 dp plus bottom margins 12 + 14 +
         * 16 + 24 = 66 dp give 199 dp, plus the header's own height.
         */
        fun createTextColumn(): LinearLayout {
            return LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_VERTICAL
                addView(createHeaderRow(), layoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { bottomMargin = 12.dp })
                addView(createDescriptionText(), layoutParams(WRAP_CONTENT, 22.dp).apply { bottomMargin = 14.dp })
                addView(createCollectionContainer(), layoutParams(MATCH_PARENT, 72.dp).apply { bottomMargin = 16.dp })
                addView(createCtaLayout(), layoutParams(MATCH_PARENT, 39.dp).apply { bottomMargin = 24.dp })
            }
        }

        /**
         * The title has width 0 and weight 1, so it takes the space left after the 32 dp icon, the
         * dot and the info label; a long title ellipsizes instead of pushing them out.
         */
        fun createHeaderRow(): LinearLayout {
            return LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                addView(createProfileIconView(), layoutParams(32.dp, 32.dp))
                addView(createTitleText(), layoutParams(0, WRAP_CONTENT, 1f).apply { leftMargin = 8.dp })
                addView(createDivider(), layoutParams(2.dp, 2.dp).also {
                    it.setHorizontalMargins(4.dp)
                })
                addView(createInfoIconTextView(), layoutParams(WRAP_CONTENT, WRAP_CONTENT))
            }
        }

        /**
         * Stores the new view in profileIconView, which the panel exposes as profileIcon. It is
         * hidden from accessibility and has a thin black border at 0x1A alpha.
         */
        fun createProfileIconView(): ImageView {
            return NativeAdTemplate2ProfileIconView(context).apply {
                this@Builder.profileIconView = this
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                scaleType = ImageView.ScaleType.FIT_CENTER
                borderWidth = scaleFloat(0.5f)
                borderColor = Color.argb(0x1A, 0x00, 0x00, 0x00)
            }
        }

        /**
         * Reuses the source's profile name view. It is removed from its old parent first, because
         * an Android view can have only one parent.
         */
        fun createTitleText(): TextView {
            return titleTextView.also { textView ->
                removeFromParent(textView)
                textView.includeFontPadding = false
                textView.isSingleLine = true
                textView.maxLines = 1
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.setTextColor(Color.WHITE)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                textView.typeface = Typeface.create(Typeface.DEFAULT, 600, false)
                textView.setFallbackLineSpacing(false)
                textView.setShadowLayer(1.dpFloat(), 0f, 1.dpFloat(), shadowColor)
            }
        }

        fun createDivider(): View {
            return View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(dividerColor)
                }
            }
        }

        fun createInfoIconTextView(): TextView {
            return TextView(context).apply {
                includeFontPadding = false
                isSingleLine = true
                maxLines = 1
                setText(R.string.adfit_ad_info_icon_description)
                setTextColor(infoForegroundColor)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                setFallbackLineSpacing(false)
                setShadowLayer(1.dpFloat(), 0f, 1.dpFloat(), shadowColor)
            }
        }

        /**
         * Reuses the source's title view as the description line, styled like the title but
         * without the heavier weight.
         */
        fun createDescriptionText(): TextView {
            return descriptionTextView.also { textView ->
                removeFromParent(textView)
                textView.gravity = Gravity.CENTER_VERTICAL
                textView.includeFontPadding = false
                textView.isSingleLine = true
                textView.maxLines = 1
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.setTextColor(Color.WHITE)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                textView.setFallbackLineSpacing(false)
                textView.setShadowLayer(1.dpFloat(), 0f, 1.dpFloat(), shadowColor)
            }
        }

        /**
         * Moves collectionAdView out of its old parent into a FadeEdgeLayout it fills.
         */
        fun createCollectionContainer(): FrameLayout {
            return FadeEdgeLayout(context).apply {
                removeFromParent(collectionAdView)
                addView(collectionAdView, layoutParams(MATCH_PARENT, MATCH_PARENT))
            }
        }

        /**
         * Stores the frame in ctaLayout, which the panel returns as anchorView. Clipping to the
         * rounded outline trims the text background and arrow to the bar's shape. The text's 32 dp
         * right padding equals the arrow's 18 dp width plus its 14 dp right margin, which keeps
         * the text clear of the arrow.
         */
        fun createCtaLayout(): FrameLayout {
            return FrameLayout(context).apply {
                ctaLayout = this
                outlineProvider = RoundOutlineProvider(scaleFloat(CTA_CORNER_RADIUS_DP))
                clipToOutline = true
                addView(createCtaText().apply {
                    setPadding(14.dp, 0, 32.dp, 0)
                }, layoutParams(MATCH_PARENT, MATCH_PARENT, Gravity.CENTER_VERTICAL))
                addView(
                    createArrowImageView(),
                    layoutParams(18.dp, 18.dp, Gravity.CENTER_VERTICAL or Gravity.RIGHT).apply { rightMargin = 14.dp }
                )
            }
        }

        /**
         * Creates ctaButtonBackground here, so it exists before the panel reads it. Its starting
         * colour and alpha 230 match applyStyle.
         */
        fun createCtaText(): TextView {
            return ctaTextView.also { textView ->
                removeFromParent(textView)
                textView.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                textView.includeFontPadding = false
                textView.isSingleLine = true
                textView.maxLines = 1
                textView.setTextColor(Color.WHITE)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                textView.setFallbackLineSpacing(false)
                textView.setShadowLayer(1.dpFloat(), 0f, 1.dpFloat(), shadowColor)
                ctaButtonBackground = GradientDrawable().apply {
                    setColor(overlayColor)
                    cornerRadius = scaleFloat(CTA_CORNER_RADIUS_DP)
                    alpha = 230
                }
                textView.background = ctaButtonBackground
            }
        }

        /**
         * Stores the view in arrowImageView; startEnterAnimation later wraps its drawable for
         * tinting.
         */
        fun createArrowImageView(): ImageView {
            return ImageView(context).also {
                arrowImageView = it
                it.isFocusable = false
                it.scaleType = ImageView.ScaleType.FIT_CENTER
                it.setImageResource(R.drawable.adfit_talk_shortform_arrow_icon)
            }
        }

        /**
         * Half-alpha white is used for the divider and the info label, and black at 0x1A alpha is
         * the shadow for every text.
         */
        companion object {
            private val dividerColor = Color.argb(0x80, 0xFF, 0xFF, 0xFF)

            private val infoForegroundColor = Color.argb(0x80, 0xFF, 0xFF, 0xFF)

            private val shadowColor = Color.argb(0x1A, 0x00, 0x00, 0x00)
        }
    }

    companion object {
        /**
         * Serves both as the outline radius and the background's cornerRadius, so the clip and the
         * fill follow the same curve.
         */
        private const val CTA_CORNER_RADIUS_DP = 68f

        private val overlayColor = Color.argb(0x24, 0xFF, 0xFF, 0xFF)

        private val interactiveColor = Color.argb(0xFF, 0x69, 0x69, 0x69)
    }
}
