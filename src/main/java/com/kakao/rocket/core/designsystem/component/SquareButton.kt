/*
 * Builds a Button whose look comes from a fixed palette and size scale. The constructor wraps the
 * context in a theme, reads color, size and icon-only values from XML attributes, and applies them
 * through applyColor and applySize. The view's state is held in three fields, mColor, mSize and
 * mIsIconOnly. setColor, setSize and an accepted setIsIconOnly update one field and then reapply
 * the matching style. applySize reads mIsIconOnly, so that flag has to be set before sizing. The
 * enums and TdSquareButtonSavedState carry the three fields through a Parcel, so
 * onSaveInstanceState and onRestoreInstanceState can bring them back and restyle the view.
 */
package com.kakao.rocket.core.designsystem.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import com.kakao.rocket.core.designsystem.R
import com.kakao.rocket.core.designsystem.util.applyAlpha
import com.google.android.material.R as MaterialR

/**
 * The superclass receives a ContextThemeWrapper built from defStyleRes, so resources that the view
 * later resolves through its own context come from that theme. defStyleAttr and defStyleRes are
 * also passed to obtainStyledAttributes as fallbacks for the custom attributes.
 */
@SuppressLint("CustomViewStyleable")
class SquareButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = MaterialR.attr.materialButtonStyle,
    defStyleRes: Int = MaterialR.style.Theme_MaterialComponents_DayNight
) : Button(ContextThemeWrapper(context, defStyleRes), attrs, defStyleAttr) {
    /**
     * These defaults are replaced in init. Yellow and Large are also what an absent or unknown
     * attribute value maps to.
     */
    private var mColor = SquareButtonColor.Yellow
    private var mSize = SquareButtonSize.Large
    private var mIsIconOnly = false

    init {
        // Inside this init block, `context` is the constructor parameter, not the themed wrapper
        // given to the superclass. The custom attributes are therefore resolved against the
        // caller's theme.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.SquareButton,
            defStyleAttr,
            defStyleRes
        )
        // The XML integer is treated as an enum ordinal: 0 gives Yellow and 3 gives Red.
        // Reordering the enum entries changes what existing layouts display.
        mColor = SquareButtonColor.convertToSquareButtonColor(typedArray.getInt(R.styleable.SquareButton_squareButtonColor, 0))
        mSize = SquareButtonSize.convertToSquareButtonSize(typedArray.getInt(R.styleable.SquareButton_squareButtonSize, 0))
        // This is read before applySize runs, because applySize branches on mIsIconOnly for text
        // size and icon padding.
        mIsIconOnly = typedArray.getBoolean(R.styleable.SquareButton_squareButtonIconOnly, false)
        // The TypedArray must not be used after recycle, so all three values are copied out before
        // this call.
        typedArray.recycle()
        applyColor(mColor)
        applySize(mSize)
    }

    /**
     * Entries are parcelled by name, not by ordinal. writeToParcel stores the name and CREATOR
     * rebuilds the entry with valueOf, so reordering entries keeps saved state readable. Renaming
     * an entry makes valueOf throw for a parcel written under the old name, and a null string
     * makes the !! throw.
     */
    enum class SquareButtonColor : Parcelable {
        Yellow,
        Gray,
        Line,
        Red,
        RedAlpha,
        RedLine,
        SolidWhite;

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeString(name) }
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<SquareButtonColor> = object : Parcelable.Creator<SquareButtonColor> {
                override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<SquareButtonColor>(size)
            }

            /**
             * This is a linear search over entries for a matching ordinal. A miss, such as 7 or
             * -1, yields Yellow instead of throwing.
             */
            internal fun convertToSquareButtonColor(ordinal: Int) = entries.find { ordinal == it.ordinal } ?: Yellow
        }
    }

    /**
     * Serialized the same way as SquareButtonColor. In convertToSquareButtonSize, an ordinal
     * outside 0..3 maps to Large.
     */
    enum class SquareButtonSize : Parcelable {
        Large,
        Medium,
        Small,
        XSmall;

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeString(name) }
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<SquareButtonSize> = object : Parcelable.Creator<SquareButtonSize> {
                override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<SquareButtonSize>(size)
            }

            internal fun convertToSquareButtonSize(ordinal: Int) = entries.find { ordinal == it.ordinal } ?: Large
        }
    }

    /**
     * Each branch sets the background tint, text color, icon tint and ripple from color resources
     * resolved through the view's themed context. Only the Line, RedLine and SolidWhite branches
     * set a stroke. The other branches leave strokeWidth unchanged, which is why setColor zeroes
     * it before calling here.
     */
    private fun applyColor(colorType: SquareButtonColor) {
        if (colorType == SquareButtonColor.Yellow) {
            backgroundTintList = context.getColorStateList(R.color.button_background_selector_yellow_dayonly)
            setTextColor(context.getColorStateList(R.color.button_textcolor_selector_yellow_dayonly))
            iconTint = context.getColorStateList(R.color.button_textcolor_selector_yellow_dayonly)
            rippleColor = ColorStateList.valueOf(
                context.getColor(R.color.daynight_gray050a)
            )
        } else if (colorType == SquareButtonColor.Gray) {
            backgroundTintList = context.getColorStateList(R.color.button_background_selector_gray_dayonly)
            setTextColor(context.getColorStateList(R.color.button_textcolor_selector_gray_dayonly))
            iconTint = context.getColorStateList(R.color.button_textcolor_selector_gray_dayonly)
            rippleColor = ColorStateList.valueOf(
                context.getColor(R.color.daynight_gray050a)
            )
        } else if (colorType == SquareButtonColor.Line) {
            // The transparent background tint removes the fill, so only the stroke and the text
            // mark the button.
            backgroundTintList = context.getColorStateList(R.color.transparent)
            setTextColor(context.getColorStateList(R.color.button_textcolor_selector_line_dayonly))
            iconTint = context.getColorStateList(R.color.button_iconcolor_selector_line_dayonly)
            rippleColor = ColorStateList.valueOf(
                context.getColor(R.color.daynight_gray050a)
            )
            // One density unit is truncated by toInt: density 2.625 gives a 2 px stroke, and
            // density 3.0 gives 3 px.
            strokeWidth = (Resources.getSystem().displayMetrics.density * 1).toInt()
            strokeColor = context.getColorStateList(R.color.daynight_gray150a)
        } else if (colorType == SquareButtonColor.Red) {
            backgroundTintList = context.getColorStateList(R.color.button_background_selector_red_dayonly)
            setTextColor(context.getColorStateList(R.color.button_textcolor_selector_red_dayonly))
            iconTint = context.getColorStateList(R.color.button_textcolor_selector_red_dayonly)
            rippleColor = ColorStateList.valueOf(
                context.getColor(R.color.daynight_gray050a)
            )
        } else if (colorType == SquareButtonColor.RedAlpha) {
            backgroundTintList = context.getColorStateList(R.color.button_background_selector_redalpha_dayonly)
            setTextColor(context.getColorStateList(R.color.button_textcolor_selector_redalpha_dayonly))
            iconTint = context.getColorStateList(R.color.button_textcolor_selector_redalpha_dayonly)
            rippleColor = ColorStateList.valueOf(
                context.getColor(R.color.daynight_gray050a)
            )
        } else if (colorType == SquareButtonColor.RedLine) {
            backgroundTintList = context.getColorStateList(R.color.transparent)
            setTextColor(context.getColorStateList(R.color.button_textcolor_selector_redline_dayonly))
            iconTint = context.getColorStateList(R.color.button_textcolor_selector_redline_dayonly)
            rippleColor = ColorStateList.valueOf(
                context.getColor(R.color.daynight_gray050a)
            )
            strokeWidth = (Resources.getSystem().displayMetrics.density * 1).toInt()
            strokeColor = context.getColorStateList(R.color.button_strokecolor_selector_redline_dayonly)
        } else if (colorType == SquareButtonColor.SolidWhite) {
            backgroundTintList = context.getColorStateList(R.color.daynight_white002s)
            setTextColor(context.getColorStateList(R.color.button_textcolor_selector_solidwhite_dayonly))
            iconTint = context.getColorStateList(R.color.button_textcolor_selector_solidwhite_dayonly)
            rippleColor = ColorStateList.valueOf(
                context.getColor(R.color.daynight_gray050a)
            )
            strokeWidth = (Resources.getSystem().displayMetrics.density * 1).toInt()
            strokeColor = context.getColorStateList(R.color.button_strokecolor_selector_white_dayonly)
        }
    }

    /**
     * Overrides the base class hook by reapplying the stored mColor. Calling it restores the
     * palette chosen in XML or by setColor.
     */
    override fun applyColor() {
        applyColor(mColor)
    }

    /**
     * Fixed dp values are converted to pixels using the system display density, with truncation.
     * At density 2.75, the 48 dp Large height gives 132 px and 6 dp padding gives 16 px. textSize
     * is assigned a float, which the TextView setter takes in sp.
     */
    private fun applySize(sizeType: SquareButtonSize) {
        // An icon-only flag on a size other than Small is only logged. Sizing still proceeds:
        // iconPadding becomes 0 for that size, but the text size stays non-zero.
        if (mIsIconOnly && sizeType != SquareButtonSize.Small) {
            Log.e(SquareButton::class.java.name, "IconOnly type is only supported for small sized square button")
        }

        when (sizeType) {
            SquareButtonSize.Large -> {
                // Both the TextView minHeight and the View minimumHeight are set, so neither keeps
                // a larger value from the style or from a previous size.
                minHeight = (48f * Resources.getSystem().displayMetrics.density).toInt()
                minimumHeight = (48f * Resources.getSystem().displayMetrics.density).toInt()
                textSize = 15f
                setPadding(
                    (20f * Resources.getSystem().displayMetrics.density).toInt(),
                    (6f * Resources.getSystem().displayMetrics.density).toInt(),
                    (20f * Resources.getSystem().displayMetrics.density).toInt(),
                    (6f * Resources.getSystem().displayMetrics.density).toInt()
                )
                // An icon-only button leaves no gap between the icon and the text it does not
                // show.
                iconPadding = if (mIsIconOnly) {
                    0
                } else {
                    (6f * Resources.getSystem().displayMetrics.density).toInt()
                }
                cornerRadius = (6f * Resources.getSystem().displayMetrics.density).toInt()
            }
            SquareButtonSize.Medium -> {
                minHeight = (38f * Resources.getSystem().displayMetrics.density).toInt()
                minimumHeight = (38f * Resources.getSystem().displayMetrics.density).toInt()
                textSize = 14f
                setPadding(
                    (18f * Resources.getSystem().displayMetrics.density).toInt(),
                    (3f * Resources.getSystem().displayMetrics.density).toInt(),
                    (18f * Resources.getSystem().displayMetrics.density).toInt(),
                    (3f * Resources.getSystem().displayMetrics.density).toInt()
                )
                iconPadding = if (mIsIconOnly) {
                    0
                } else {
                    (5f * Resources.getSystem().displayMetrics.density).toInt()
                }
                cornerRadius = (6f * Resources.getSystem().displayMetrics.density).toInt()
            }
            SquareButtonSize.Small -> {
                minHeight = (32f * Resources.getSystem().displayMetrics.density).toInt()
                minimumHeight = (32f * Resources.getSystem().displayMetrics.density).toInt()
                // Small is the only size that hides the label, by using a zero text size when
                // icon-only. The text can stay set while only the icon shows.
                textSize = if (mIsIconOnly) 0f else 13f
                setPadding(
                    (12f * Resources.getSystem().displayMetrics.density).toInt(),
                    (1f * Resources.getSystem().displayMetrics.density).toInt(),
                    (12f * Resources.getSystem().displayMetrics.density).toInt(),
                    (1f * Resources.getSystem().displayMetrics.density).toInt()
                )
                iconPadding = if (mIsIconOnly) {
                    0
                } else {
                    (4f * Resources.getSystem().displayMetrics.density).toInt()
                }
                cornerRadius = (5f * Resources.getSystem().displayMetrics.density).toInt()
            }
            SquareButtonSize.XSmall -> {
                minHeight = (28f * Resources.getSystem().displayMetrics.density).toInt()
                minimumHeight = (28f * Resources.getSystem().displayMetrics.density).toInt()
                textSize = 12f
                setPadding(
                    (9f * Resources.getSystem().displayMetrics.density).toInt(),
                    (1f * Resources.getSystem().displayMetrics.density).toInt(),
                    (9f * Resources.getSystem().displayMetrics.density).toInt(),
                    (1f * Resources.getSystem().displayMetrics.density).toInt()
                )
                iconPadding = if (mIsIconOnly) {
                    0
                } else {
                    (3f * Resources.getSystem().displayMetrics.density).toInt()
                }
                cornerRadius = (5f * Resources.getSystem().displayMetrics.density).toInt()
            }
        }
    }

    private fun applySquareGrayThemeColor() {
        val textColor = androidx.core.content.ContextCompat.getColor(context, R.color.daynight_gray900s)

        val textColorSelector = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf()
            ),
            intArrayOf(
                applyAlpha(textColor, 50),
                textColor
            )
        )
        this.setTextColor(textColorSelector)
        this.iconTint = textColorSelector

        val backgroundColorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf()
            ),
            intArrayOf(
                applyAlpha(textColor, 4),
                applyAlpha(textColor, 12)
            )
        )
        this.backgroundTintList = backgroundColorStateList
        this.rippleColor = ColorStateList.valueOf(applyAlpha(textColor, 6))
    }

    private fun applySquareLineThemeColor() {
        val textColor = androidx.core.content.ContextCompat.getColor(context, R.color.daynight_gray900s)

        val textColorSelector = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf()
            ),
            intArrayOf(
                applyAlpha(textColor, 50),
                textColor
            )
        )
        this.setTextColor(textColorSelector)
        this.iconTint = textColorSelector

        val strokeColorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf()
            ),
            intArrayOf(
                applyAlpha(textColor, 14),
                applyAlpha(textColor, 20)
            )
        )
        this.strokeColor = strokeColorStateList
        this.rippleColor = ColorStateList.valueOf(applyAlpha(textColor, 8))
    }

    private fun applySquareYellowThemeColor() {
        val white = androidx.core.content.ContextCompat.getColor(context, R.color.daynight_white000s)
        this.setTextColor(white)
        this.iconTint = ColorStateList.valueOf(white)

        val color = androidx.core.content.ContextCompat.getColor(context, R.color.daynight_gray900s)
        val backgroundColorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf()
            ),
            intArrayOf(
                applyAlpha(color, 30),
                color
            )
        )
        this.backgroundTintList = backgroundColorStateList
        this.rippleColor = ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(context, R.color.talk_theme_ripple))
    }

    /**
     * Checks only the last line of the current layout, and returns true when that line has
     * ellipsized characters. Before the first layout pass, layout is null and the result is false;
     * the result is also false when there are no lines.
     */
    fun isEllipsized(): Boolean {
        layout?.run {
            if (lineCount > 0) {
                val ellipsisCount = getEllipsisCount(lineCount - 1)
                if (ellipsisCount > 0) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Wraps the superclass state together with mColor, mSize and mIsIconOnly. writeToParcel and
     * Creator.createFromParcel must use the same order: parent state, color name, size name, then
     * the flag as 1 or 0.
     */
    class TdSquareButtonSavedState(
        val state: Parcelable,
        val color: SquareButtonColor,
        val size: SquareButtonSize,
        val isIconOnly: Boolean
    ) : View.BaseSavedState(state) {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(state, flags)
            color.writeToParcel(out, flags)
            size.writeToParcel(out, flags)
            out.writeInt(if (isIconOnly) 1 else 0)
        }

        class Creator : Parcelable.Creator<TdSquareButtonSavedState> {
            override fun createFromParcel(parcel: Parcel): TdSquareButtonSavedState {
                // The parent state is required: if readParcelable returns null, the !! throws.
                return TdSquareButtonSavedState(
                    parcel.readParcelable(TdSquareButtonSavedState::class.java.classLoader)!!,
                    SquareButtonColor.CREATOR.createFromParcel(parcel),
                    SquareButtonSize.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<TdSquareButtonSavedState>(size)
        }

        companion object {
            @JvmField val CREATOR = Creator()
        }
    }

    /**
     * Only a state produced by onSaveInstanceState is unwrapped. The parent part goes to super
     * first, then the fields are restored and both styles are reapplied, because assigning the
     * fields alone does not change how the view is drawn.
     */
    override fun onRestoreInstanceState(savedState: Parcelable?) {
        if (savedState is TdSquareButtonSavedState) {
            super.onRestoreInstanceState(savedState.state)
            mColor = savedState.color
            mSize = savedState.size
            mIsIconOnly = savedState.isIconOnly
            applyColor(mColor)
            applySize(mSize)
        } else {
            super.onRestoreInstanceState(savedState)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // Requires the superclass to return a non-null state; a null would make the !! throw.
        return TdSquareButtonSavedState(super.onSaveInstanceState()!!, mColor, mSize, mIsIconOnly)
    }

    fun setColor(color: SquareButtonColor) {
        mColor = color
        // The stroke is cleared here because only the line-style branches of applyColor set one.
        // Without this, switching from Line to Yellow would keep the 1 dp border.
        strokeWidth = 0
        applyColor(color)
    }

    fun setIsIconOnly(isIconOnly: Boolean): Boolean {
        // Returns false and changes nothing unless the size is already Small, so callers must call
        // setSize(Small) first. On success, applySize reruns to update the text size and icon
        // padding.
        if (mSize != SquareButtonSize.Small) {
            return false
        }
        mIsIconOnly = isIconOnly
        applySize(mSize)
        return true
    }

    fun setSize(size: SquareButtonSize) {
        // mIsIconOnly is kept as it is, so moving an icon-only button to another size triggers the
        // log in applySize.
        mSize = size
        applySize(size)
    }
}
