/*
 * Draws a checkable text chip in one of three variants (Tab, Curation, Option), three sizes and
 * two outline shapes, taking colors, paddings, icons and text styles from tables keyed by those
 * values. The constructor reads XML attributes in a fixed order, then lays out the start icon and
 * the end close or fold icon, then paints the background's selector and border layers and the
 * text. Nullable custom ColorStateList fields override the per-type defaults whenever an update
 * method repaints, and a held flag adds its own drawable state. Touches on the end close area go
 * to a close callback instead of toggling the check, and the text plus an optional capped number
 * is built as a spannable with separate text appearances.
 */
package com.kakao.rocket.core.designsystem.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import com.kakao.rocket.core.designsystem.R
import com.kakao.rocket.core.designsystem.component.Chip.Companion.ChipIconShape
import com.kakao.rocket.core.designsystem.component.Chip.Companion.ChipOptionType
import com.kakao.rocket.core.designsystem.component.Chip.Companion.ClickAction
import com.kakao.rocket.core.designsystem.component.Chip.Companion.Shape
import com.kakao.rocket.core.designsystem.component.Chip.Companion.Size
import com.kakao.rocket.core.designsystem.component.Chip.Companion.Type
import com.kakao.rocket.core.designsystem.util.SimpleMarginSpan
import com.kakao.rocket.core.designsystem.util.applyAlpha
import com.kakao.rocket.core.designsystem.util.toHexColor
import androidx.core.graphics.drawable.DrawableCompat
import java.util.Locale

/**
 * Extends AppCompatCheckBox, so the checked state drives every state_checked entry in the color
 * lists below. The context passed up is wrapped with defStyleRes as its theme, and
 * onCreateDrawableState adds chip_state_item_held on top of the normal states.
 */
@SuppressLint("ClickableViewAccessibility", "CustomViewStyleable")
class Chip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : AppCompatCheckBox(
    ContextThemeWrapper(context, defStyleRes),
    attrs,
    defStyleAttr
) {
    /**
     * Holds the number cap and the enums that XML integer attributes map onto by ordinal.
     */
    companion object {

        /** [maxNumber] 의 상한값. */
        const val MAX_NUMBER = 999

        /** 칩 타입 **/
        enum class Type {
            /**
             * An XML integer n selects the entry whose ordinal is n, so Tab is 0, Curation 1 and
             * Option 2.
             */
            Tab, Curation, Option;

            companion object {
                /**
                 * Looks up the entry whose ordinal equals the receiver; any out-of-range value,
                 * such as 5 or -1, falls back to Tab instead of throwing.
                 */
                fun Int.convertToType(): Type {
                    return values().firstOrNull { it.ordinal == this } ?: Tab
                }
            }
        }

        /** 칩 사이즈 **/
        enum class Size {
            /**
             * In the padding tables Curation supports only Medium and Small; for Large those
             * lookups throw or borrow Medium resources.
             */
            Large, Medium, Small;

            companion object {
                /**
                 * Same ordinal lookup as convertToType; unknown values become Large.
                 */
                fun Int.convertToSize(): Size {
                    return values().firstOrNull { it.ordinal == this } ?: Large
                }
            }
        }

        /** 칩 모양 **/
        enum class Shape {
            /**
             * Ellipse chips get a corner radius of half their height in onSizeChanged; RoundedRect
             * corners are left untouched there.
             */
            Ellipse, RoundedRect;

            companion object {
                /**
                 * Unknown ordinals become Ellipse.
                 */
                fun Int.convertToShape(): Shape {
                    return values().firstOrNull { it.ordinal == this } ?: Ellipse
                }
            }
        }

        /** 칩 아이콘 유형 **/
        enum class ChipOptionType {
            /** 사용 안함 */
            None,
            /** Close 유형 */
            Close,
            /** Fold 유형 */
            Fold;

            companion object {
                /**
                 * Unknown ordinals become None, so no end icon is attached.
                 */
                fun Int.convertToOptionType(): ChipOptionType {
                    return values().firstOrNull { it.ordinal == this } ?: None
                }
            }
        }

        /** 칩 아이콘 모양 */
        enum class ChipIconShape {
            /** 가로 세로 길이가 다른 형태 */
            Rectangle,
            /** 가로 세로 길이가 같은 형태 */
            Square,
            /** 아이콘이 등록되지 않음 */
            None
        }

        /** TD 칩 클릭 타입. */
        enum class ClickAction {
            Check, Click;

            companion object {
                /**
                 * Unknown ordinals become Check. Because the XML read defaults to 0, a chip
                 * inflated without this attribute uses Check, even though the field's own initial
                 * value is Click.
                 */
                fun Int.convertToClickAction(): ClickAction {
                    return values().firstOrNull { it.ordinal == this } ?: Check
                }
            }
        }
    }

    /** 칩 아이콘 정렬 */
    enum class IconAlign {
        /**
         * Tells getSuitableChipDrawablePadding which side carries an icon: Both when a start icon
         * and an end close or fold icon exist, Start or End when only one exists.
         */
        Both, Start, End
    }

    /**
     * Captured during construction, after the superclass has applied XML padding and style, so it
     * keeps the declared start padding before updateChipPaddingStart overwrites it. Tab and
     * Curation chips fall back to it whenever no chip icon exists.
     */
    private val originPaddingStart: Int = paddingStart

    /**
     * The close icons load lazily, once per chip, the first time getCloseDrawable asks for the
     * matching size.
     */
    private val iconCloseButtonLarge by lazy { ContextCompat.getDrawable(context, R.drawable.chip_close_large) }
    private val iconCloseButtonMedium by lazy { ContextCompat.getDrawable(context, R.drawable.chip_close_medium) }
    private val iconCloseButtonSmall by lazy { ContextCompat.getDrawable(context, R.drawable.chip_close_small) }

    /**
     * Only Option chips use fold icons; Large and Medium chips both take the large asset and Small
     * takes the medium one.
     */
    private val iconFoldLarge by lazy { ContextCompat.getDrawable(context, R.drawable.selector_td_chip_icon_fold_large) }
    private val iconFoldMedium by lazy { ContextCompat.getDrawable(context, R.drawable.selector_td_chip_icon_fold_medium) }

    /**
     * Check lets taps toggle the checked state; Click makes a checked chip ignore every touch in
     * onTouchEvent.
     */
    private var clickAction: ClickAction = ClickAction.Click

    // *******************************************Attributes Start *******************************************

    var type: Type = Type.Tab
        /**
         * Written only in the constructor. Every color, padding and text-style table switches on
         * it, and the Curation-only custom color setters check it.
         */
        private set

    /**
     * Set only from XML; chooses icon assets, paddings and text appearances.
     */
    private var size: Size = Size.Large

    /**
     * Set only from XML; changes the start padding for Curation and the rounding done in
     * onSizeChanged.
     */
    private var shape: Shape = Shape.Ellipse

    /** 칩 아이콘 틴트 적용 여부. 적용하고 싶지 않는 경우 false 세팅. **/
    var isAllowChipIconTint: Boolean = true
        set(value) {
            // Re-tints at once; when false, updateChipIconTint removes any tint from the start
            // icon.
            field = value
            updateChipIconTint()
        }

    /**
     * Makes the unchecked Tab background and the single Option background transparent; Curation
     * ignores it. Changed through setTransparentBackground, which repaints only the background.
     */
    private var isTransparentBackground: Boolean = false

    /** 칩 아이콘. [setChipIcon] 으로 설정할 수 있다. */
    private var chipIcon: Drawable? = null

    /**
     * 아이콘옵션 타입 :
     *
     * 아이콘 옵션 타입. 기본 [ChipOptionType.None] 으로 아이콘이 결합 되지 않음.
     * @see [ChipOptionType]
     *
     * */
    var chipOptionType: ChipOptionType = ChipOptionType.None
        set(value) {
            // The compound drawables are rebuilt because the end icon, its tint, the icon shape
            // and the drawable padding all depend on this value.
            field = value
            setIconDrawable()
        }

    /** Curation Chip 의 오른쪽 Close 아이콘에 덮어씌울 컬러. 0 이면 기본 색상이 사용된다. */
    var customCloseIconColor = 0

    var customFoldIconColor = 0

    /**
     * A stored list replaces getBackgroundColorStateList in updateBackgroundColorTint; null means
     * the type default is used.
     */
    var customBackgroundColorStateList: ColorStateList? = null
        set(value) {
            // Only Curation chips keep the value. For Tab and Option the field keeps its old value
            // and a warning is logged, so later repaints keep the type defaults.
            if (type == Type.Curation) {
                field = value
                updateBackgroundColorTint()
            } else {
                Log.w("TalkDesign", "only Curation type allowed custom color.")
            }
        }

    /**
     * Same Curation-only rule as the background list; a stored value replaces
     * getBorderColorStateList in updateBorderColorTint.
     */
    var customBorderColorStateList: ColorStateList? = null
        set(value) {
            if (type == Type.Curation) {
                field = value
                updateBorderColorTint()
            } else {
                Log.w("TalkDesign", "only Curation type allowed custom color.")
            }
        }

    var customTextColorStateList: ColorStateList? = null
        set(value) {
            // Same Curation-only rule; applyTextColor still sets the text color directly for other
            // types before this setter drops the value.
            if (type == Type.Curation) {
                field = value
                updateTextColor()
            } else {
                Log.w("TalkDesign", "only Curation type allowed custom color.")
            }
        }

    /**
     * Unlike the three lists above, this one is kept for any type. A null value removes the icon
     * tint the next time updateChipIconTint runs.
     */
    var customChipIconColorStateList: ColorStateList? = null
        set(value) {
            field = value
            updateChipIconTint()
        }

    /** Option 타입 CloseIcon 색상 정의. */
    var customCloseIconColorStateList: ColorStateList? = null
        set(value) {
            // Read only by Option chips in updateCloseIconTint, where null falls back to
            // closeDrawableColorStateList.
            field = value
            updateCloseIconTint()
        }

    var customFoldIconColorStateList: ColorStateList? = null

    /** 아이콘과 텍스트 사이 간격. -1 이하이면 자동 계산된다. */
    private var chipDrawablePadding: Int = -1

    /**
     * 왼쪽 패딩 크기.
     *
     * -1 이하이면 [type] [size] [shape] [chipIconShape] 에 따라 자동 계산된다.
     * */
    var chipPaddingStart: Int = 0
        set(value) {
            // Applies the new start padding at once while keeping the other three padding edges.
            field = value
            updateChipPaddingStart()
        }

    /** 숫자 표시 최대값. 초과하면 "최대값+" 로 표시되며, [MAX_NUMBER] 를 넘을 수 없다. */
    var maxNumber: Int = MAX_NUMBER
        set(value) {
            // Values above 999 are clamped, so 1500 becomes 999; smaller values, zero and
            // negatives included, are kept, so with maxNumber 0 a count of 1 shows as "0+".
            field = value.coerceAtMost(MAX_NUMBER)
            // Re-spans the current text with the new cap, styled for the same checked-or-held
            // state that setText uses.
            updateSpannableSpan(isChecked || isChipItemHeld)
        }

    /** 텍스트 뒤에 붙는 숫자. [maxNumber] 초과 시 "[maxNumber]+" 로 표시된다. */
    private var numberText: Int? = null

    /** default value : true if contains [chipIcon]. **/
    private var chipVisible = false

    /**
     * Built fresh on each read. ColorStateList takes the color of the first matching state set, so
     * disabled wins over checked, and the empty set, which matches everything, has to stay last.
     */
    private val closeDrawableColorStateList: ColorStateList
        get() = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
            ),
            intArrayOf(
                ContextCompat.getColor(context, R.color.daynight_gray300s),
                ContextCompat.getColor(context, R.color.daynight_gray900s),
                ContextCompat.getColor(context, R.color.daynight_gray520s)
            )
        )

    /**
     * Public hook for check changes. The constructor installs the CompoundButton listener that
     * forwards here, so callers assign this property; calling setOnCheckedChangeListener would
     * replace that internal listener and stop the Option restyling it does.
     */
    var onCheckedChangeListener: ((CompoundButton, Boolean) -> Unit)? = null

    /**
     * Set through setOnCloseIconListener; while it is null, onTouchEvent never treats a touch as a
     * close touch.
     */
    private var onCloseIconListener: (() -> Unit)? = null

    var chipIconShape: ChipIconShape = ChipIconShape.Square
        set(value) {
            field = value
            // The icon shape changes the computed start padding, so padding is reapplied here;
            // setIconDrawable assigns this after every icon change.
            updateChipPaddingStart()
        }
    /**
     * Caches of the end drawables. getCloseDrawable and getFoldDrawable fill them and reset them
     * to null when the option type no longer matches.
     */
    private var closeIcon: Drawable? = null
    private var foldIcon: Drawable? = null

    /**
     * True between a DOWN inside the close area and the next UP or CANCEL, or a MOVE out of that
     * area.
     */
    private var closeIconPressed = false
    /**
     * Set by setRequestChipFocus. It adds chip_state_item_held to the drawable state and counts as
     * checked when text styles are chosen.
     */
    private var isChipItemHeld = false

    /**
     * Text without the number suffix, kept so updateSpannableSpan can rebuild the spans without
     * parsing the number back out.
     */
    private var chipSeparatedText: String? = null

    private var customTextColor = 0

    private var requestMatchParentHeight: Boolean = false

    init {
        // In this block the name context is the constructor parameter, which shadows the view's
        // wrapped context, so attributes are read through the caller's context.
        val chips = context.obtainStyledAttributes(attrs, R.styleable.Chip, defStyleAttr, defStyleRes)
        // type is read first because the custom color setters below check it and the icon and
        // padding setup depends on it.
        type = Type.run { chips.getInt(R.styleable.Chip_type, 0).convertToType() }
        size = Size.run { chips.getInt(R.styleable.Chip_size, 0).convertToSize() }
        shape = Shape.run { chips.getInt(R.styleable.Chip_shape, 0).convertToShape() }
        // Goes through the setter, so updateChipIconTint runs, but chipIcon is still null here and
        // nothing gets tinted yet.
        isAllowChipIconTint = chips.getBoolean(R.styleable.Chip_tdAllowChipTint, true)
        isTransparentBackground = chips.getBoolean(R.styleable.Chip_tdTransparentBackground, false)
        // mutate() gives this chip its own drawable state, so tinting it does not change other
        // drawables loaded from the same resource.
        chipIcon = chips.getDrawable(R.styleable.Chip_tdChipIcon)?.mutate()
        // The setter calls setIconDrawable, so the start and end icons and chipIconShape are set
        // up here, before the padding attributes are read; chipDrawablePadding is still -1 at this
        // point.
        chipOptionType = ChipOptionType.run { chips.getInt(R.styleable.Chip_tdChipOptionType, 0).convertToOptionType() }
        // Read with a default of 0, so an absent attribute yields Check.
        clickAction = ClickAction.run { chips.getInt(R.styleable.Chip_tdChipClickAction, 0).convertToClickAction() }
        // For Tab and Option each of these three setters logs a warning and leaves the field null,
        // whatever the attribute holds.
        customBackgroundColorStateList = getColorStateList(chips, R.styleable.Chip_tdBackgroundColorTint)
        customBorderColorStateList = getColorStateList(chips, R.styleable.Chip_tdBorderColorTint)
        customTextColorStateList = getColorStateList(chips, R.styleable.Chip_tdTextColorTint)
        customChipIconColorStateList = getColorStateList(chips, R.styleable.Chip_tdChipIconColorTint)
        customCloseIconColorStateList = getColorStateList(chips, R.styleable.Chip_tdCloseIconColorTint)
        // -1 marks an absent attribute, which setIconDrawable later treats as automatic drawable
        // padding.
        chipDrawablePadding = chips.getDimensionPixelSize(R.styleable.Chip_tdChipDrawablePadding, -1)
        // The setter applies the padding at once, using the chipIconShape worked out by the
        // earlier setIconDrawable call; -1 selects the computed padding.
        chipPaddingStart = chips.getDimensionPixelSize(R.styleable.Chip_tdChipPaddingStart, -1)
        // Runs the maxNumber setter, which re-spans the current text while numberText is still
        // null.
        maxNumber = chips.getInt(R.styleable.Chip_tdChipMaxNumberText, MAX_NUMBER)
            .coerceAtMost(MAX_NUMBER)
        // Int.MIN_VALUE stands for a missing attribute and becomes null, so no number is appended.
        numberText = chips.getInt(R.styleable.Chip_tdChipNumberText, Int.MIN_VALUE)
            .let { if (it == Int.MIN_VALUE) null else it }
        // Releases the TypedArray; it must not be read after this.
        chips.recycle()

        chipVisible = chipIcon != null

        // Called again so the compound drawable padding uses chipDrawablePadding now that it has
        // been read.
        setIconDrawable()
        // * color attribute
        setColorAttributes()

        // Forwards every change to onCheckedChangeListener first, then restyles Option chips only:
        // the end icon is reset and the text spans are rebuilt. Tab and Curation text keeps its
        // style across check changes.
        setOnCheckedChangeListener { _, isChecked ->
            onCheckedChangeListener?.invoke(this, isChecked)
            when (type) {
                Type.Tab -> {}
                Type.Curation -> {}
                Type.Option -> {
                    updateOptionIconDrawable()
                    // The expression equals isChecked || isChipItemHeld: with isChecked false and
                    // held true it is not(true and false), which is true, so a held chip keeps the
                    // selected style.
                    updateSpannableSpan(isChecked.not().and(isChipItemHeld.not()).not())
                }
            }
        }

        // Re-applies the inflated text through setText so the XML number is appended and styled;
        // the base is the XML text, already re-spanned once by the maxNumber setter.
        if (this.numberText != null) {
            this.setText(this.text.toString(), this.numberText)
        }
    }

    /**
     * Loads and mutates the resource, then rebuilds both compound drawables; pass false to leave
     * the start icon's tint as it is.
     */
    fun setChipIcon(drawableId: Int, updateChipDrawableTint: Boolean = true) {
        chipIcon = ContextCompat.getDrawable(context, drawableId)?.mutate()
        updateIconDrawable(updateChipDrawableTint)
    }

    /**
     * The drawable is used as given, without mutate(); a null value removes the start icon and
     * makes chipIconShape None.
     */
    fun setChipIcon(chipIcon: Drawable?, updateChipDrawableTint: Boolean = true) {
        this.chipIcon = chipIcon
        updateIconDrawable(updateChipDrawableTint)
    }

    /** 리소스 id 가 있으면 [ContextCompat] 으로, 없으면 [TypedArray] 에서 직접 읽는다. */
    private fun getColorStateList(typedArray: TypedArray, index: Int): ColorStateList? {
        // A resource id lets ContextCompat resolve a selector or theme-dependent color; otherwise
        // the literal color in the attribute is read, and an absent attribute gives null.
        val resourceId = typedArray.getResourceId(index, 0)
        if (resourceId != 0) {
            return ContextCompat.getColorStateList(context, resourceId)
        }
        return typedArray.getColorStateList(index)
    }

    /**
     * Default background per type. Tab is gray900s when checked, otherwise td_chip_background or
     * transparent. Curation is one fixed color. Option is one color, transparent when requested,
     * with no checked entry; its checked color comes from the border list.
     */
    private fun getBackgroundColorStateList(): ColorStateList {
        return when (type) {
            Type.Tab -> {
                val backgroundColor = R.color.td_chip_background
                val color = R.color.transparent
                val colorResId = if (isTransparentBackground) color else backgroundColor
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf()
                    ),
                    intArrayOf(
                        ContextCompat.getColor(context, R.color.daynight_gray900s),
                        ContextCompat.getColor(context, colorResId)
                    )
                )
            }
            Type.Curation -> {
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.daynight_gray070a))
            }
            Type.Option -> {
                val backgroundColor = R.color.td_chip_background
                val color = R.color.transparent
                val colorResId = if (isTransparentBackground) color else backgroundColor
                ColorStateList.valueOf(ContextCompat.getColor(context, colorResId))
            }
        }
    }

    /**
     * Curation returns null, meaning no border list for that type. For Option, disabled takes
     * precedence, and an unchecked but held chip gets the same gray900s border as a checked one.
     */
    private fun getBorderColorStateList(): ColorStateList? {
        return when (type) {
            Type.Tab -> {
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf()
                    ),
                    intArrayOf(Color.TRANSPARENT, ContextCompat.getColor(context, R.color.daynight_gray200a))
                )
            }
            Type.Option -> {
                ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked, R.attr.chip_state_item_held),
                        intArrayOf()
                    ),
                    intArrayOf(
                        ContextCompat.getColor(context, R.color.daynight_gray120a),
                        ContextCompat.getColor(context, R.color.daynight_gray900s),
                        ContextCompat.getColor(context, R.color.daynight_gray900s),
                        ContextCompat.getColor(context, R.color.daynight_gray200a)
                    )
                )
            }
            Type.Curation -> {
                null
            }
        }
    }

    /**
     * Only Tab text changes on check, turning white over the dark checked background; Option text
     * changes only when disabled, and Curation text never changes.
     */
    private fun getTextColorStateList(): ColorStateList {
        return when (type) {
            Type.Tab -> {
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf()
                    ),
                    intArrayOf(
                        ContextCompat.getColor(context, R.color.daynight_white000s),
                        ContextCompat.getColor(context, R.color.daynight_gray900s)
                    )
                )
            }
            Type.Curation -> {
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.daynight_gray900s))
            }
            Type.Option -> {
                ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf()
                    ),
                    intArrayOf(
                        ContextCompat.getColor(context, R.color.daynight_gray300s),
                        ContextCompat.getColor(context, R.color.daynight_gray900s)
                    )
                )
            }
        }
    }

    /**
     * Tints the start icon with the custom list, which may be null and then removes the tint, so
     * icons keep their own colors by default. With tinting disallowed the tint is removed as well.
     */
    fun updateChipIconTint() {
        if (isChipIconVisible && isAllowChipIconTint) {
            getChipIconDrawable()?.let { DrawableCompat.setTintList(it, customChipIconColorStateList) }
        } else {
            getChipIconDrawable()?.let { DrawableCompat.setTintList(it, null) }
        }
    }

    /**
     * Does nothing unless the option type is Close. Tab close icons keep their resource colors,
     * Curation uses one flat color and Option uses a state list.
     */
    fun updateCloseIconTint() {
        if (isCloseIconVisible) {
            getCloseDrawable()?.let { drawable ->
                when (type) {
                    Type.Tab -> {
                        // do nothing.
                    }
                    Type.Curation -> {
                        if (customCloseIconColor != 0) {
                            DrawableCompat.setTint(drawable, customCloseIconColor)
                        } else {
                            DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.daynight_gray520s))
                        }
                    }
                    Type.Option -> {
                        val foldColorStateList = customCloseIconColorStateList ?: closeDrawableColorStateList
                        DrawableCompat.setTintList(drawable, foldColorStateList)
                    }
                }
            }
        }
    }

    /**
     * Overrides the start icon tint directly, even when isAllowChipIconTint is false; the stored
     * custom list is not changed, so updateChipIconTint later restores the stored rule.
     */
    fun updateChipIconTint(colorStateList: ColorStateList) {
        if (isChipIconVisible) {
            getChipIconDrawable()?.let { DrawableCompat.setTintList(it, colorStateList) }
        }
    }

    /**
     * Tints the close icon directly for any type, Tab included; nothing is stored, so
     * updateCloseIconTint later restores the type rule.
     */
    fun updateCloseIconTint(colorStateList: ColorStateList) {
        if (isCloseIconVisible) {
            getCloseDrawable()?.let { DrawableCompat.setTintList(it, colorStateList) }
        }
    }

    /**
     * Tints the fold icon directly when the option type is Fold; this is the only tint path for
     * fold icons shown here.
     */
    fun updateFoldableIconTint(colorStateList: ColorStateList) {
        if (isFoldIconVisible) {
            getFoldDrawable()?.let { DrawableCompat.setTintList(it, colorStateList) }
        }
    }

    /**
     * Marks the chip as held or released. refreshDrawableState runs first so the selector and
     * border lists evaluate chip_state_item_held, then the end icon and both background layers are
     * reapplied.
     */
    fun setRequestChipFocus(holdState: Boolean) {
        this.isChipItemHeld = holdState
        refreshDrawableState()
        updateOptionIconDrawable()
        updateBackgroundColorTint()
        updateBorderColorTint()
    }

    /** chip level with applyAlpha color */
    fun applyCustomColorSet(
        @ColorInt themeColor: Int,
        bgAlpha: Int = 100,
        textAlpha: Int = 100,
        borderAlpha: Int = 100
    ) {
        // Applies one base color to background, text and border, each with its own alpha on the 0
        // to 100 scale of applyTextColor.
        applyBackgroundColor(themeColor, bgAlpha)
        applyTextColor(themeColor, textAlpha)
        applyBorderColor(themeColor, borderAlpha)
    }

    /**
     * Resets every custom field. The background, border and text setters repaint only on Curation
     * chips, while the chip and close icon setters repaint at once; call defaultColor to repaint
     * everything from the type defaults.
     */
    fun clearCustomColor() {
        customBackgroundColorStateList = null
        customBorderColorStateList = null
        customTextColorStateList = null
        customChipIconColorStateList = null
        customCloseIconColor = 0
        customCloseIconColorStateList = null
        customFoldIconColor = 0
        customFoldIconColorStateList = null
    }

    /**
     * Repaints each layer from the stored custom lists where present, otherwise from the type
     * defaults, in the same order as setColorAttributes.
     */
    fun defaultColor() {
        updateBackgroundColorTint()
        updateBorderColorTint()
        updateTextColor()
        updateChipIconTint()
        updateOptionIconTint()
    }

    /**
     * Only the background is repainted; border and text stay as they are.
     */
    fun setTransparentBackground(isTransparentBackground: Boolean) {
        this.isTransparentBackground = isTransparentBackground
        updateBackgroundColorTint()
    }

    fun setOnCloseIconListener(callback: () -> Unit) {
        this.onCloseIconListener = callback
    }

    /**
     * A chipPaddingStart of 0 or more wins; -1 or less asks getSuitableChipPadding. Only the start
     * edge changes, and the top, end and bottom values are passed back unchanged.
     */
    private fun updateChipPaddingStart() {
        val startPaddingDimen = if (chipPaddingStart > -1) {
            chipPaddingStart
        } else {
            getSuitableChipPadding(type, size, shape, chipIconShape, originPaddingStart)
        }
        val buttonSize = paddingTop
        val endPaddingDimen = paddingEnd
        val buttonPadding = paddingBottom
        setPaddingRelative(
            startPaddingDimen,
            buttonSize,
            endPaddingDimen,
            buttonPadding
        )
    }

    /** chip 의 높이를 [height] 로 고정한다. */
    fun requestHeight(height: Int) {
        // Throws when the view has no layout params yet, for example before it is added to a
        // parent. minimumHeight is raised to the same value, and the params are assigned back so
        // the change is applied.
        val layoutParams = this.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        layoutParams.height = height
        this.minimumHeight = height
        this.requestLayout()
        this.layoutParams = layoutParams
    }

    /**
     * Re-sets the compound drawables from chipIcon and the current close or fold drawable without
     * touching tints, icon shape or padding.
     */
    fun updateOptionIconDrawable() {
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            chipIcon, null,
            if (isCloseIconVisible) getCloseDrawable() else if (isFoldIconVisible) getFoldDrawable() else null,
            null
        )
    }

    /**
     * Returns the cached fold icon when one exists. Only Option chips define one; any other type
     * with the Fold option throws IllegalArgumentException. When the option type is not Fold the
     * cache is cleared and null returned.
     */
    private fun getFoldDrawable(): Drawable? {
        if (isFoldIconVisible) {
            foldIcon?.let { return it }
            val fold = when (type) {
                Type.Option -> {
                    when (size) {
                        Size.Large -> iconFoldLarge?.mutate()
                        Size.Medium -> iconFoldLarge?.mutate()
                        Size.Small -> iconFoldMedium?.mutate()
                    }
                }
                else -> throw IllegalArgumentException("not defined type as fold icon.")
            }

            foldIcon = fold
            return fold
        }
        foldIcon = null
        return null
    }

    /**
     * Only the Close option has a tint rule; fold icons are tinted only through
     * updateFoldableIconTint.
     */
    private fun updateOptionIconTint() {
        when (chipOptionType) {
            ChipOptionType.None -> {
                // do nothing
            }
            ChipOptionType.Close -> {
                updateCloseIconTint()
            }
            ChipOptionType.Fold -> {
                // do nothing
            }
        }
    }

    /**
     * Paints background, border, text, start icon and end icon in that order, each from custom
     * values or type defaults.
     */
    private fun setColorAttributes() {
        updateBackgroundColorTint()
        updateBorderColorTint()
        updateTextColor()
        updateChipIconTint()
        updateOptionIconTint()
    }

    /**
     * Rebuilds the icons: sets the start and end drawables at their intrinsic bounds, tints them,
     * derives chipIconShape from the start icon and picks the drawable padding. Passing false
     * skips only the start icon tint.
     */
    private fun setIconDrawable(applyChipIconTint: Boolean = true) {
        val start = getChipIconDrawable()
        val end = if (isCloseIconVisible) getCloseDrawable()
        else if (isFoldIconVisible) getFoldDrawable() else null

        setCompoundDrawablesRelativeWithIntrinsicBounds(start, null, end, null)

        if (applyChipIconTint) updateChipIconTint()
        updateOptionIconTint()
        // Assigning here runs the chipIconShape setter, so the start padding is recomputed after
        // every icon change. A 16x16 icon is Square, a 24x16 icon is Rectangle, and no icon gives
        // None.
        chipIconShape =
            if (start == null) {
                ChipIconShape.None
            } else if (start.intrinsicWidth == start.intrinsicHeight) { // check rectangle
                ChipIconShape.Square
            } else {
                ChipIconShape.Rectangle
            }

        // A padding of 0 or more is used as is; otherwise the align case feeds the padding table,
        // and with no icon at all the Start case is used.
        compoundDrawablePadding = if (chipDrawablePadding > -1) {
            chipDrawablePadding
        } else {
            val align = if (isChipIconVisible && (isCloseIconVisible || isFoldIconVisible)) {
                IconAlign.Both
            } else if (isChipIconVisible) {
                IconAlign.Start
            } else if (isCloseIconVisible || isFoldIconVisible) {
                IconAlign.End
            } else {
                IconAlign.Start // if drawable is null
            }
            getSuitableChipDrawablePadding(type, size, chipIconShape, align)
        }
    }

    /**
     * Looks up a padding in dp by type, size, icon shape and align, then multiplies by the system
     * display density and truncates. Curation Small Rectangle Start gives 3dp, 9px at density 3;
     * Option Medium End gives 5dp, 13px at density 2.75. Curation with no icon and a non-End align
     * returns 0 px directly, and Curation Large throws IllegalArgumentException.
     */
    fun getSuitableChipDrawablePadding(type: Type, size: Size, shape: ChipIconShape, align: IconAlign): Int {
        val paddingDp: Float = when (type) {
            // Tab ignores size and align: 3dp for rectangular icons, 4dp otherwise.
            Type.Tab -> if (shape == ChipIconShape.Rectangle) 3f else 4f
            Type.Curation -> when (size) {
                Size.Medium -> when (shape) {
                    ChipIconShape.Square -> 5f
                    ChipIconShape.Rectangle -> when (align) {
                        IconAlign.Start -> 4f
                        IconAlign.End -> 5f
                        IconAlign.Both -> 5f
                    }
                    ChipIconShape.None -> if (align == IconAlign.End) 5f else return 0
                }
                Size.Small -> when (shape) {
                    ChipIconShape.Square -> 4f
                    ChipIconShape.Rectangle -> when (align) {
                        IconAlign.Start -> 3f
                        IconAlign.End -> 4f
                        IconAlign.Both -> 4f
                    }
                    ChipIconShape.None -> if (align == IconAlign.End) 4f else return 0
                }
                else -> throw IllegalArgumentException("not defined Curation ${size.name.uppercase(Locale.ROOT)} size")
            }
            Type.Option -> when (size) {
                Size.Large -> 5f
                Size.Medium -> if (align == IconAlign.End) 5f else 4f
                Size.Small -> if (align == IconAlign.End) 4f else 3f
            }
        }
        return (paddingDp * Resources.getSystem().displayMetrics.density).toInt()
    }

    /**
     * Start padding in dp by type, size, outline shape and icon shape, converted like the drawable
     * padding. With no icon, Tab and Curation return originPaddingStart in pixels unchanged, while
     * Option ignores both shapes. Curation Small RoundedRect with a Rectangle icon gives 10dp,
     * 20px at density 2; Curation Large throws.
     */
    fun getSuitableChipPadding(
        type: Type,
        size: Size,
        shape: Shape,
        chipIconShape: ChipIconShape,
        originPaddingStart: Int
    ): Int {
        val paddingDp: Float = when (type) {
            Type.Tab -> when (chipIconShape) {
                ChipIconShape.Square -> 6f
                ChipIconShape.Rectangle -> when (size) {
                    Size.Large -> 12f
                    Size.Medium -> 12f
                    Size.Small -> 11f
                }
                ChipIconShape.None -> return originPaddingStart
            }
            Type.Curation -> when (size) {
                Size.Large -> throw IllegalArgumentException("not defined Curation LARGE size.")
                Size.Medium -> when (shape) {
                    Shape.Ellipse -> when (chipIconShape) {
                        ChipIconShape.Square -> 6f
                        ChipIconShape.Rectangle -> 12f
                        ChipIconShape.None -> return originPaddingStart
                    }
                    Shape.RoundedRect -> when (chipIconShape) {
                        ChipIconShape.Square -> 6f
                        ChipIconShape.Rectangle -> 11f
                        ChipIconShape.None -> return originPaddingStart
                    }
                }
                Size.Small -> when (shape) {
                    Shape.Ellipse -> when (chipIconShape) {
                        ChipIconShape.Square -> 6f
                        ChipIconShape.Rectangle -> 11f
                        ChipIconShape.None -> return originPaddingStart
                    }
                    Shape.RoundedRect -> when (chipIconShape) {
                        ChipIconShape.Square -> 6f
                        ChipIconShape.Rectangle -> 10f
                        ChipIconShape.None -> return originPaddingStart
                    }
                }
            }
            Type.Option -> when (size) {
                Size.Large -> 12f
                Size.Medium -> 12f
                Size.Small -> 11f
            }
        }
        return (paddingDp * Resources.getSystem().displayMetrics.density).toInt()
    }

    /**
     * 필요에 따라서 Curation 스타일에 적용되는 사용자 테마 색상값으로 텍스트 색상 변경.
     * @param themeColor 테마 색상 값에 대응되는 [Color] 정수값
     * @param alphaValue 알파값 적용 0~100 범위값. default: 100
     * */
    fun applyTextColor(@ColorInt themeColor: Int, alphaValue: Int = 100) {
        // Sets the text color directly for every type, then offers the list to
        // customTextColorStateList, which keeps it only for Curation.
        createCustomTextColorStateList(themeColor, alphaValue).apply {
            setTextColor(this)
            customTextColorStateList = this
        }
    }

    /**
     * The list is stored only for Curation, but for every type the selector layer inside the
     * ripple layer of the background is tinted. Nothing is drawn differently when the background
     * is not a LayerDrawable with those layer ids.
     */
    fun applyBackgroundColor(@ColorInt themeColor: Int, alphaValue: Int = 100) {
        val backgroundColorStateList = createCustomBackgroundColorStateList(themeColor, alphaValue)
        customBackgroundColorStateList = backgroundColorStateList

        // * select color
        val drawable = background
        val rippleDrawable: RippleDrawable? = (drawable as? LayerDrawable)?.findDrawableByLayerId(R.id.ripple) as? RippleDrawable
        rippleDrawable?.findDrawableByLayerId(R.id.selector)
            ?.mutate()
            ?.setTintList(backgroundColorStateList)
    }

    /**
     * Applies the theme variant lists directly to the background selector and ripple color, the
     * border and the text. Custom fields are not changed, so a later update call restores them.
     */
    fun applyCustomThemeAttributes() {
        applyThemeBackgroundColor()
        applyThemeBorderColor()
        applyThemeTextColor()
    }

    /**
     * The ripple color is gray900s with an alpha picked by type; the ints 8 and 6 go through
     * toHexColor before applyAlpha.
     */
    private fun applyThemeBackgroundColor() {
        val alphaValue = when (type) {
            Type.Tab, Type.Option -> 8.toHexColor()
            Type.Curation -> 6.toHexColor()
        }

        // * select color
        val drawable = background
        val rippleDrawable: RippleDrawable? =
            (drawable as? LayerDrawable)?.findDrawableByLayerId(R.id.ripple) as? RippleDrawable
        rippleDrawable?.findDrawableByLayerId(R.id.selector)
            ?.mutate()
            ?.setTintList(getThemeBackgroundColorStateList())

        rippleDrawable?.setColor(
            ColorStateList(
                arrayOf(intArrayOf()),
                intArrayOf(ContextCompat.getColor(context, R.color.daynight_gray900s).applyAlpha(alphaValue))
            )
        )
    }

    /**
     * Theme backgrounds: Tab shows gray900s only when checked, Curation a faint gray900s at every
     * state, Option always transparent.
     */
    private fun getThemeBackgroundColorStateList(): ColorStateList {
        return when (type) {
            Type.Tab -> {
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf()
                    ),
                    intArrayOf(ContextCompat.getColor(context, R.color.daynight_gray900s), Color.TRANSPARENT)
                )
            }
            Type.Curation -> {
                ColorStateList(
                    arrayOf(intArrayOf()),
                    intArrayOf(ContextCompat.getColor(context, R.color.daynight_gray900s).applyAlpha(10))
                )
            }
            Type.Option -> {
                ColorStateList(
                    arrayOf(
                        intArrayOf()
                    ),
                    intArrayOf(Color.TRANSPARENT)
                )
            }
        }
    }

    /**
     * The list is built before it is stored. For Curation it is null, and for Tab and Option the
     * setter drops it with a warning, yet the border layer is still stroked with it at 1dp in
     * system-density pixels, 3px at density 3.
     */
    fun applyBorderColor(@ColorInt themeColor: Int, alphaValue: Int = 100) {
        val drawable = background
        (drawable as? LayerDrawable)?.findDrawableByLayerId(R.id.border)?.mutate()
            ?.let {
                val borderColorStateList = createCustomBorderColorStateList(themeColor, alphaValue)
                customBorderColorStateList = borderColorStateList
                (it as? GradientDrawable)?.setStroke(
                    (1 * Resources.getSystem().displayMetrics.density).toInt(),
                    borderColorStateList
                )
            }
    }

    /** 기본 색상 상태 목록을 직접 적용한다. 커스텀 색상 값은 유지된다. */
    fun applyDefault() {
        (background as? LayerDrawable)?.findDrawableByLayerId(R.id.ripple)
            ?.let { drawable ->
                when (drawable) {
                    is RippleDrawable ->
                        drawable.findDrawableByLayerId(R.id.selector)
                            ?.mutate()
                            ?.setTintList(getBackgroundColorStateList())
                }
            }

        (background as? LayerDrawable)?.findDrawableByLayerId(R.id.border)?.mutate()
            ?.let {
                (it as? GradientDrawable)?.setStroke(
                    (1 * Resources.getSystem().displayMetrics.density).toInt(),
                    getBorderColorStateList()
                )
            }

        // The default text list is set directly, so a stored custom text list stays in its field.
        setTextColor(getTextColorStateList())
        // Forces the default close list for any type, Tab included, whose updateCloseIconTint
        // leaves the icon alone; without a Close option there is no close drawable and nothing is
        // tinted.
        updateCloseIconTint(closeDrawableColorStateList)
    }

    /**
     * Applies the theme text list directly, leaving customTextColorStateList as it is.
     */
    private fun applyThemeTextColor() {
        setTextColor(getThemeTextColorStateList())
    }

    /**
     * Uses the same 1dp stroke path as updateBorderColorTint, with the theme list instead of
     * custom or default values.
     */
    private fun applyThemeBorderColor() {
        (background as? LayerDrawable)?.findDrawableByLayerId(R.id.border)?.mutate()
            ?.let {
                (it as? GradientDrawable)?.setStroke(
                    (1 * Resources.getSystem().displayMetrics.density).toInt(),
                    getThemeBorderColorStateList()
                )
            }
    }

    /**
     * Follows getBorderColorStateList, but with alpha-scaled gray900s for the disabled and idle
     * states; Curation again has no border list.
     */
    private fun getThemeBorderColorStateList(): ColorStateList? {
        return when (type) {
            Type.Tab -> {
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf()
                    ),
                    intArrayOf(
                        Color.TRANSPARENT,
                        ContextCompat.getColor(context, R.color.daynight_gray900s).applyAlpha(14)
                    )
                )
            }
            Type.Option -> {
                ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked, R.attr.chip_state_item_held),
                        intArrayOf()
                    ),
                    intArrayOf(
                        ContextCompat.getColor(context, R.color.daynight_gray900s).applyAlpha(10),
                        ContextCompat.getColor(context, R.color.daynight_gray900s),
                        ContextCompat.getColor(context, R.color.daynight_gray900s),
                        ContextCompat.getColor(context, R.color.daynight_gray900s).applyAlpha(14)
                    )
                )
            }
            Type.Curation -> {
                null
            }
        }
    }

    /** custom get drawable when [chipOptionType] is [ChipOptionType.Close] */
    private fun getCloseDrawable(): Drawable? {
        // Returns the cached close icon when one exists; type and size change only in the
        // constructor, so the cached size stays the right one. Curation maps Medium to the large
        // asset and Large and Small to the medium asset.
        if (isCloseIconVisible) {
            closeIcon?.let { return it }

            val close = when (type) {
                Type.Tab -> {
                    when (size) {
                        Size.Large -> iconCloseButtonLarge?.mutate()
                        Size.Medium -> iconCloseButtonMedium?.mutate()
                        Size.Small -> iconCloseButtonSmall?.mutate()
                    }
                }
                Type.Curation -> {
                    when (size) {
                        Size.Large -> iconCloseButtonMedium?.mutate()
                        Size.Medium -> iconCloseButtonLarge?.mutate()
                        Size.Small -> iconCloseButtonMedium?.mutate()
                    }
                }
                Type.Option -> {
                    when (size) {
                        Size.Large -> iconCloseButtonLarge?.mutate()
                        Size.Medium -> iconCloseButtonLarge?.mutate()
                        Size.Small -> iconCloseButtonMedium?.mutate()
                    }
                }
            }

            closeIcon = close
            return close
        }
        closeIcon = null
        return null
    }

    /** get drawable check only [chipIcon] */
    private fun getChipIconDrawable(): Drawable? {
        // Returns chipIcon itself, so tinting the result tints the stored icon.
        if (isChipIconVisible) {
            return chipIcon
        }
        return null
    }

    private fun updateIconDrawable(updateChipDrawableTint: Boolean) {
        setIconDrawable(updateChipDrawableTint)
    }

    /**
     * Tints only the selector layer inside the ripple layer; the ripple mask and border are
     * untouched. A custom list wins over the type default.
     */
    private fun updateBackgroundColorTint() {
        val backgroundColor = customBackgroundColorStateList ?: getBackgroundColorStateList()
        val drawable = background
        (drawable as? LayerDrawable)?.findDrawableByLayerId(R.id.ripple)
            ?.let { drawable ->
                when (drawable) {
                    is RippleDrawable -> {
                        drawable.findDrawableByLayerId(R.id.selector)
                            ?.mutate()
                            ?.setTintList(backgroundColor)
                    }
                }
            }
    }

    /**
     * Strokes the border layer 1dp wide with the custom list, else the type default; for Curation
     * both may be null.
     */
    fun updateBorderColorTint() {
        val borderColor = customBorderColorStateList ?: getBorderColorStateList()
        val drawable = background
        (drawable as? LayerDrawable)?.findDrawableByLayerId(R.id.border)?.mutate()?.let {
            (it as? GradientDrawable)?.setStroke(
                (1 * Resources.getSystem().displayMetrics.density).toInt(),
                borderColor
            )
        }
    }

    /**
     * Text color follows the same custom-first rule as the background and border.
     */
    private fun updateTextColor() {
        val textColor = customTextColorStateList ?: getTextColorStateList()
        setTextColor(textColor)
    }

    /**
     * True only when the night bits of the current uiMode say night; an undefined night mode
     * counts as day.
     */
    private fun useNightChipTextAppearance(): Boolean {
        // Day / Night
        val dayNight = resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)
        return dayNight == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Style for the number suffix. Checked Tab chips reuse the selected text style for the number,
     * Option has its own selected number styles, and Curation returns -1 because it has no number
     * style.
     */
    fun getChipNumberTextAppearance(type: Type, size: Size, checked: Boolean): Int {
        val isNight = useNightChipTextAppearance()
        val textAppearance = when (type) {
            Type.Tab -> when (size) {
                Size.Large ->
                    when {
                        checked && isNight -> R.style.Rocket_TextAppearance_Chip_Tab_Large_NightOnly_Selected
                        checked && !isNight -> R.style.Rocket_TextAppearance_Chip_Tab_Large_DayOnly_Selected
                        isNight -> R.style.Rocket_TextAppearance_Chip_Tab_Large_NightOnly_Number
                        else -> R.style.Rocket_TextAppearance_Chip_Tab_Large_DayOnly_Number
                    }

                Size.Medium -> when {
                    checked && isNight -> R.style.Rocket_TextAppearance_Chip_Tab_Medium_NightOnly_Selected
                    checked && !isNight -> R.style.Rocket_TextAppearance_Chip_Tab_Medium_DayOnly_Selected
                    isNight -> R.style.Rocket_TextAppearance_Chip_Tab_Medium_NightOnly_Number
                    else -> R.style.Rocket_TextAppearance_Chip_Tab_Medium_DayOnly_Number
                }

                Size.Small -> when {
                    checked && isNight -> R.style.Rocket_TextAppearance_Chip_Tab_Small_NightOnly_Selected
                    checked && !isNight -> R.style.Rocket_TextAppearance_Chip_Tab_Small_DayOnly_Selected
                    isNight -> R.style.Rocket_TextAppearance_Chip_Tab_Small_NightOnly_Number
                    else -> R.style.Rocket_TextAppearance_Chip_Tab_Small_DayOnly_Number
                }
            }
            Type.Curation -> -1
            Type.Option -> when (size) {
                Size.Large -> when {
                    checked && isNight -> R.style.Rocket_TextAppearance_Chip_Option_Large_NightOnly_Number_Selected
                    checked && !isNight -> R.style.Rocket_TextAppearance_Chip_Option_Large_DayOnly_Number_Selected
                    isNight -> R.style.Rocket_TextAppearance_Chip_Option_Large_NightOnly_Number
                    else -> R.style.Rocket_TextAppearance_Chip_Option_Large_DayOnly_Number
                }
                Size.Medium -> when {
                    checked && isNight -> R.style.Rocket_TextAppearance_Chip_Option_Medium_NightOnly_Number_Selected
                    checked && !isNight -> R.style.Rocket_TextAppearance_Chip_Option_Medium_DayOnly_Number_Selected
                    isNight -> R.style.Rocket_TextAppearance_Chip_Option_Medium_NightOnly_Number
                    else -> R.style.Rocket_TextAppearance_Chip_Option_Medium_DayOnly_Number
                }
                Size.Small -> when {
                    checked && isNight -> R.style.Rocket_TextAppearance_Chip_Option_Small_NightOnly_Number_Selected
                    checked && !isNight -> R.style.Rocket_TextAppearance_Chip_Option_Small_DayOnly_Number_Selected
                    isNight -> R.style.Rocket_TextAppearance_Chip_Option_Small_NightOnly_Number
                    else -> R.style.Rocket_TextAppearance_Chip_Option_Small_DayOnly_Number
                }
            }
        }

        return textAppearance
    }

    /**
     * Text style by type, size, checked state and night mode. Curation has no Large style and
     * falls back to the Medium styles in its else branch.
     */
    fun getChipTextAppearance(type: Type, size: Size, checked: Boolean): Int {
        val isNight = useNightChipTextAppearance()
        val textAppearance = when (type) {
            Type.Tab -> when (size) {
                Size.Large ->
                    when {
                        checked && isNight -> R.style.Rocket_TextAppearance_Chip_Tab_Large_NightOnly_Selected
                        checked && !isNight -> R.style.Rocket_TextAppearance_Chip_Tab_Large_DayOnly_Selected
                        isNight -> R.style.Rocket_TextAppearance_Chip_Tab_Large_NightOnly
                        else -> R.style.Rocket_TextAppearance_Chip_Tab_Large_DayOnly
                    }

                Size.Medium -> when {
                    checked && isNight -> R.style.Rocket_TextAppearance_Chip_Tab_Medium_NightOnly_Selected
                    checked && !isNight -> R.style.Rocket_TextAppearance_Chip_Tab_Medium_DayOnly_Selected
                    isNight -> R.style.Rocket_TextAppearance_Chip_Tab_Medium_NightOnly
                    else -> R.style.Rocket_TextAppearance_Chip_Tab_Medium_DayOnly
                }

                Size.Small -> when {
                    checked && isNight -> R.style.Rocket_TextAppearance_Chip_Tab_Small_NightOnly_Selected
                    checked && !isNight -> R.style.Rocket_TextAppearance_Chip_Tab_Small_DayOnly_Selected
                    isNight -> R.style.Rocket_TextAppearance_Chip_Tab_Small_NightOnly
                    else -> R.style.Rocket_TextAppearance_Chip_Tab_Small_DayOnly
                }
            }
            Type.Curation -> when (size) {
                Size.Medium -> when {
                    checked && isNight -> R.style.Rocket_TextAppearance_Chip_Curation_Medium_NightOnly_Selected
                    checked && !isNight -> R.style.Rocket_TextAppearance_Chip_Curation_Medium_DayOnly_Selected
                    isNight -> R.style.Rocket_TextAppearance_Chip_Curation_Medium_NightOnly
                    else -> R.style.Rocket_TextAppearance_Chip_Curation_Medium_DayOnly
                }
                Size.Small -> when {
                    checked && isNight -> R.style.Rocket_TextAppearance_Chip_Curation_Small_NightOnly_Selected
                    checked && !isNight -> R.style.Rocket_TextAppearance_Chip_Curation_Small_DayOnly_Selected
                    isNight -> R.style.Rocket_TextAppearance_Chip_Curation_Small_NightOnly
                    else -> R.style.Rocket_TextAppearance_Chip_Curation_Small_DayOnly
                }
                else -> when {
                    checked && isNight -> R.style.Rocket_TextAppearance_Chip_Curation_Medium_NightOnly_Selected
                    checked && !isNight -> R.style.Rocket_TextAppearance_Chip_Curation_Medium_DayOnly_Selected
                    isNight -> R.style.Rocket_TextAppearance_Chip_Curation_Medium_NightOnly
                    else -> R.style.Rocket_TextAppearance_Chip_Curation_Medium_DayOnly
                }
            }
            Type.Option -> when (size) {
                Size.Large -> when {
                    checked && isNight -> R.style.Rocket_TextAppearance_Chip_Option_Large_NightOnly_Selected
                    checked && !isNight -> R.style.Rocket_TextAppearance_Chip_Option_Large_DayOnly_Selected
                    isNight -> R.style.Rocket_TextAppearance_Chip_Option_Large_NightOnly
                    else -> R.style.Rocket_TextAppearance_Chip_Option_Large_DayOnly
                }
                Size.Medium -> when {
                    checked && isNight -> R.style.Rocket_TextAppearance_Chip_Option_Medium_NightOnly_Selected
                    checked && !isNight -> R.style.Rocket_TextAppearance_Chip_Option_Medium_DayOnly_Selected
                    isNight -> R.style.Rocket_TextAppearance_Chip_Option_Medium_NightOnly
                    else -> R.style.Rocket_TextAppearance_Chip_Option_Medium_DayOnly
                }
                Size.Small -> when {
                    checked && isNight -> R.style.Rocket_TextAppearance_Chip_Option_Small_NightOnly_Selected
                    checked && !isNight -> R.style.Rocket_TextAppearance_Chip_Option_Small_DayOnly_Selected
                    isNight -> R.style.Rocket_TextAppearance_Chip_Option_Small_NightOnly
                    else -> R.style.Rocket_TextAppearance_Chip_Option_Small_DayOnly
                }
            }
        }

        return textAppearance
    }

    /**
     * Theme text colors match the defaults except that disabled Option text is gray900s at alpha
     * 30.
     */
    private fun getThemeTextColorStateList(): ColorStateList {
        return when (type) {
            Type.Tab -> {
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf()
                    ),
                    intArrayOf(
                        ContextCompat.getColor(context, R.color.daynight_white000s),
                        ContextCompat.getColor(context, R.color.daynight_gray900s)
                    )
                )
            }
            Type.Curation -> {
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.daynight_gray900s))
            }
            Type.Option -> {
                ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf()
                    ),
                    intArrayOf(
                        ContextCompat.getColor(context, R.color.daynight_gray900s).applyAlpha(30),
                        ContextCompat.getColor(context, R.color.daynight_gray900s)
                    )
                )
            }
        }
    }

    /** Curation 스타일 Chip 의 text 색상 값. */
    private fun createCustomTextColorStateList(@ColorInt customColor: Int, alphaValue: Int = 100): ColorStateList {
        // Also remembers the raw color in customTextColor. Tab keeps white for the checked state;
        // Curation and Option use the one color for all states.
        customTextColor = customColor
        val textColor = customColor.applyAlpha(alphaValue)
        return when (type) {
            Type.Tab -> {
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf()
                    ),
                    intArrayOf(
                        ContextCompat.getColor(context, R.color.daynight_white000s),
                        textColor
                    )
                )
            }
            Type.Curation -> {
                ColorStateList.valueOf(textColor)
            }
            Type.Option -> {
                ColorStateList.valueOf(textColor)
            }
        }
    }

    /** Curation 스타일 Chip 의 background 색상 값. */
    private fun createCustomBackgroundColorStateList(@ColorInt customColor: Int, alphaValue: Int = 100): ColorStateList {
        // Tab shows the custom color only when checked and is transparent otherwise; Curation and
        // Option use it for all states.
        val backgroundColor = customColor.applyAlpha(alphaValue)
        return when (type) {
            Type.Tab -> {
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf()
                    ),
                    intArrayOf(
                        backgroundColor,
                        Color.TRANSPARENT
                    )
                )
            }
            Type.Curation -> {
                ColorStateList.valueOf(backgroundColor)
            }
            Type.Option -> {
                ColorStateList.valueOf(backgroundColor)
            }
        }
    }

    /** Curation 스타일 Chip 의 border 색상 값. */
    private fun createCustomBorderColorStateList(@ColorInt customColor: Int, alphaValue: Int): ColorStateList? {
        // Tab borders are transparent when checked and the custom color otherwise; Option uses one
        // color at all states; Curation has no border list.
        val borderColor = customColor.applyAlpha(alphaValue)
        return when (type) {
            Type.Tab -> {
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf()
                    ),
                    intArrayOf(
                        Color.TRANSPARENT,
                        borderColor
                    )
                )
            }
            Type.Option -> {
                ColorStateList.valueOf(borderColor)
            }
            Type.Curation -> {
                null
            }
        }
    }

    /**
     * Logs the text, the parent's measured height and this chip's height only while
     * requestMatchParentHeight is true; the parent is cast to View.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (requestMatchParentHeight) {
            Log.i(
                "Chip", "content(${this.text}), " +
                        "chip container height(${(parent as View).measuredHeight}), " +
                        "chip height ${measuredHeight}"
            )
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested so mergeDrawableStates has room for the held entry. When not
        // held, the negated attribute id is merged instead, so the array always gains one item.
        val drawableState: IntArray = super.onCreateDrawableState(extraSpace + 1)
        val chipStates: IntArray = if (isChipItemHeld) {
            intArrayOf(R.attr.chip_state_item_held)
        } else {
            intArrayOf(-R.attr.chip_state_item_held)
        }
        mergeDrawableStates(drawableState, chipStates)
        return drawableState
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Ellipse chips get pill corners: the ripple mask, the selector layer and the border each
        // get a radius of half the height, so h 33 gives 16 by integer division. Missing layers or
        // layers that are not GradientDrawable are skipped.
        if (this.shape == Shape.Ellipse) {
            (background as? LayerDrawable)?.findDrawableByLayerId(R.id.ripple)
                ?.let { drawable ->
                    when (drawable) {
                        is RippleDrawable -> {
                            val rippleBackGround = drawable.findDrawableByLayerId(android.R.id.mask)
                            when (rippleBackGround) {
                                null -> {
                                }
                                else -> {
                                    (rippleBackGround as? GradientDrawable)?.cornerRadius = (h / 2).toFloat()
                                }
                            }
                        }
                    }
                }

            (background as? LayerDrawable)?.findDrawableByLayerId(R.id.ripple)
                ?.let { drawable ->
                    when (drawable) {
                        is RippleDrawable -> {
                            val rippleColor = drawable.findDrawableByLayerId(R.id.selector)
                            when (rippleColor) {
                                null -> {
                                }
                                else -> {
                                    (rippleColor as? GradientDrawable)?.cornerRadius = (h / 2).toFloat()
                                }
                            }
                        }
                    }
                }

            (background as? LayerDrawable)?.findDrawableByLayerId(R.id.border)?.mutate()?.let {
                (it as? GradientDrawable)?.cornerRadius = (h / 2).toFloat()
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        var isHandledCloseIconTouched = false
        // A null event returns false before any state is touched.
        event ?: return false

        // A checked chip with the Click action returns false for every event, so it neither
        // toggles nor reports a close; unchecked chips and Check chips go on.
        if (isChecked && clickAction == ClickAction.Click) {
            return false
        }

        // Without the Close option this is null and the width falls back to 0. Bounds come from
        // setCompoundDrawablesRelativeWithIntrinsicBounds, so the width is the icon's intrinsic
        // width.
        val closeDrawable = getCloseDrawable()
        val bounds = closeDrawable?.bounds
        val width = bounds?.width() ?: 0

        // The close hit area starts at closeButtonStartX, which is the chip width minus the icon
        // width, 4dp and paddingEnd. For example, a 24px icon at density 3 with 30px end padding
        // gives width - (24 + 12 + 30) = width - 66. This is null unless the option type is Close and a close
        // listener is set, so without a listener no touch counts as a close touch.
        val closeButtonStartX = if (isCloseIconVisible && onCloseIconListener != null)
            (right - left - (width + Resources.getSystem().displayMetrics.density * 4 + paddingEnd)) else null

        // Only the left edge is tested: any x at or past closeButtonStartX counts, including
        // points beyond the view's right edge during a drag.
        val touchedCloseButtonX = closeButtonStartX != null && event.x >= closeButtonStartX

        when (event.action) {
            // A DOWN in the close area starts a close press and is consumed, so the superclass
            // does not see it.
            MotionEvent.ACTION_DOWN -> {
                if (touchedCloseButtonX) {
                    isHandledCloseIconTouched = true
                    setCloseIconPressed(true)
                }
            }
            // During a press, moving left of the area ends the press and moving back does not
            // restore it; MOVE events during a press are consumed.
            MotionEvent.ACTION_MOVE -> {
                if (closeIconPressed) {
                    isHandledCloseIconTouched = true

                    if (!touchedCloseButtonX)
                        setCloseIconPressed(false)
                }
            }
            // The callback runs only if the press lasted until UP; every UP clears the press.
            MotionEvent.ACTION_UP -> {
                if (closeIconPressed) {
                    isHandledCloseIconTouched = true
                    onCloseIconListener?.invoke()
                }

                setCloseIconPressed(false)
            }
            // CANCEL clears the press, and the event still goes to the superclass.
            MotionEvent.ACTION_CANCEL -> {
                setCloseIconPressed(false)
            }
            else -> {
                /* Left empty. */
            }
        }

        return if (isHandledCloseIconTouched) {
            // * close icon 이 터치 이벤트를 처리함.
            true
        } else {
            super.onTouchEvent(event)
        }
    }

    /**
     * Skips calls that change nothing; otherwise stores the flag and refreshes the drawable state.
     */
    private fun setCloseIconPressed(newState: Boolean) {
        if (closeIconPressed == newState)
            return

        closeIconPressed = newState
        refreshDrawableState()
    }

    /** @param number 텍스트 뒤에 붙는 숫자. [maxNumber] 초과시 "[maxNumber]+" 로 표시. */
    fun setText(text: String, number: Int? = null) {
        // Stores the plain text and the number so updateSpannableSpan can restyle later.
        // setText("Sale", 1200) with maxNumber 999 shows "Sale999+", with the text style on 0..4
        // and the number style plus a margin span on 4..8; setText("Sale", 12) gives "Sale12" with
        // the number spans on 4..6.
        chipSeparatedText = text
        numberText = number
        val addedNumberText: String? = if (number != null) {
            if (number > maxNumber) "$maxNumber+" else "$number"
        } else {
            null
        }

        val spannableString =
            SpannableString(("$text${addedNumberText ?: ""}"))
        val startIndex = 0

        // Styles are picked for the checked-or-held state, the same state the check listener
        // passes to updateSpannableSpan.
        val textAppearance = getChipTextAppearance(type, size, isChecked || isChipItemHeld)
        val textNumberAppearance = getChipNumberTextAppearance(type, size, isChecked || isChipItemHeld)

        // * text
        spannableString.setSpan(
            TextAppearanceSpan(context, textAppearance),
            startIndex, text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // * text number
        addedNumberText?.let { tail ->
            val spanTextNumberAppearance = TextAppearanceSpan(context, textNumberAppearance)
            // The margin span gets the number's text size and a 4dp gap, 12px at density 3, and is
            // set before the appearance span on the same range.
            val spanSimpleMarginSpan = SimpleMarginSpan(
                spanTextNumberAppearance.textSize.toFloat(),
                (4 * Resources.getSystem().displayMetrics.density).toInt()
            )

            spannableString.setSpan(
                spanSimpleMarginSpan,
                text.length, text.length + "$tail".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableString.setSpan(
                spanTextNumberAppearance,
                text.length, text.length + "$tail".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // BufferType.SPANNABLE keeps the spans in the stored text.
        setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    /**
     * Builds the same spans as setText for the given state, but without changing the stored text
     * or number. It runs from the maxNumber setter and from the Option check listener.
     */
    private fun updateSpannableSpan(checked: Boolean) {
        val addedNumberText: String? = if (numberText != null) {
            if (numberText!! > maxNumber) "$maxNumber+" else "$numberText"
        } else {
            null
        }

        // Before setText has stored chipSeparatedText, the current text is taken as the base, so
        // the number is appended after it.
        val spannableString = SpannableString("${chipSeparatedText ?: text}${addedNumberText ?: ""}")
        val startIndex = 0

        val textAppearance = getChipTextAppearance(type, size, checked)
        val textNumberAppearance = getChipNumberTextAppearance(type, size, checked)

        // * text
        spannableString.setSpan(
            TextAppearanceSpan(context, textAppearance),
            startIndex, "${chipSeparatedText ?: text}".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // * text number
        addedNumberText?.let { tail ->
            val spanTextNumberAppearance = TextAppearanceSpan(context, textNumberAppearance)
            val spanSimpleMarginSpan = SimpleMarginSpan(
                spanTextNumberAppearance.textSize.toFloat(),
                (4 * Resources.getSystem().displayMetrics.density).toInt()
            )

            spannableString.setSpan(
                spanSimpleMarginSpan,
                "${chipSeparatedText ?: text}".length, "${chipSeparatedText ?: text}".length + "$tail".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableString.setSpan(
                spanTextNumberAppearance,
                "${chipSeparatedText ?: text}".length, "${chipSeparatedText ?: text}".length + "$tail".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    /**
     * Worked out on every read, so a new chipOptionType changes the icon rules at once.
     */
    private val isCloseIconVisible: Boolean
        get() = chipOptionType == ChipOptionType.Close

    private val isFoldIconVisible: Boolean
        get() = chipOptionType == ChipOptionType.Fold

    /**
     * The start icon counts as shown whenever one is set; no separate flag hides it.
     */
    private val isChipIconVisible: Boolean
        get() = chipIcon != null


}
