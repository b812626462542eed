/*
 * Styles a button with centered text, an icon placed after the text, a transparent background
 * tint, a ripple and square corners. Two enum settings drive its look: color sets the text and
 * icon tint from one selector, and size sets the text size. Both are read from the styleable
 * attributes by ordinal in init and can be changed later with setColor and setSize. They also
 * travel through a custom saved state, so they come back after recreation. With hasUnderline set,
 * every non-null text it receives is underlined.
 */
package com.kakao.rocket.core.designsystem.component

import android.content.Context
import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.AbsSavedState
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.kakao.rocket.core.designsystem.R
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator

class TextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle,
    defStyleRes: Int = com.google.android.material.R.style.Theme_MaterialComponents_DayNight,
) : Button(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * These defaults hold until init reads the styleable attributes; applyColor(),
     * setColor/setSize and the saved state all read these same fields.
     */
    private var mColor = TextButtonColor.Black
    private var mSize = TextButtonSize.Large
    private var hasUnderline = false

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.TextButton,
            defStyleAttr,
            defStyleRes,
        )

        hasUnderline = typedArray.getBoolean(R.styleable.TextButton_hasUnderline, false)
        mColor = with(TextButtonColor) { typedArray.getInt(R.styleable.TextButton_textButtonColor, 0).convertToTextButtonColor() }
        mSize = with(TextButtonSize) { typedArray.getInt(R.styleable.TextButton_textButtonSize, 0).convertToTextButtonSize() }

        typedArray.recycle()

        if (hasUnderline) {
            // Reassigning the text after hasUnderline is read sends any text set during superclass
            // construction back through the setText override, so that text gains the underline
            // too.
            text = text
        }

        backgroundTintList = context.getColorStateList(R.color.transparent)
        gravity = Gravity.CENTER

        // dp values are converted with the system display density and truncated; at density 3
        // these become 12, 18 and 48 px.
        val px4 = (4 * Resources.getSystem().displayMetrics.density).toInt()
        val px6 = (6 * Resources.getSystem().displayMetrics.density).toInt()

        val px16 = (16 * Resources.getSystem().displayMetrics.density).toInt()

        setPadding(px16, px6, px16, px6)
        iconPadding = px4

        setIconGravity(MaterialButton.ICON_GRAVITY_TEXT_END)
        rippleColor = context.getColorStateList(R.color.daynight_gray050a)
        cornerRadius = 0

        applyColor(mColor)
        applySize(mSize)
    }

    /**
     * Base-class hook mapped to the stored mColor, so a re-apply triggered from the base uses the
     * current choice.
     */
    override fun applyColor() {
        applyColor(mColor)
    }

    private fun applyColor(color: TextButtonColor) {
        when (color) {
            TextButtonColor.Black -> {
                // Text and icon share one selector, so the icon tint follows the text color in
                // every state.
                setTextColor(context.getColorStateList(R.color.text_button_textcolor_selector_black_dayonly))
                iconTint = context.getColorStateList(R.color.text_button_textcolor_selector_black_dayonly)
            }
            TextButtonColor.Gray -> {
                setTextColor(context.getColorStateList(R.color.text_button_textcolor_selector_gray_dayonly))
                iconTint = context.getColorStateList(R.color.text_button_textcolor_selector_gray_dayonly)
            }
        }
    }

    private fun applySize(size: TextButtonSize) {
        val newSize = when (size) {
            // These values go to TextView.setTextSize(float), so they are sp.
            TextButtonSize.Large -> 14.0f
            TextButtonSize.Medium -> 13.0f
            TextButtonSize.Small -> 12.0f
        }
        setTextSize(newSize)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is TdTextButtonSavedState) {
            super.onRestoreInstanceState(state.state)
            // Restored values bypass setColor/setSize, so they are re-applied by hand below; any
            // other state type restores only the base state and keeps the current color and size.
            this.mColor = state.color
            this.mSize = state.size

            applyColor(mColor)
            applySize(mSize)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return TdTextButtonSavedState(super.onSaveInstanceState(), this.mColor, this.mSize)
    }

    fun setColor(color: TextButtonColor) {
        this.mColor = color

        applyColor(mColor)
    }

    fun setSize(size: TextButtonSize) {
        this.mSize = size

        applySize(size)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Null text skips the span. Otherwise the whole range, 0 to length, gets one
        // UnderlineSpan, and SpannableString copies any spans the incoming text already carries.
        if (hasUnderline && text != null) {
            val spannableString = SpannableString(text)
            spannableString.setSpan(UnderlineSpan(), 0, text.length, 0)
            super.setText(spannableString, type)
        } else {
            super.setText(text, type)
        }
    }

    @Parcelize
    enum class TextButtonColor : Parcelable {
        Black,
        Gray,
        ;

        companion object {
            // Unknown ordinals fall back to Black
            internal fun Int.convertToTextButtonColor(): TextButtonColor =
                entries.firstOrNull { it.ordinal == this } ?: Black
        }
    }

    @Parcelize
    enum class TextButtonSize : Parcelable {
        Large,
        Medium,
        Small,
        ;

        companion object {
            // Unknown ordinals fall back to Large
            internal fun Int.convertToTextButtonSize(): TextButtonSize =
                entries.firstOrNull { it.ordinal == this } ?: Large
        }
    }

    class TdTextButtonSavedState(val state: Parcelable, val color: TextButtonColor, val size: TextButtonSize) : View.BaseSavedState(state) {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Order is base state, color, size; createFromParcel below must read in exactly this
            // order.
            dest.writeParcelable(state, flags)
            color.writeToParcel(dest, flags)
            size.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TdTextButtonSavedState> = object : Parcelable.Creator<TdTextButtonSavedState> {
                override fun createFromParcel(source: Parcel): TdTextButtonSavedState {
                    // A null base state is replaced by AbsSavedState.EMPTY_STATE because the
                    // constructor takes a non-null Parcelable.
                    return TdTextButtonSavedState(
                        /* state = */ source.readParcelable(TdTextButtonSavedState::class.java.classLoader) ?: AbsSavedState.EMPTY_STATE,
                        /* color = */ parcelableCreator<TextButtonColor>().createFromParcel(source),
                        /* size = */ parcelableCreator<TextButtonSize>().createFromParcel(source),
                    )
                }

                override fun newArray(size: Int): Array<TdTextButtonSavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
