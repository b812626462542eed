/*
 * Builds and holds the view tree for a quick-view native ad template. TemplateViews first clears
 * the binding layout and fills it vertically: a rounded 9:16 media frame, with the text overlay
 * inside it, then a call-to-action button. The holder then takes those same view instances and
 * exposes them as fields, so anything set on a field changes the visible template. Its init block
 * adds two reactions. The description hides itself whenever its text becomes blank, and the main
 * media image switches between fitting and cropping as the media's aspect ratio changes.
 */
package com.kakao.adfit.nativead

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.kakao.adfit.ads.R
import com.kakao.adfit.ads.media.MediaAdView
import com.kakao.adfit.ads.media.widget.FrameMediaLayout
import com.kakao.adfit.ads.talk.QuickViewNativeAdTemplateLayout
import com.kakao.adfit.exposure.frameLayoutParams
import com.kakao.adfit.exposure.linearLayoutParams
import com.kakao.adfit.exposure.removeAllChildViews
import com.kakao.adfit.exposure.setHorizontalMargin
import com.kakao.adfit.exposure.setHorizontalPadding
import com.kakao.adfit.exposure.setPaddingAll
import com.kakao.adfit.exposure.setTextColorRes
import com.kakao.adfit.exposure.setVerticalMargin

/**
 * The constructor is private so the holder is only created from a TemplateViews that has already
 * filled the binding.
 */
internal class QuickViewTemplateHolder private constructor(
    views: TemplateViews
) : TextWatcher {

    /**
     * These are the instances TemplateViews placed in the layout, not copies, so binding ad data
     * to them updates what is on screen.
     */
    val mediaAdView = views.mediaAdView
    val leftSpacer = views.leftSpacer
    val rightSpacer = views.rightSpacer
    val adImageView = views.adImageView
    val titleView = views.titleView
    val adMarkView = views.adMarkView
    val headlineView = views.headlineView
    val descriptionView = views.descriptionView
    val progressBar = views.progressBar
    val ctaButton = views.ctaButton

    private var mediaEnabled = views.isInteractive


    /**
     * TemplateViews is built, and the binding cleared and refilled, before this class's init block
     * runs.
     */
    constructor(
        binding: QuickViewNativeAdTemplateLayout,
        mediaViewEnabled: Boolean
    ) : this(TemplateViews(binding, mediaViewEnabled))


    init {
        // Only text changes made after this registration toggle visibility; until then the
        // description keeps its default visible state.
        descriptionView.addTextChangedListener(this)

        // The threshold is 0.75. A ratio of 1.0 takes the first branch: the image is fitted and
        // wraps its content. A ratio of 0.5625 takes the second: the image is cropped to fill the
        // frame.
        mediaAdView.setOnMediaSizeChanged { mediaAspectRatio ->
            val image = mediaAdView.mainImageView
            if (mediaAspectRatio > 0.75F) {
                // 이미지 뷰의 scaleType 을 FIT_CENTER 로 설정하여 화면에 최대한 표시하도록 설정
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                // The params object is reassigned rather than only mutated, because
                // setLayoutParams is what requests a new layout pass.
                image.layoutParams = image.layoutParams.apply {
                    width = FrameLayout.LayoutParams.WRAP_CONTENT
                    height = FrameLayout.LayoutParams.WRAP_CONTENT
                }
            } else {
                // 이미지 뷰의 scaleType 을 CENTER_CROP 로 설정하여 화면과 이미지를 꽉 차게 채울 수 있도록 설정
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                // 이미지 사이즈를 화면 가로 * 세로에 꽉 차도록 설정
                image.layoutParams = image.layoutParams.apply {
                    width = FrameLayout.LayoutParams.MATCH_PARENT
                    height = FrameLayout.LayoutParams.MATCH_PARENT
                }
            }
        }
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    override fun afterTextChanged(s: Editable?) {
        // Null, empty and whitespace-only text all count as blank. GONE also drops the view's 6dp
        // top margin from the column, so no gap is left.
        descriptionView.visibility = if (s.isNullOrBlank()) View.GONE else View.VISIBLE
    }


    /**
     * Creates every template view from the context supplied by ScaledAdViewBase, then assembles
     * them into the binding.
     */
    internal class TemplateViews(
        binding: QuickViewNativeAdTemplateLayout,
        mediaViewEnabled: Boolean
    ) : ScaledAdViewBase(binding, mediaViewEnabled) {

        /**
         * These properties are declared above the init block, so they already exist when the
         * builders run; moving them below init would leave the builders reading null.
         */
        val mediaAdView: MediaAdView = MediaAdView(context)
        val leftSpacer: View = View(context)
        val rightSpacer: View = View(context)
        val adImageView: ImageView = BitmapImageView(context)
        val titleView: TextView = TextView(context)
        val adMarkView: ImageView = ImageView(context)
        val headlineView: TextView = TextView(context)
        val descriptionView: TextView = TextView(context)
        val progressBar: ProgressBar = ProgressBar(context, null, android.R.style.Widget_ProgressBar_Horizontal)
        val ctaButton: Button = Button(context)


        init {
            // Clears any existing children, so rebuilding on the same binding does not stack a
            // second template under the first.
            binding.removeAllChildViews()
            binding.orientation = LinearLayout.VERTICAL

            // In the vertical binding, the media frame comes first and the button below it.
            binding.addView(
                buildMediaFrame(),
                linearLayoutParams(binding, MATCH_PARENT, WRAP_CONTENT)
            )
            // The button is 38dp tall, with 16dp horizontal and 14dp vertical margins.
            binding.addView(
                buildCtaButton(),
                linearLayoutParams(binding, MATCH_PARENT, dpToPixels(38)).apply {
                    setHorizontalMargin(dpToPixels(16))
                    setVerticalMargin(dpToPixels(14))
                }
            )
        }

        /**
         * A getter returning the same mediaAdView instance, not a separate view.
         */
        val mediaContentView: MediaAdView get() = mediaAdView

        fun buildMediaFrame(): FrameLayout {
            // Children of this frame stack in the order they are added. The media view is at the
            // bottom, with the spacer row, the top gradient and the bottom text column drawn over
            // it.
            return FrameMediaLayout(context).apply {
                setBackgroundColor(Color.argb(0x59, 0xFF, 0xFF, 0xFF))
                aspectRatio = 9f / 16f

                // The radius is scaled once, when the provider is created, while the rectangle
                // uses the view's current size on every outline request; clipToOutline then clips
                // all children to it.
                outlineProvider = object : ViewOutlineProvider() {
                    private val radius = scaleFloat(12f)

                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(0, 0, view.width, view.height, radius)
                    }
                }
                clipToOutline = true

                addView(
                    mediaContentView,
                    frameLayoutParams(this, MATCH_PARENT, MATCH_PARENT)
                )
                addView(
                    buildSpacerRow(),
                    frameLayoutParams(this, MATCH_PARENT, MATCH_PARENT)
                )
                addView(
                    buildTopGradient(),
                    frameLayoutParams(this, MATCH_PARENT, dpToPixels(160), Gravity.TOP)
                )
                addView(
                    buildTextColumn(),
                    frameLayoutParams(this, MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM)
                )
            }
        }

        /**
         * 좌측, 가운데, 우측 spacer 를 3:4:3 비율로 배치한 레이아웃
         */
        fun buildSpacerRow(): LinearLayout {
            // With weights 3, 4 and 3 out of 10, a 1000px-wide row splits into 300, 400 and 300px.
            // The invisible middle view still takes up its share.
            return LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL

                leftSpacer.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                addView(
                    leftSpacer,
                    linearLayoutParams(this, 0, MATCH_PARENT, 3f)
                )
                addView(
                    View(context).apply {
                        visibility = View.INVISIBLE
                        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    },
                    linearLayoutParams(this, 0, MATCH_PARENT, 4f)
                )
                rightSpacer.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                addView(
                    rightSpacer,
                    linearLayoutParams(this, 0, MATCH_PARENT, 3f)
                )
            }
        }

        /**
         * This builder, like the others, configures and returns an existing field rather than a
         * new view. Calling a builder twice would try to add a view that already has a parent,
         * which Android rejects with IllegalStateException.
         */
        fun buildImageThumbnail(): ImageView {
            return adImageView.apply {
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }

        fun buildTextColumn(): LinearLayout {
            return LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.BOTTOM
                // Bottom gravity packs the rows at the foot of the column, while the minimum
                // height keeps the gradient background at least 240dp tall.
                minimumHeight = dpToPixels(240)
                setHorizontalPadding(dpToPixels(16))
                setBackgroundResource(R.drawable.adfit_quick_viewer_template_bottom_gradation)

                addView(
                    buildTitleRow(),
                    linearLayoutParams(this, MATCH_PARENT, WRAP_CONTENT)
                )
                addView(
                    buildHeadlineView(),
                    linearLayoutParams(this, MATCH_PARENT, WRAP_CONTENT).apply {
                        topMargin = dpToPixels(8)
                    }
                )
                addView(
                    buildDescriptionView(),
                    linearLayoutParams(this, MATCH_PARENT, WRAP_CONTENT).apply {
                        topMargin = dpToPixels(6)
                    }
                )
                // A 3dp-tall bar with 18dp of space above and 7dp below.
                addView(
                    buildProgressBar(),
                    linearLayoutParams(this, MATCH_PARENT, dpToPixels(3)).apply {
                        topMargin = dpToPixels(18)
                        bottomMargin = dpToPixels(7)
                    }
                )
            }
        }

        fun buildCtaButton(): Button {
            return ctaButton.apply {
                includeFontPadding = false
                isSingleLine = true
                maxLines = 1
                // Removes the button's state-driven animator, for example the elevation change on
                // press.
                stateListAnimator = null
                // TextView's minWidth/minHeight and View's minimumWidth/minimumHeight are separate
                // limits, so all four are zeroed to keep a style minimum from overriding the 38dp
                // height.
                minWidth = 0
                minimumWidth = 0
                minHeight = 0
                minimumHeight = 0
                gravity = Gravity.CENTER
                setTextColorRes(R.color.adfit_native_ad_template_text)
                setBackgroundResource(R.drawable.adfit_quick_viewer_template_cta_btn)
                // Weight 500 (medium), not italic; this three-argument Typeface.create needs API
                // 28.
                setTypeface(Typeface.create(Typeface.DEFAULT, 500, false))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                setPaddingAll(0)
            }
        }

        fun buildTitleRow(): LinearLayout {
            return LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL

                addView(
                    buildImageThumbnail(),
                    linearLayoutParams(this, dpToPixels(40), dpToPixels(40))
                )
                // Width 0 with weight 1 gives the title whatever is left after the 40dp thumbnail,
                // the 20dp ad mark and the 12dp and 16dp margins.
                addView(
                    buildTitleView(),
                    linearLayoutParams(this, 0, WRAP_CONTENT, 1f).apply {
                        marginStart = dpToPixels(12)
                        marginEnd = dpToPixels(16)
                    }
                )
                addView(
                    buildAdMarkIcon(),
                    linearLayoutParams(this, dpToPixels(20), WRAP_CONTENT, gravity = Gravity.CENTER_VERTICAL or Gravity.END)
                )
            }
        }

        fun buildTitleView(): TextView {
            return titleView.apply {
                includeFontPadding = false
                isSingleLine = true
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER_VERTICAL
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                setTypeface(Typeface.create(Typeface.DEFAULT, 500, false))
            }
        }

        fun buildAdMarkIcon(): ImageView {
            return adMarkView.apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                setImageResource(R.drawable.adfit_catalog_template_ad_mark)
                // The only view in this overlay given a spoken description; the spacers, thumbnail
                // and progress bar are excluded from accessibility.
                contentDescription = resources.getString(R.string.adfit_ad_info_icon_description)
            }
        }

        fun buildHeadlineView(): TextView {
            return headlineView.apply {
                minimumHeight = dpToPixels(19)
                includeFontPadding = false
                isSingleLine = true
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER_VERTICAL
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                setTypeface(Typeface.create(Typeface.DEFAULT, 500, false))
            }
        }

        fun buildDescriptionView(): TextView {
            return descriptionView.apply {
                // Slightly translucent, so the description reads as secondary to the headline.
                alpha = 0.8f
                includeFontPadding = false
                // Wraps to at most two lines and ends with an ellipsis, unlike the single-line
                // title and headline.
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            }
        }

        fun buildProgressBar(): ProgressBar {
            return progressBar.apply {
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                // A null theme loads the drawable without applying theme attributes.
                progressDrawable = context.resources.getDrawable(R.drawable.adfit_quick_viewer_template_progress, null)
            }
        }

        fun buildTopGradient(): View {
            // Placed at the top of the media frame with a height of 160dp.
            return View(context).apply {
                setBackgroundResource(R.drawable.adfit_quick_viewer_template_top_gradation)
            }
        }

        /**
         * BitmapDrawable 을 CircleBitmapDrawable 로 감싸서 표시하는 ImageView
         */
        class BitmapImageView(context: Context) : ImageView(context) {
            /**
             * Bitmap drawables are wrapped in CircleBitmapDrawable over the same bitmap. Any other
             * drawable, including null, is passed through unchanged.
             */
            override fun setImageDrawable(drawable: Drawable?) {
                if (drawable is BitmapDrawable) {
                    super.setImageDrawable(CircleBitmapDrawable(resources, drawable.bitmap))
                } else {
                    super.setImageDrawable(drawable)
                }
            }
        }
    }

}
