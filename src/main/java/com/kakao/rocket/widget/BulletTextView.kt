/*
 * Inflates a bullet icon beside a text view from BulletTextViewBinding and configures them from
 * XML attributes. The lazy binding is first touched by the text setter inside init, so inflation
 * happens during construction. init applies the same size and line spacing to both text and
 * invisibleText so the two stay matched, and tints the bullet with the text color.
 */
package com.kakao.rocket.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.kakao.rocket.R
import com.kakao.rocket.databinding.BulletTextViewBinding

class BulletTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding by lazy {
        BulletTextViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Writes through to the inner TextView; the backing field only mirrors the last value set.
     */
    var text: String? = null
        set(value) {
            binding.text.text = value
            field = value
        }

    var lineSpacingExtra: Int = 0
        set(value) {
            // Only binding.text is updated here, unlike init, which also sets invisibleText's
            // spacing.
            binding.text.setLineSpacing(value.toFloat(), 1f)
            field = value
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BulletTextView)

        text = typedArray.getString(R.styleable.BulletTextView_android_text)
        val textColor = typedArray.getColor(R.styleable.BulletTextView_android_textColor, context.getColor(R.color.dayonly_gray990s))
        binding.text.setTextColor(textColor)

        // The default is 13 scaled by the system scaledDensity, so at 3.0 it is 39 pixels; it is
        // passed as COMPLEX_UNIT_PX so it is not scaled again.
        val textSize = typedArray.getDimension(
            R.styleable.BulletTextView_android_textSize,
            13f * Resources.getSystem().displayMetrics.scaledDensity
        )
        binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        binding.invisibleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        // This local shadows the property, so init does not run the property's setter and its
        // field stays 0; the fallback of 1 is in pixels.
        val lineSpacingExtra = typedArray.getDimension(R.styleable.BulletTextView_android_lineSpacingExtra, 1f)
        binding.text.setLineSpacing(lineSpacingExtra, 1f)
        binding.invisibleText.setLineSpacing(lineSpacingExtra, 1f)

        binding.bullet.imageTintList = ColorStateList.valueOf(textColor)

        // Recycled only after every attribute has been read, since the TypedArray cannot be used
        // afterwards.
        typedArray.recycle()
    }
}
