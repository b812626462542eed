/*
 * Builds a pill-shaped button whose colors and spacing come from two preset enums and an icon-only
 * flag. The constructor reads all three from XML attributes. applyColor and applySize then turn
 * them into tints, strokes, text size, padding and minimum height. setColor and setSize change one
 * field and rerun the matching step. The three fields are the only source for restyling, so they
 * travel through TdRoundButtonSavedState on save and are reapplied on restore, after the
 * framework's own state.
 */
package com.kakao.rocket.core.designsystem.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.view.ContextThemeWrapper

import com.google.android.material.shape.ShapeAppearanceModel
import com.kakao.rocket.core.designsystem.R

import com.google.android.material.R.attr
import com.google.android.material.R.style

/**
 * defStyleRes is used twice: as the theme wrapped around the context, and as the fallback style
 * when reading the RoundButton attributes.
 */
@SuppressLint("CustomViewStyleable")
class RoundButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = attr.materialButtonStyle,
    defStyleRes: Int = style.Theme_MaterialComponents_DayNight
) : Button(ContextThemeWrapper(context, defStyleRes), attrs, defStyleAttr) {

    /**
     * Carries the framework's own saved state plus the three styling values, written in a fixed
     * order: inner state, color, size, then icon-only as the int 1 or 0.
     */
    class TdRoundButtonSavedState(val state: Parcelable, val color: RoundButtonColor, val size: RoundButtonSize, val isIconOnly: Boolean) : View.BaseSavedState(state) {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TdRoundButtonSavedState> {
                // Reads fields back in writeToParcel's order; a null inner state throws through
                // the !!.
                override fun createFromParcel(parcel: Parcel) = TdRoundButtonSavedState(parcel.readParcelable<Parcelable>(TdRoundButtonSavedState::class.java.classLoader) !!, RoundButtonColor.CREATOR.createFromParcel(parcel), RoundButtonSize.CREATOR.createFromParcel(parcel), parcel.readInt() != 0)
                override fun newArray(size: Int): Array<TdRoundButtonSavedState?> = arrayOfNulls(size)
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(state, flags)
            color.writeToParcel(dest, flags)
            size.writeToParcel(dest, flags)
            dest.writeInt(if (isIconOnly) 1 else 0)
        }
    }

    /**
     * Color presets; XML attribute values are matched against each constant's ordinal, so
     * reordering the constants changes what existing layout values mean.
     */
    enum class RoundButtonColor : Parcelable {
        Yellow,
        Gray,
        GrayLine,
        White,
        WhiteLine;

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RoundButtonColor> {
                // Enums are parceled by name, so valueOf throws if the string read back names no
                // constant.
                override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString() !!)
                override fun newArray(size: Int): Array<RoundButtonColor?> = arrayOfNulls(size)
            }
            /**
             * Maps an ordinal to its constant, for example 2 gives GrayLine; any value outside
             * 0..4 falls back to Yellow.
             */
            internal fun convertToRoundButtonColor(value: Int) = values().firstOrNull { it.ordinal == value } ?: Yellow
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)
    }

    enum class RoundButtonSize : Parcelable {
        XLarge,
        Large,
        Medium,
        Small,
        XSmall;

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RoundButtonSize> {
                override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString() !!)
                override fun newArray(size: Int): Array<RoundButtonSize?> = arrayOfNulls(size)
            }
            /**
             * Same ordinal lookup as for colors: 0 gives XLarge, 4 gives XSmall, and anything else
             * gives Large.
             */
            internal fun convertToRoundButtonSize(value: Int) = values().firstOrNull { it.ordinal == value } ?: Large
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)
    }

    /**
     * Current styling, set in init and kept in step by setColor, setSize and
     * onRestoreInstanceState; mIsIconOnly has no setter and changes only through XML or restore.
     */
    private var mColor = RoundButtonColor.Yellow
    private var mSize = RoundButtonSize.Large
    private var mIsIconOnly = false

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RoundButton, defStyleAttr, defStyleRes)
        // Attribute default 0 is Yellow's ordinal, matching the field's initial value; size
        // defaults to Large's ordinal, 1.
        mColor = RoundButtonColor.convertToRoundButtonColor(array.getInt(R.styleable.RoundButton_roundButtonColor, 0))
        mSize = RoundButtonSize.convertToRoundButtonSize(array.getInt(R.styleable.RoundButton_roundButtonSize, RoundButtonSize.Large.ordinal))
        // Read before applySize below, because the size step uses it to zero the icon padding.
        mIsIconOnly = array.getBoolean(R.styleable.RoundButton_roundButtonIconOnly, false)
        array.recycle()

        // Makes every corner fully round whatever the button's height.
        shapeAppearanceModel = shapeAppearanceModel.toBuilder().setAllCornerSizes(ShapeAppearanceModel.PILL).build()
        applyColor(mColor)
        applySize(mSize)
    }

    /**
     * Overrides the base class hook so that it reapplies the stored preset.
     */
    override fun applyColor() {
        applyColor(mColor)
    }

    /**
     * Each branch sets background tint, text color, icon tint (the same list as the text) and
     * ripple; only GrayLine, White and WhiteLine set a stroke.
     */
    private fun applyColor(color: RoundButtonColor) {
        when(color) {
            RoundButtonColor.Yellow -> {
                backgroundTintList = context.getColorStateList(R.color.button_background_selector_yellow_dayonly)
                setTextColor(context.getColorStateList(R.color.button_textcolor_selector_yellow_dayonly))
                iconTint = context.getColorStateList(R.color.button_textcolor_selector_yellow_dayonly)
                rippleColor = ColorStateList.valueOf(context.getColor(R.color.daynight_gray050a))
            }
            RoundButtonColor.Gray -> {
                backgroundTintList = context.getColorStateList(R.color.button_background_selector_gray_dayonly)
                setTextColor(context.getColorStateList(R.color.button_textcolor_selector_gray_dayonly))
                iconTint = context.getColorStateList(R.color.button_textcolor_selector_gray_dayonly)
                rippleColor = ColorStateList.valueOf(context.getColor(R.color.daynight_gray050a))
            }
            RoundButtonColor.GrayLine -> {
                backgroundTintList = context.getColorStateList(R.color.transparent)
                setTextColor(context.getColorStateList(R.color.round_button_textcolor_selector_grayline_dayonly))
                iconTint = context.getColorStateList(R.color.round_button_textcolor_selector_grayline_dayonly)
                rippleColor = ColorStateList.valueOf(context.getColor(R.color.daynight_gray050a))
                // Converts dp to px with the system density and truncates: 1 dp is 3 px at density
                // 3.0 and 1 px at 1.5.
                strokeWidth = (1f * Resources.getSystem().displayMetrics.density).toInt()
                strokeColor = context.getColorStateList(R.color.round_button_strokecolor_selector_grayline_dayonly)
            }
            RoundButtonColor.White -> {
                backgroundTintList = context.getColorStateList(R.color.daynight_white002s)
                setTextColor(context.getColorStateList(R.color.round_button_textcolor_selector_white_dayonly))
                iconTint = context.getColorStateList(R.color.round_button_textcolor_selector_white_dayonly)
                rippleColor = ColorStateList.valueOf(context.getColor(R.color.daynight_gray100a))
                // Half a dp truncates to 0 px at density 1.5 (0.75) and gives 1 px at 2.0.
                strokeWidth = (0.5f * Resources.getSystem().displayMetrics.density).toInt()
                strokeColor = context.getColorStateList(R.color.round_button_strokecolor_selector_white_dayonly)
            }
            RoundButtonColor.WhiteLine -> {
                backgroundTintList = context.getColorStateList(R.color.transparent)
                setTextColor(context.getColorStateList(R.color.round_button_textcolor_strokecolor_selector_whiteline))
                iconTint = context.getColorStateList(R.color.round_button_textcolor_strokecolor_selector_whiteline)
                rippleColor = ColorStateList.valueOf(context.getColor(R.color.transparent))
                strokeWidth = (1f * Resources.getSystem().displayMetrics.density).toInt()
                strokeColor = context.getColorStateList(R.color.round_button_textcolor_strokecolor_selector_whiteline)
            }
        }
    }

    /**
     * Sets text size in sp (the unit TextView uses for a plain float), then padding, minimum
     * height and icon padding. All of these are in dp, converted with the system density and
     * truncated.
     */
    private fun applySize(size: RoundButtonSize) {
        when(size) {
            RoundButtonSize.XSmall -> {
                textSize = 11f
                setPadding((10f * Resources.getSystem().displayMetrics.density).toInt(), (2f * Resources.getSystem().displayMetrics.density).toInt(), (10f * Resources.getSystem().displayMetrics.density).toInt(), (2f * Resources.getSystem().displayMetrics.density).toInt())
                // Sets both TextView's and View's minimum height to the same value; at density
                // 2.0, 25 dp is 50 px.
                setMinHeight((25f * Resources.getSystem().displayMetrics.density).toInt())
                minimumHeight = (25f * Resources.getSystem().displayMetrics.density).toInt()
                // Icon-only buttons drop the gap between icon and text, since there is no text to
                // space from.
                iconPadding = if (mIsIconOnly) 0 else (3f * Resources.getSystem().displayMetrics.density).toInt()
            }
            RoundButtonSize.Small -> {
                textSize = 12f
                setPadding((12f * Resources.getSystem().displayMetrics.density).toInt(), (3f * Resources.getSystem().displayMetrics.density).toInt(), (12f * Resources.getSystem().displayMetrics.density).toInt(), (3f * Resources.getSystem().displayMetrics.density).toInt())
                setMinHeight((28f * Resources.getSystem().displayMetrics.density).toInt())
                minimumHeight = (28f * Resources.getSystem().displayMetrics.density).toInt()
                iconPadding = if (mIsIconOnly) 0 else (3f * Resources.getSystem().displayMetrics.density).toInt()
            }
            RoundButtonSize.Medium -> {
                setMinHeight((30f * Resources.getSystem().displayMetrics.density).toInt())
                minimumHeight = (30f * Resources.getSystem().displayMetrics.density).toInt()
                textSize = 12f
                // 3.5 dp of vertical padding truncates to 5 px at density 1.5 (5.25) and gives 7
                // px at 2.0.
                setPadding((12f * Resources.getSystem().displayMetrics.density).toInt(), (3.5f * Resources.getSystem().displayMetrics.density).toInt(), (12f * Resources.getSystem().displayMetrics.density).toInt(), (3.5f * Resources.getSystem().displayMetrics.density).toInt())
                iconPadding = if (mIsIconOnly) 0 else (5f * Resources.getSystem().displayMetrics.density).toInt()
            }
            RoundButtonSize.Large -> {
                textSize = 13f
                setPadding((12f * Resources.getSystem().displayMetrics.density).toInt(), (4f * Resources.getSystem().displayMetrics.density).toInt(), (12f * Resources.getSystem().displayMetrics.density).toInt(), (4f * Resources.getSystem().displayMetrics.density).toInt())
                setMinHeight((32f * Resources.getSystem().displayMetrics.density).toInt())
                minimumHeight = (32f * Resources.getSystem().displayMetrics.density).toInt()
                iconPadding = if (mIsIconOnly) 0 else (5f * Resources.getSystem().displayMetrics.density).toInt()
            }
            RoundButtonSize.XLarge -> {
                textSize = 14f
                setPadding((13f * Resources.getSystem().displayMetrics.density).toInt(), (5f * Resources.getSystem().displayMetrics.density).toInt(), (13f * Resources.getSystem().displayMetrics.density).toInt(), (5f * Resources.getSystem().displayMetrics.density).toInt())
                setMinHeight((36f * Resources.getSystem().displayMetrics.density).toInt())
                minimumHeight = (36f * Resources.getSystem().displayMetrics.density).toInt()
                iconPadding = if (mIsIconOnly) 0 else (5f * Resources.getSystem().displayMetrics.density).toInt()
            }
        }
    }

    /**
     * Unwraps the state before handing the inner state to super. It then reapplies the styling,
     * because the restored enums live only in the fields. Any other state type passes straight
     * through.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is TdRoundButtonSavedState) {
            super.onRestoreInstanceState(state.state)
            mColor = state.color
            mSize = state.size
            mIsIconOnly = state.isIconOnly

            applyColor(mColor)
            applySize(mSize)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // Wraps the framework state; the !! throws if super returns null.
        return TdRoundButtonSavedState(super.onSaveInstanceState() !!, mColor, mSize, mIsIconOnly)
    }

    /**
     * Updates the stored preset and restyles at once, so the new value is also the one saved and
     * restored.
     */
    fun setColor(color: RoundButtonColor) {
        mColor = color
        applyColor(mColor)
    }

    /**
     * Keeps the current icon-only flag when the icon padding is recomputed.
     */
    fun setSize(size: RoundButtonSize) {
        mSize = size
        applySize(mSize)
    }
}
