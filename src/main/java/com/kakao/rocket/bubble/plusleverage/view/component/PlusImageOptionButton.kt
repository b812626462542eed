/*
 * Lays out a quiz option button with an image on top, below the inherited number, title and
 * description views. A hidden reference TextView sits under the image and next to the number, and
 * the inherited views are constrained to it. loadThumbnail fetches a thumbnail URL into the image
 * and paints a gray fill when loading fails.
 */
package com.kakao.rocket.bubble.plusleverage.view.component

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.bubble.plusleverage.model.component.PlusThumbnail
import com.kakao.rocket.extension.invisible
import com.kakao.rocket.extension.setMargin
import com.kakao.rocket.ui.picker.imagekiller.ImageHttpWorker
import com.kakao.rocket.ui.picker.imagekiller.ImageWorker
import com.kakao.rocket.widget.imageview.AspectRatioRecyclingImageView

@Suppress("unused")
class PlusImageOptionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlusOptionButton(context, attrs, defStyleAttr) {

    private val imageView by lazy {
        AspectRatioRecyclingImageView(context, attrs, defStyleAttr).apply {
            id = R.id.quiz_image
            // A width of 0 with start and end both on the parent fills the width. The height is
            // 92dp scaled by the system display density, so a density of 2.0 gives 184px,
            // truncated by toInt.
            layoutParams = ConstraintLayout.LayoutParams(
                0,
                (92 * Resources.getSystem().displayMetrics.density).toInt()
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
            setAspectRatio(0.6666667f)
        }
    }
    /**
     * The worker is built once per button from the application instance, and every loadThumbnail
     * call reuses it.
     */
    private var imageHttpWorker = ImageHttpWorker(GlobalApplication.getInstance())
    /**
     * The reference view is hidden, but its one-line placeholder text at 15dp gives it a
     * single-line box. That box is the anchor the number and title line up against.
     */
    private val referenceText by lazy {
        TextView(context, attrs, defStyleAttr).apply {
            id = R.id.quiz_option_title_reference
            layoutParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                topToBottom = imageView.id
                // Because this view is lazy, it reads numberView.id when it is first added in
                // init, after the superclass has created numberView.
                startToEnd = numberView.id
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            maxLines = 1
            text = "가나다라"
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            setMargin(
                (4 * Resources.getSystem().displayMetrics.density).toInt(),
                (8 * Resources.getSystem().displayMetrics.density).toInt(),
                (8 * Resources.getSystem().displayMetrics.density).toInt()
            )
            invisible()
        }
    }

    init {
        // The 8dp bottom padding leaves room below the description, which is pinned to the
        // parent's bottom.
        setPadding(0, 0, 0, (8 * Resources.getSystem().displayMetrics.density).toInt())
        addView(imageView)
        addView(referenceText)

        numberView.apply {
            // These casts assume the superclass already gave numberView ConstraintLayout params;
            // anything else throws ClassCastException. Pinning top and bottom to the same anchor
            // centres the number vertically on the reference line.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = referenceText.id
                bottomToBottom = referenceText.id
            }
            setMargin((8 * Resources.getSystem().displayMetrics.density).toInt())
            addView(this)
        }

        titleTextView.apply {
            // Binding start, top and end to the reference box makes the title take the reference's
            // place and width.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = referenceText.id
                topToTop = referenceText.id
                endToEnd = referenceText.id
            }
            addView(this)
        }

        descriptionTextView.apply {
            // With its top below the title and its bottom on the parent, a verticalBias of 1
            // pushes the description to the bottom whenever there is spare height.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = titleTextView.id
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                verticalBias = 1f
            }
            setMargin(
                null,
                (8 * Resources.getSystem().displayMetrics.density).toInt(),
                (4 * Resources.getSystem().displayMetrics.density).toInt()
            )
            addView(this)
        }
    }

    fun loadThumbnail(thumbnail: PlusThumbnail?) {
        // A null thumbnail passes a null URL. The width and height are read when the method is
        // called, so they are 0 if the image view has not been laid out yet.
        val httpParam = ImageHttpWorker.HttpParam(thumbnail?.thumbnailUrl).apply {
            width = imageView.width
            height = imageView.height
        }
        imageHttpWorker.apply {
            // The loading placeholder is set on the shared worker again before each load.
            setLoadingImage(R.drawable.bg_message_thumbnail_img_none)
            loadImage(httpParam, imageView, ImageWorker.OnLoadListener<ImageHttpWorker.HttpParam> { view, isLoaded, _ ->
                if (!isLoaded) {
                    view.setImageDrawable(
                        ColorDrawable(
                            ContextCompat.getColor(this@PlusImageOptionButton.context, R.color.dayonly_gray050s)
                        )
                    )
                }
            })
        }
    }
}
