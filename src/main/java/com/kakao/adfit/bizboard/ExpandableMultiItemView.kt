/*
 * Inflates a vertical card layout and exposes its child views as read-only fields so other code
 * can fill in the image, title, prices and call-to-action button. All fields are looked up once in
 * init. The image, texts and button are searched inside cardView, while the progress bar and error
 * layout are searched across the whole view. The card is clipped to a rounded rectangle with a 4dp
 * corner radius.
 */
package com.kakao.adfit.bizboard

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.kakao.adfit.ads.R
import com.kakao.adfit.exposure.DensityUtils

internal class ExpandableMultiItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val cardView: View
    val imageView: ImageView
    val titleTextView: TextView
    val priceTextView: TextView
    val originalPriceTextView: TextView
    val ctaButton: Button
    val ctaButtonBackgroundDrawable: GradientDrawable
    val loadingProgressBar: ProgressBar
    val errorLayout: View

    init {
        // attachToRoot is true, so the inflated children belong to this view and the findViewById
        // calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.adfit_bizboard_expandable_multi_item_view, this, true)

        orientation = VERTICAL

        cardView = findViewById(R.id.cardView)
        imageView = cardView.findViewById(R.id.imageView)
        titleTextView = cardView.findViewById(R.id.titleTextView)
        priceTextView = cardView.findViewById(R.id.priceTextView)
        originalPriceTextView = cardView.findViewById(R.id.originalPriceTextView)
        ctaButton = cardView.findViewById(R.id.ctaButton)
        // Construction throws ClassCastException if the layout gives the button any background
        // other than a GradientDrawable. Holding it lets other code recolor the existing shape in
        // place.
        ctaButtonBackgroundDrawable = ctaButton.background as GradientDrawable
        loadingProgressBar = findViewById(R.id.loadingProgressBar)
        errorLayout = findViewById(R.id.errorLayout)

        errorLayout.setBackgroundColor(Color.TRANSPARENT)
        errorLayout.findViewById<TextView>(R.id.errorMessageView)
            .setText(R.string.adfit_error_message_image_loading_error)

        val radius = DensityUtils.dpToPx(context, 4f)
        cardView.outlineProvider = RoundRectOutlineProvider(radius)
        // Without clipToOutline the outline would only shape the shadow. With it, the card's
        // children, including the image, are cut to the rounded corners.
        cardView.clipToOutline = true
    }

    private class RoundRectOutlineProvider(val radius: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Bounds are read from the view's current width and height each time the outline is
            // computed. Outline alpha 0.88 only affects the opacity of the shadow drawn from it.
            outline.setRoundRect(0, 0, view.width, view.height, radius)
            outline.alpha = 0.88f
        }
    }

}
