/*
 * Builds a native ad template's views in code and keeps handles to the parts it restyles later.
 * The private builder empties the root and adds a vertical column: a media panel on top and a
 * title row below. The media panel holds the media view with a faint overlay, a top row with the
 * ad mark and a data-charge notice, and a thin bottom line. The title row holds the title and a
 * call-to-action button in a framed wrapper. Each container the builder creates is stored in a
 * lateinit field, and the renderer copies those fields when it is constructed. After that, video
 * playback state changes realign the top row and show or hide the notice, setDarkMode swaps
 * between two fixed sets of colors, and updateTextSizes shifts texts vertically by offsets scaled
 * by density.
 */
package com.kakao.adfit.catalog

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.kakao.adfit.ads.R
import com.kakao.adfit.ads.media.MediaAdView
import com.kakao.adfit.ads.media.NativeAdTemplateLayout2
import com.kakao.adfit.exposure.applyMargin
import com.kakao.adfit.exposure.createLayoutParams
import com.kakao.adfit.exposure.moveTranslationYTo
import com.kakao.adfit.exposure.removeAllChildViews
import com.kakao.adfit.exposure.removeFromParent
import com.kakao.adfit.exposure.setHorizontalPadding
import com.kakao.adfit.exposure.setPaddingAll
import com.kakao.adfit.exposure.setTextColorRes
import com.kakao.adfit.nativead.VideoPlaybackController

/**
 * The property initializers below read lateinit fields of the builder, so the builder's init block
 * must have run first; the secondary constructor ensures this by building before delegating here.
 */
internal class NativeTemplateRenderer private constructor(builder: TemplateViewBuilder) : TemplateRenderer {

    private val mediaAdView: MediaAdView = builder.mediaAdView

    // UI
    private val mediaAdPanelLayout: FrameLayout = builder.mediaAdPanelLayout
    private val topPanelLayout: LinearLayout = builder.topPanelLayout
    private val dataChargeMessageTextView: TextView = builder.dataChargeMessageTextView
    private val horizontalLine: View = builder.horizontalLine
    private val titleTextView: TextView = builder.titleTextView
    private val callToActionButtonLayout: FrameLayout = builder.callToActionButtonLayout
    private val callToActionButton: Button = builder.callToActionButton

    private val density: Float = builder.density
    /**
     * Starts at the mode used for building, so setDarkMode can skip work when asked for the mode
     * already shown.
     */
    private var darkMode: Boolean = builder.isDarkMode

    /**
     * Runs after the fields above are assigned, because Kotlin runs initializers in declaration
     * order, so the listener can safely touch topPanelLayout and dataChargeMessageTextView.
     */
    init {
        mediaAdView.setOnVideoAdStateChangedListener { state -> updateVideoAdState(state) }
    }

    constructor(layout: NativeAdTemplateLayout2, darkMode: Boolean) : this(TemplateViewBuilder(layout, darkMode))

    /**
     * Restyles only on a real change; for example, two calls of setDarkMode(true) apply the dark
     * theme once.
     */
    override fun setDarkMode(darkMode: Boolean) {
        if (this.darkMode == darkMode) return
        this.darkMode = darkMode

        if (darkMode) {
            applyDarkTheme()
        } else {
            applyLightTheme()
        }
    }

    /**
     * IDLE aligns the top row to the end and hides the notice, INITIALIZED aligns it to the start
     * and shows the notice, and every other state hides the notice but keeps whatever gravity was
     * last set.
     */
    private fun updateVideoAdState(state: VideoPlaybackController.PlaybackState) {
        when (state) {
            VideoPlaybackController.PlaybackState.IDLE -> {
                topPanelLayout.gravity = Gravity.TOP or Gravity.END
                dataChargeMessageTextView.visibility = View.GONE
            }
            VideoPlaybackController.PlaybackState.INITIALIZED -> {
                topPanelLayout.gravity = Gravity.TOP or Gravity.START
                dataChargeMessageTextView.visibility = View.VISIBLE
            }
            VideoPlaybackController.PlaybackState.ERROR -> {
                dataChargeMessageTextView.visibility = View.GONE
            }
            else -> {
                dataChargeMessageTextView.visibility = View.GONE
            }
        }
    }

    /**
     * Creates and wires every view once, in its init block, leaving references in public fields
     * for the renderer to take over.
     */
    private class TemplateViewBuilder(
        root: NativeAdTemplateLayout2,
        isDarkMode: Boolean
    ) : TemplateRenderer.BaseTemplateViewBuilder(root, isDarkMode) {

        // UI
        val mediaAdView = root.mediaAdView
        private val adInfoIconView = root.adInfoIconView
        val titleTextView = root.titleTextView
        val callToActionButton = root.callToActionButton
        lateinit var mediaAdPanelLayout: FrameLayout
        lateinit var topPanelLayout: LinearLayout
        lateinit var dataChargeMessageTextView: TextView
        lateinit var horizontalLine: View
        lateinit var callToActionButtonLayout: FrameLayout

        /**
         * buildContentLayout assigns the lateinit views through the nested build calls, so the
         * gravity and visibility below can only be set after it returns.
         */
        init {
            root.removeAllChildViews()
            root.addView(buildContentLayout(), root.createLayoutParams(-1, -2))

            // Media type 2 gets a 16:9 size with the notice shown and the row aligned to the
            // start; any other type gets 2:1 with the notice hidden and the row aligned to the
            // end.
            if (mediaAdView.mediaType == 2) {
                mediaAdView.setMediaSize(16, 9)
                topPanelLayout.gravity = Gravity.TOP or Gravity.START
                dataChargeMessageTextView.visibility = View.VISIBLE
            } else {
                mediaAdView.setMediaSize(2, 1)
                topPanelLayout.gravity = Gravity.TOP or Gravity.END
                dataChargeMessageTextView.visibility = View.GONE
            }
        }

        /**
         * The icon comes from the root and may still have a parent, and Android refuses to add a
         * view that already has one, so it is detached before being returned.
         */
        fun buildAdInfoIcon(): ImageView {
            adInfoIconView.removeFromParent()
            adInfoIconView.scaleType = ImageView.ScaleType.FIT_CENTER
            adInfoIconView.setImageResource(R.drawable.adfit_catalog_template_ad_mark)
            adInfoIconView.contentDescription = adInfoIconView.resources.getString(R.string.adfit_ad_info_icon_description)

            return adInfoIconView
        }

        /**
         * The title gets zero width with weight 1, so it fills the space the call-to-action
         * leaves, with a 20dp gap between them; the call-to-action wraps its content and is 25dp
         * tall.
         */
        fun buildTitleRow(): LinearLayout {
            val layout = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER
                setHorizontalPadding(dpToPx(10))

                val titleTextLp = createLayoutParams(0, -2, 1f).apply {
                    marginEnd = dpToPx(20)
                }

                addView(buildTitleTextView(), titleTextLp)
                addView(buildCallToActionLayout(), createLayoutParams(-2, dpToPx(25)))
            }

            return layout
        }

        /**
         * Clears the button's minimum sizes, padding, background and state animator, so its size
         * comes only from its text inside the wrapper built by buildCallToActionLayout.
         */
        fun buildCallToActionButton(): Button {
            callToActionButton.removeFromParent()

            callToActionButton.apply {
                includeFontPadding = false
                isSingleLine = true
                maxLines = 1
                stateListAnimator = null
                minWidth = 0
                minimumWidth = 0
                minHeight = 0
                minimumHeight = 0

                if (isDarkMode) {
                    setTextColorRes(R.color.adfit_native_ad_template_text_dark)
                } else {
                    setTextColorRes(R.color.adfit_native_ad_template_text)
                }

                // Weight 500 of the default family, not italic.
                Typeface.create(Typeface.DEFAULT, 500, false).let { typeface = it }
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.5f)
                setBackgroundColor(Color.TRANSPARENT)
                setPaddingAll(0)

                // The sample text appears only in the layout editor preview.
                if (isInEditMode) {
                    text = "알아보기"
                }
            }

            return callToActionButton
        }

        /**
         * Stored so the theme swap can replace its background; the button sits centered with 7dp
         * of padding on each side.
         */
        fun buildCallToActionLayout(): FrameLayout {
            return FrameLayout(context).apply {
                callToActionButtonLayout = this

                if (isDarkMode) {
                    setBackgroundResource(R.drawable.adfit_template2_cta_btn_dark)
                } else {
                    setBackgroundResource(R.drawable.adfit_template2_cta_btn)
                }

                setPadding(dpToPx(7f), 0, dpToPx(7f), 0)

                val lp = createLayoutParams(-2, -2, Gravity.CENTER)
                addView(buildCallToActionButton(), lp)
            }
        }

        /**
         * Root of the build: the media panel spans the full width, and the title row below it has
         * a fixed height of 45dp.
         */
        fun buildContentLayout(): LinearLayout {
            val layout = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL

                addView(buildMediaPanel(), createLayoutParams(-1, -2, gravity = Gravity.CENTER))
                addView(buildTitleRow(), createLayoutParams(-1, dpToPx(45f), gravity = Gravity.BOTTOM))
            }

            return layout
        }

        /**
         * Stored so playback state changes can toggle it and updateTextSizes can shift it.
         */
        fun buildDataChargeMessage(): TextView {
            val textView = TextView(context).apply {
                dataChargeMessageTextView = this
                includeFontPadding = false
                isSingleLine = true
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER_VERTICAL

                // A 1-pixel blur offset 1 pixel down, in black at alpha 102 of 255, which is about
                // 40%.
                setShadowLayer(1f, 0f, 1f, Color.argb(102, 0, 0, 0))

                setText(R.string.adfit_str_message_for_data_charge_alert)

                setTextColor(Color.rgb(255, 255, 255))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            }

            return textView
        }

        /**
         * Black at alpha 5 of 255, laid over the whole media area.
         */
        fun buildMediaOverlay(): View {
            val overlayView = View(context).apply {
                setBackgroundColor(Color.argb(5, 0, 0, 0))
            }

            return overlayView
        }

        /**
         * Stored so the theme swap can recolor it.
         */
        fun buildHorizontalLine(): View {
            val lineView = View(context).apply {
                horizontalLine = this

                if (isDarkMode) {
                    setBackgroundResource(R.color.adfit_native_ad_template_horizontal_line_dark)
                } else {
                    setBackgroundResource(R.color.adfit_native_ad_template_horizontal_line)
                }
            }

            return lineView
        }

        /**
         * Stored for the theme swap and for refreshMediaPanel.
         */
        fun buildMediaPanel(): FrameLayout {
            val layout = FrameLayout(context).apply {
                mediaAdPanelLayout = this

                if (isDarkMode) {
                    setBackgroundResource(R.color.adfit_native_ad_template_letter_box_background_dark)
                } else {
                    setBackgroundResource(R.color.adfit_native_ad_template_letter_box_background)
                }

                addView(buildMediaAdView(), createLayoutParams(-2, -2, Gravity.CENTER))
                addView(buildTopPanel(), createLayoutParams(-1, -2, Gravity.TOP))

                // The line is 0.5dp tall, and dpToPx never returns less than 1, so at density 1 it
                // gives (0.5 + 0.5) → 1 pixel.
                val lineLp = createLayoutParams(-1, dpToPx(0.5f), Gravity.BOTTOM)
                addView(buildHorizontalLine(), lineLp)
            }

            return layout
        }

        /**
         * Detaches the shared media view and adds a new overlay child to it on each call.
         */
        fun buildMediaAdView(): MediaAdView {
            mediaAdView.removeFromParent()

            // In the editor preview, a fixed 16:9 size and a placeholder image stand in for a real
            // ad.
            if (mediaAdView.isInEditMode) {
                mediaAdView.setMediaSize(16, 9)

                if (isDarkMode) {
                    mediaAdView.mainImageView.setImageResource(R.drawable.adfit_catalog_ad_template_empty_image_dark)
                } else {
                    mediaAdView.mainImageView.setImageResource(R.drawable.adfit_catalog_ad_template_empty_image)
                }
            }

            // The overlay matches the media view's size in both directions.
            val overlayLp = mediaAdView.createLayoutParams(-1, -1)
            mediaAdView.addView(buildMediaOverlay(), overlayLp)

            return mediaAdView
        }

        /**
         * Detaches the shared title view, then styles it as a single line that ends in an ellipsis
         * when cut off.
         */
        fun buildTitleTextView(): TextView {
            titleTextView.removeFromParent()

            titleTextView.apply {
                includeFontPadding = false
                isSingleLine = true
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END

                if (isDarkMode) {
                    setTextColorRes(R.color.adfit_native_ad_template_text_dark)
                } else {
                    setTextColorRes(R.color.adfit_native_ad_template_text)
                }

                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)

                if (isInEditMode) {
                    text = "일이삼사오육칠팔구십일이삼사오육칠팔구십일이삼사오"
                }
            }

            return titleTextView
        }

        /**
         * The ad mark is 22×15dp; the notice is 15dp tall and gets a 6dp margin from applyMargin.
         */
        fun buildTopPanel(): LinearLayout {
            val linearLayout = LinearLayout(context).apply {
                topPanelLayout = this
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPaddingAll(dpToPx(8))

                val adInfoIconLp = createLayoutParams(dpToPx(22), dpToPx(15), gravity = Gravity.TOP or Gravity.START)
                addView(buildAdInfoIcon(), adInfoIconLp)

                // This local only shadows the field of the same name; buildDataChargeMessage
                // assigns the field itself.
                val dataChargeMessageTextView = buildDataChargeMessage()
                val lp = createLayoutParams(-2, dpToPx(15), gravity = Gravity.TOP or Gravity.END)
                lp.applyMargin(dpToPx(6))

                addView(dataChargeMessageTextView, lp)
            }

            return linearLayout
        }
    }

    /**
     * Uses the same resources the builder picks when not in dark mode.
     */
    private fun applyLightTheme() {
        mediaAdPanelLayout.setBackgroundResource(R.color.adfit_native_ad_template_letter_box_background)
        horizontalLine.setBackgroundResource(R.color.adfit_native_ad_template_horizontal_line)
        titleTextView.setTextColorRes(R.color.adfit_native_ad_template_text)
        callToActionButtonLayout.setBackgroundResource(R.drawable.adfit_template2_cta_btn)
        callToActionButton.setTextColorRes(R.color.adfit_native_ad_template_text)
    }

    /**
     * Uses the same resources the builder picks in dark mode.
     */
    private fun applyDarkTheme() {
        mediaAdPanelLayout.setBackgroundResource(R.color.adfit_native_ad_template_letter_box_background_dark)
        horizontalLine.setBackgroundResource(R.color.adfit_native_ad_template_horizontal_line_dark)
        titleTextView.setTextColorRes(R.color.adfit_native_ad_template_text_dark)
        callToActionButtonLayout.setBackgroundResource(R.drawable.adfit_template2_cta_btn_dark)
        callToActionButton.setTextColorRes(R.color.adfit_native_ad_template_text_dark)
    }

    /**
     * The notice moves only while visible. At density 2, for example, the notice goes to 38px, the
     * title to 55px and the button to 33px.
     */
    override fun updateTextSizes() {
        if (dataChargeMessageTextView.visibility == View.VISIBLE) {
            dataChargeMessageTextView.moveTranslationYTo(19f * density)
        }

        titleTextView.moveTranslationYTo(27.5f * density)
        callToActionButton.moveTranslationYTo(16.5f * density)
    }

    /**
     * Only detaches the panel from its parent; the field keeps its reference, so it can be added
     * again.
     */
    override fun refreshMediaPanel() {
        mediaAdPanelLayout.removeFromParent()
    }
}
