/*
 * Builds an inflated EditText field with top, floating and placeholder labels, help and counter
 * text, a leading icon, two trailing icon slots and a Filled border or underline decoration.
 * Public properties store a value and call an apply method that pushes it into the child views.
 * The init block sets these properties from XML attributes in a fixed order, then re-runs height,
 * alignment and counter work. Focus reaches drawableStateChanged because this view, the root and
 * the input frame add their children's states; it drives the label float animations and the border
 * and underline colors. The internal TextWatcher updates the counter, label state, clear icons and
 * alignment, and layout-dependent work runs in posted runnables.
 */
package com.kakao.rocket.core.designsystem.component

import android.animation.ArgbEvaluator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.util.StateSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import com.kakao.rocket.core.designsystem.R
import com.kakao.rocket.core.designsystem.databinding.TextFieldBinding
import com.kakao.rocket.core.designsystem.util.applyAlpha
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.invisible
import com.kakao.rocket.extension.setMargin
import com.kakao.rocket.extension.visible
import java.text.BreakIterator

/**
 * Returns grapheme cluster length of this CharSequence.
 */
fun CharSequence.graphemeLength(): Int {
    // Counts user-perceived characters: a character-instance BreakIterator returns one boundary
    // per cluster end, so the loop runs once per cluster and an empty string gives 0. For example,
    // "e" followed by a combining acute accent is 2 chars but 1 cluster, and a letter plus a
    // surrogate-pair emoji is 3 chars but 2 clusters.
    val breakIterator = BreakIterator.getCharacterInstance()
    breakIterator.setText(this.toString())

    var count = 0
    while (breakIterator.next() != BreakIterator.DONE) {
        count++
    }

    return count
}

/**
 *
 * @features type: Filled 등 // 텍스트 필드 타입
 * @features labelType: Top, Floating, None // 레이블 타입: 상단, 플로팅, 없음
 * @features Label: text // 플로팅, 비플로팅 상관 없이 레이블은 같은 텍스트를 가짐
 * @features placeHolder: text // 플레이스홀더 텍스트
 * @features helpText: text // 도움말 텍스트
 * @features unitText: text // 유닛 텍스트
 * @features showError/hideError // 오류 상태 표시: Filled 타입은 테두리, 그 외는 밑줄
 * @features height: px, xml inputBoxHeight 지원 // 입력 상자 높이
 * @features maxHeight: px // 입력 상자 최대 높이
 * @features counterMode: None, Top, Bottom // 문자 수 표시 모드: 표시 안 함, 위, 아래
 * @features maxLength: Int // 최대 길이
 * @features isRequired: Boolean // 필수 항목 표시
 * @features editTextEnabled: Boolean // 입력 가능 상태
 * @features inputTextSize: InputTextSize // 입력 텍스트 크기
 * @features leadingIcon: Drawable // xml leadingIconSrc 지원 // 앞부분 아이콘
 * @features leadingIconTint: ColorStateList? // 앞부분 아이콘 색조
 * @features startTrailingIconMode: None, Clear, Password, Info, Custom // 시작 아이콘 타입: 없음, 지우기, 비밀번호, 정보, 커스텀
 * @features endTrailingIconMode: None, Clear, Password, Info, Custom // 끝 아이콘 타입: 없음, 지우기, 비밀번호, 정보, 커스텀
 * @features startTrailingIcon: Drawable? // xml startTrailingIconSrc 지원 // 시작 아이콘, 커스텀 타입일 경우 사용
 * @features endTrailingIcon: Drawable? // xml endTrailingIconSrc 지원 // 끝 아이콘, 커스텀 타입일 경우 사용
 * @features startTrailingIconTint: ColorStateList? // 시작 아이콘 색상
 * @features endTrailingIconTint: ColorStateList? // 끝 아이콘 색상
 * @features filledBg: Gray050A, White001S // Filled 타입 배경 색상
 * @features isCountViaGraphemeLength: Boolean // 문자 수 계산 시 그래핌 단위로 계산
 */
@Suppress("unused")
class TextField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Inflated and attached to this FrameLayout during property initialization, which runs before
     * the init block at the bottom of the class, so every setter called from init can reach the
     * child views.
     */
    private val binding: TextFieldBinding =
        TextFieldBinding.inflate(LayoutInflater.from(context), this, true)

    // region constants
    private val topLabelColor: Int
    /**
     * These colors are resolved once in init from color resources and nothing re-reads them
     * afterwards; later color changes come only from the apply methods using these cached values.
     */
    private val activeFilledBorderColor: Int
    private val inactiveUnderlineColor: Int
    private val activeUnderlineColor: Int
    private val helpCounterColor: Int
    private val defaultIconTint: Int
    private val errorColor: Int

    // endregion

    // region variables
    /// 입력 상자 높이 (px 단위)
    private var inputBoxHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /// 입력 상자 최대 높이 (px 단위)
    private var inputBoxMaxHeight: Int? = null

    /// 입력 상자 최소 높이 (px 단위)
    private var inputBoxMinHeight: Int? = null

    /// Filled 타입인 경우, 컨테이너 배경 색상
    private var filledBgColor: FilledBgColor = FilledBgColor.Gray050A

    private var countTextHeight: Int = 0

    /// 카운터 모드: 없음, 위, 아래
    var counterMode: CounterMode = CounterMode.None
        set(value) {
            field = value
            // Only visibility depends on the mode; applyCountText keeps the count text current
            // whatever the mode.
            applyCountVisibility()
        }

    /// 카운터에 표시할 최대 길이
    var counterMaxLength: Int = 0
        set(value) {
            field = value
            // Changing the limit only rewrites the "current/limit" text and does not cap input,
            // which is maxLength's job.
            applyCountText()
        }

    /// 레이블과 플레이스홀더 옆에 "필수" 표시가 보여야 하는지 여부
    var isRequired: Boolean = false
        set(value) {
            field = value
            applyRequiredMark()
        }

    /// 끝 아이콘 모드
    var endTrailingIconMode: TrailingIconMode = TrailingIconMode.None
        set(value) {
            field = value
            handleEndTrailingIconModeChange()
        }

    /// 시작 아이콘 모드
    var startTrailingIconMode: TrailingIconMode = TrailingIconMode.None
        set(value) {
            field = value
            handleStartTrailingIconModeChange()
        }

    /// 문자열의 문자 수를 계산할 때 그래핌을 고려해야 하는지 여부
    var isCountViaGraphemeLength: Boolean = false
        set(value) {
            field = value
            // The shown count and the input filter both switch between grapheme and char counting,
            // so both are refreshed together.
            applyCountText()
            applyMaxLengthFilter()
        }

    /// 양쪽 끝 공백을 무시하고 텍스트 길이를 계산할지 여부
    var isCountWithTrim: Boolean = false
        set(value) {
            field = value
            // applyCountText checks grapheme counting first, so trimming changes the count only
            // when isCountViaGraphemeLength is false.
            applyCountText()
            applyMaxLengthFilter()
        }

    /// 레이블의 완전한 텍스트
    var labelText: String = ""
        set(value) {
            field = value
            // The label text feeds the top, floating and placeholder label views and, for Floating
            // or an empty placeholder, the EditText hint.
            applyLabelAndPlaceHolder()
        }

    /// 플레이스홀더의 완전한 텍스트
    var placeholderText: String = ""
        set(value) {
            field = value
            // Placeholder text reaches only the EditText hint, and only when labelType is not
            // Floating and the text is non-empty.
            applyLabelAndPlaceHolder()
        }

    /// 아래 도움말 텍스트
    var helpText: String = ""
        set(value) {
            field = value
            applyHelpText()
        }

    /** Call form of the [helpText] setter; null clears it. */
    @JvmName("updateHelpText")
    fun setHelpText(text: String?) {
        // The Kotlin property helpText already owns the JVM signature setHelpText(String), so this
        // nullable variant is renamed for Java callers. Null becomes an empty string, which hides
        // the help view.
        helpText = text ?: ""
    }

    /// 유닛 텍스트
    var endTrailingUnitText: String = ""
        set(value) {
            field = value
            applyEndTrailingUnitText()
        }

    /// 텍스트 필드 타입
    var type: Type = Type.Filled
        set(value) {
            field = value
            // applyType re-applies colors, decoration views, margins and the current error state
            // for the new type.
            applyType()
        }

    /// 레이블 타입
    var labelType: LabelType = LabelType.Top
        set(value) {
            field = value
            // Floating gives the leading icon a 4dp margin through setMargin's third argument, and
            // every other type gives 0. Minimum and maximum height, alignment, label visibility
            // and label state are then recomputed because all of them read labelType.
            if (value == LabelType.Floating) {
                binding.leadingIcon.setMargin(
                    null, null, (Resources.getSystem().displayMetrics.density * 4f).toInt()
                )
            } else {
                binding.leadingIcon.setMargin(
                    null, null, (Resources.getSystem().displayMetrics.density * 0f).toInt()
                )
            }
            applyMinHeight()
            applyMaxHeight()
            alignItemsVertically()
            applyLabelAndPlaceHolder()
            applyLabelStateChange(binding.editText.isFocused)
        }

    /// 끝 아이콘 tint 색상
    var endTrailingIconTint: ColorStateList? = null
        set(value) {
            field = value
            applyEndTrailingIconTint()
        }

    /// 시작 아이콘 tint 색상
    var startTrailingIconTint: ColorStateList? = null
        set(value) {
            field = value
            applyStartTrailingIconTint()
        }

    /// leading 아이콘 tint 색상
    var leadingIconTint: ColorStateList? = null
        set(value) {
            field = value
            applyLeadingIconTint()
        }

    /**
     * Only the error show/hide methods change this flag; applyType reads it to redraw the error
     * decoration instantly after a type change.
     */
    var isShowingError: Boolean = false
        private set

    /// 마지막 포커스 상태를 기록합니다. drawableStateChanged()에서 상태 변화를 감지하기 위해 사용합니다.
    private var lastFocusState = false

    /// 줄 수를 기록합니다. 여러 줄 모드에서 단일 줄 모드로 전환 여부를 감지하기 위해 사용합니다.
    private var nLines = 0

    /**
     * Set while drawableStateChanged runs its two apply calls, so any nested drawableStateChanged
     * arriving meanwhile returns at once instead of re-entering.
     */
    private var inDrawableStateChanged = false

    /**
     * Starts null, which matches neither floating state, so the first applyLabelStateChange
     * records a state without animating. Later calls animate only on a real Visible/Invisible
     * switch.
     */
    private var labelState: LabelState? = null
    // endregion

    // region Enums
    // Text field 내 라벨 상태
    enum class LabelState {
        /**
         * Default is used for every label type other than Floating.
         */
        FloatingLabelVisible, FloatingLabelInvisible, Default
    }

    enum class CounterMode {
        None, Top, Bottom;

        companion object {
            /**
             * XML enum ordinals map by position; an out-of-range value yields None instead of
             * throwing.
             */
            fun getCounterModeFromValue(value: Int): CounterMode {
                return entries.getOrNull(value) ?: None
            }
        }
    }

    // 라벨 표시 타입: 상단, 플로팅, 없음
    enum class LabelType {
        Top, Floating, None;

        companion object {
            /**
             * Unknown ordinals give None, while the XML default 0 read in init gives Top.
             */
            fun getLabelTypeFromValue(value: Int) = entries.getOrNull(value) ?: None
        }
    }

    /**
     * 트레일링 아이콘 모드를 나타냅니다.
     */
    enum class TrailingIconMode {
        None, Clear, Password, Info, Custom;

        companion object {
            /**
             * Used for both trailing slots; unknown ordinals give None, which hides the icon.
             */
            fun getEndIconModeFromValue(value: Int): TrailingIconMode {
                return entries.getOrNull(value) ?: None
            }
        }
    }

    enum class FilledBgColor {
        Gray050A, White001S;

        companion object {
            fun getFilledBgColorFromValue(value: Int): FilledBgColor {
                return entries.getOrNull(value) ?: Gray050A
            }
        }
    }

    enum class InputTextSize(val size: Float) {
        /**
         * These sizes go to TextView.setTextSize(float), so they are in sp.
         */
        Medium(17f), Small(15f);

        companion object {
            fun getInputTextSizeByValue(value: Int): InputTextSize {
                return entries.getOrNull(value) ?: Medium
            }
        }
    }

    // endregion

    // region getter, setter
    /**
     * 입력 상자 높이를 픽셀 단위로 설정합니다.
     * @param height 텍스트 필드의 높이, 레이블 제외
     */
    fun setInputBoxHeight(height: Int) {
        this.inputBoxHeight = height
        // Minimum height is recomputed too, because applyMinHeight drops the minimum to 0 when a
        // multi-line input type has a set height.
        applyHeight()
        applyMinHeight()
    }

    /**
     * 텍스트 필드의 최대 높이를 설정합니다. 레이블은 제외합니다.
     */
    fun setInputBoxMaxHeight(maxHeight: Int) {
        inputBoxMaxHeight = maxHeight
        // Takes effect only after the next layout, since applyMaxHeight posts its calculation.
        applyMaxHeight()
    }

    /**
     * 텍스트 필드의 최소 높이를 설정합니다. 레이블은 제외합니다.
     */
    fun setInputBoxMinHeight(minHeight: Int) {
        inputBoxMinHeight = minHeight
        // An explicit minimum overrides the label-based default, and any positive value switches
        // alignItemsVertically to its multi-line layout.
        applyMinHeight()
        alignItemsVertically()
    }

    /**
     * leading 아이콘의 `ImageView.ScaleType`을 설정합니다.
     */
    fun setLeadingIconScaleType(scaleType: ImageView.ScaleType) {
        binding.leadingIcon.scaleType = scaleType
    }

    /**
     * leading 아이콘의 [android.graphics.drawable.Drawable]을 그대로 설정하고, null이면 숨깁니다.
     */
    fun setRawLeadingIconDrawable(drawable: Drawable?) {
        binding.leadingIcon.setImageDrawable(drawable)
        // Only a null here hides the icon; the wrapped drawables made by makeIconStateListDrawable
        // are never null.
        if (drawable == null) {
            setLeadingIconVisibility(View.GONE)
        } else {
            setLeadingIconVisibility(View.VISIBLE)
        }
    }

    /**
     * leading 아이콘을 리소스 ID로 그대로 설정하고 표시합니다.
     */
    @Suppress("unused")
    fun setRawLeadingIconResource(resId: Int) {
        binding.leadingIcon.setImageResource(resId)
        setLeadingIconVisibility(View.VISIBLE)
    }

    /**
     * 왼쪽에 앞부분 아이콘의 가시성 (View.VISIBLE, View.INVISIBLE, View.GONE)
     */
    fun setLeadingIconVisibility(visibility: Int) {
        binding.leadingIcon.visibility = visibility
    }

    /**
     * 왼쪽에 위치한 아이콘 뷰에 대한 콘텐츠 설명.
     */
    fun setLeadingIconContentDescription(contentDescription: String) {
        binding.leadingIcon.contentDescription = contentDescription
    }

    /**
     * 왼쪽에 있는 아이콘의 클릭 리스너를 설정합니다.
     */
    fun setLeadingIconClickListener(listener: OnClickListener) {
        binding.leadingIcon.setOnClickListener(listener)
    }

    /**
     * 왼쪽에 있는 아이콘의 롱 클릭 리스너를 설정합니다.
     */
    fun setLeadingIconLongClickListener(listener: OnLongClickListener) {
        binding.leadingIcon.setOnLongClickListener(listener)
    }

    /**
     * 눌림 상태를 포함한 leading 아이콘 Drawable을 설정합니다.
     */
    fun setLeadingIconDrawable(drawable: Drawable?) {
        // The wrapper shows a 70% alpha copy while pressed; the leading tint is left as already
        // set on the view.
        setRawLeadingIconDrawable(makeIconStateListDrawable(drawable))
    }

    /**
     * 눌림 상태를 포함한 leading 아이콘을 리소스 ID로 설정합니다.
     */
    fun setLeadingIconResource(resId: Int) {
        setRawLeadingIconDrawable(makeIconStateListDrawable(resId))
    }

    /**
     * 눌림 상태를 포함한 끝 트레일링 아이콘 Drawable을 설정합니다.
     */
    fun setEndTrailingIconDrawable(drawable: Drawable?) {
        setRawEndTrailingIconDrawable(makeIconStateListDrawable(drawable))
    }

    /**
     * 끝 아이콘의 클릭 리스너를 설정합니다.
     */
    fun setEndTrailingIconClickListener(listener: OnClickListener) {
        binding.endTrailingIcon.setOnClickListener(listener)
    }

    /**
     * 끝 아이콘에 대한 롱 클릭 리스너를 설정합니다.
     */
    fun setEndTrailingIconLongClickListener(listener: OnLongClickListener) {
        binding.endTrailingIcon.setOnLongClickListener(listener)
    }

    /**
     * 끝 아이콘의 content description을 설정합니다.
     */
    fun setEndTrailingIconContentDescription(contentDescription: String) {
        binding.endTrailingIcon.contentDescription = contentDescription
    }

    /**
     * [Drawable] 형식의 오른쪽 끝 아이콘, Drawable는 리소스 ID를 통해 제공됩니다.
     */
    @Suppress("unused")
    fun setEndTrailingIconResource(resId: Int) {
        setRawEndTrailingIconDrawable(makeIconStateListDrawable(resId))
    }

    /**
     * 끝 아이콘의 가시성을 설정합니다. [View.VISIBLE], [View.INVISIBLE] 또는 [View.GONE].
     * 주의: 끝 아이콘 모드가 [TrailingIconMode.None]인 경우 [View.GONE] 이외의 값은 무시됩니다.
     */
    fun setEndTrailingIconVisibility(visibility: Int) {
        // None 모드에서는 아이콘을 표시하지 않습니다.
        if (endTrailingIconMode == TrailingIconMode.None && visibility != View.GONE) return


        binding.endTrailingIcon.visibility = visibility
        // The frame holds both trailing icons and the unit text, so its visibility is recomputed
        // after any of them changes.
        handleTrailingIconFrameVisibility()
    }

    /**
     * 눌림 상태를 포함한 시작 트레일링 아이콘 Drawable을 설정합니다.
     */
    fun setStartTrailingIconDrawable(drawable: Drawable?) {
        setRawStartTrailingIconDrawable(makeIconStateListDrawable(drawable))
    }

    /**
     * 시작 아이콘의 클릭 리스너를 설정합니다.
     */
    fun setStartTrailingIconClickListener(listener: OnClickListener) {
        binding.startTrailingIcon.setOnClickListener(listener)
    }

    /**
     * 시작 아이콘에 대한 롱 클릭 리스너를 설정합니다.
     */
    fun setStartTrailingIconLongClickListener(listener: OnLongClickListener) {
        binding.startTrailingIcon.setOnLongClickListener(listener)
    }

    /**
     * 시작 아이콘의 content description을 설정합니다.
     */
    fun setStartTrailingIconContentDescription(contentDescription: String) {
        binding.startTrailingIcon.contentDescription = contentDescription
    }

    /**
     * Drawable 형태의 시작 아이콘, 제공된 리소스 ID 이용
     */
    @Suppress("unused")
    fun setStartTrailingIconResource(resId: Int) {
        setRawStartTrailingIconDrawable(makeIconStateListDrawable(resId))
    }

    /**
     * 시작점의 트레일링 아이콘 가시성 설정 [View.VISIBLE], [View.INVISIBLE], [View.GONE]
     * 시작 아이콘 모드가 TrailingIconMode.None인 경우 [View.GONE] 이외의 값은 무시됩니다.
     */
    fun setStartTrailingIconVisibility(visibility: Int) {
        // None 모드에서는 아이콘을 표시하지 않습니다.
        if (startTrailingIconMode == TrailingIconMode.None && visibility != View.GONE) return


        binding.startTrailingIcon.visibility = visibility
        handleTrailingIconFrameVisibility()
    }
    // endregion

    /**
     * 줄 수와 높이 설정에 따라 트레일링 아이콘과 텍스트의 수직 정렬을 조정합니다.
     * 레이아웃이 아직 없으면 한 번 더 시도합니다.
     */
    private fun alignItemsVertically(retry: Boolean = true) {
        // Posted so that EditText.layout and lineCount exist. If layout is still null, the check
        // is posted once more with retry false, and a second miss gives up until something calls
        // this again.
        binding.editText.post {
            // 레이아웃이 계산된 후 적용하기 위해 post 사용

            if (binding.editText.layout == null) {
                if (retry) alignItemsVertically(false)
                return@post
            }

            // Multi-line layout is chosen when text wraps, a positive min height or fixed height
            // is set, or minLines exceeds 1. WRAP_CONTENT (-2) and MATCH_PARENT (-1) are not
            // positive, so they keep the single-line layout unless another condition holds. For
            // example, inputBoxHeight 200px with one line of text still takes this branch.
            if (binding.editText.lineCount > 1 ||
                (inputBoxMinHeight ?: 0) > 0 || inputBoxHeight > 0 || binding.editText.minLines > 1
            ) {
                // 여러 줄이거나 높이/최소 줄 수가 지정된 경우 trailing icon의 상단 제약 해제
                (binding.trailingIconFrame.layoutParams as ConstraintLayout.LayoutParams)
                    .apply {
                        topToTop = ConstraintSet.UNSET
                        binding.trailingIconFrame.layoutParams = this
                    }

                // At density 2.75, 11dp becomes 30px after truncation. Floating drops the top
                // padding to 0, while other label types pad 30px on both sides.
                if (labelType == LabelType.Floating) {
                    binding.editText.setPadding(
                        binding.editText.paddingLeft,
                        (Resources.getSystem().displayMetrics.density * 0f).toInt(),
                        binding.editText.paddingRight,
                        (Resources.getSystem().displayMetrics.density * 11f).toInt()
                    )
                } else {
                    binding.editText.setPadding(
                        binding.editText.paddingLeft,
                        (Resources.getSystem().displayMetrics.density * 11f).toInt(),
                        binding.editText.paddingRight,
                        (Resources.getSystem().displayMetrics.density * 11f).toInt()
                    )
                }

                (binding.editText.layoutParams as ConstraintLayout.LayoutParams)
                    .apply {
                        // The EditText and placeholder frame lose their bottom link to the input
                        // frame here; the single-line branch restores it with textInputFrame's id.
                        bottomToBottom = ConstraintSet.UNSET
                        binding.editText.layoutParams = this
                    }

                (binding.placeholderLabelFrame.layoutParams as ConstraintLayout.LayoutParams)
                    .apply {
                        bottomToBottom = ConstraintSet.UNSET
                        binding.placeholderLabelFrame.layoutParams = this
                    }
            } else {
                // 한 줄인 경우 trailing icon과 텍스트를 입력 상자에 맞춰 정렬
                (binding.trailingIconFrame.layoutParams as ConstraintLayout.LayoutParams)
                    .apply {
                        topToTop = binding.textInputFrame.id
                        binding.trailingIconFrame.layoutParams = this
                    }

                (binding.editText.layoutParams as ConstraintLayout.LayoutParams)
                    .apply {
                        bottomToBottom = binding.textInputFrame.id
                        binding.editText.layoutParams = this
                    }

                (binding.placeholderLabelFrame.layoutParams as ConstraintLayout.LayoutParams)
                    .apply {
                        bottomToBottom = binding.textInputFrame.id
                        binding.placeholderLabelFrame.layoutParams = this
                    }

                // Single-line Floating uses a 6dp bottom padding instead of 11dp, e.g. 16px rather
                // than 30px at density 2.75.
                if (labelType == LabelType.Floating) {
                    binding.editText.setPadding(
                        binding.editText.paddingLeft,
                        (Resources.getSystem().displayMetrics.density * 0f).toInt(),
                        binding.editText.paddingRight,
                        (Resources.getSystem().displayMetrics.density * 6f).toInt()
                    )
                } else {
                    binding.editText.setPadding(
                        binding.editText.paddingLeft,
                        (Resources.getSystem().displayMetrics.density * 11f).toInt(),
                        binding.editText.paddingRight,
                        (Resources.getSystem().displayMetrics.density * 11f).toInt()
                    )
                }
            }
        }
    }

    /**
     * 하위 뷰까지 모두 활성화 상태를 설정합니다.
     */
    override fun setEnabled(enabled: Boolean) {
        // Children are switched first, depth-first through nested ViewGroups, then this view, so
        // disabling the field disables every view of the inflated layout.
        recursiveSetEnabled(this, enabled)
        super.setEnabled(enabled)
    }

    /**
     * 에러 상태를 애니메이션과 함께 표시합니다.
     */
    fun showError() {
        isShowingError = true

        // Filled 타입은 테두리, 그 외에는 밑줄로 에러를 표시합니다.
        if (this.type == Type.Filled) {
            // The decoration not used by this type is snapped to alpha 0 without animation, while
            // the one it uses fades in over 200ms.
            hideErrorUnderline(false)
            showErrorBorder(true)
        } else {
            hideErrorBorder(false)
            showErrorUnderline(true)
        }

        // Starting from currentTextColor lets an unfinished color animation continue from wherever
        // it stopped instead of jumping.
        changeHelpTextColorWithAnim(binding.helpText.currentTextColor, errorColor)
    }

    /**
     * 에러 상태를 애니메이션과 함께 숨깁니다.
     */
    fun hideError() {
        isShowingError = false
        // Both decorations are faded out regardless of type; the one the current type does not use
        // is GONE anyway.
        hideErrorUnderline(true)
        hideErrorBorder(true)

        changeHelpTextColorWithAnim(binding.helpText.currentTextColor, helpCounterColor)
    }

    /**
     * 사용자 정의로 EditText 터치 이벤트를 처리합니다.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setEditTextTouchListener(listener: OnTouchListener) {
        binding.editText.setOnTouchListener(listener)
    }

    /**
     * Filled/Box TextInput의 영역에 대한 터치 이벤트를 처리합니다.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setTextInputFrameTouchListener(listener: OnTouchListener) {
        binding.textInputFrame.setOnTouchListener(listener)
    }

    /**
     * EditText의 포커스 변경 리스너를 설정합니다.
     */
    fun setEditTextFocusChangeListener(listener: OnFocusChangeListener) {
        binding.editText.onFocusChangeListener = listener
    }

    /**
     * EditText와 텍스트 필드 모두에 포커스 변경 리스너를 설정합니다.
     */
    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        // The same listener is attached to the EditText and to this view, so it may be called for
        // either; check the View argument to tell them apart.
        binding.editText.onFocusChangeListener = l
        super.setOnFocusChangeListener(l)
    }

    /**
     * EditText의 에디터 액션 리스너를 설정합니다.
     */
    fun setOnEditorActionListener(l: TextView.OnEditorActionListener) {
        binding.editText.setOnEditorActionListener(l)
    }

    fun setLines(lines: Int) {
        binding.editText.setLines(lines)
    }

    fun setSingleLine(isSingleLine: Boolean) {
        // TextView.setSingleLine also edits the multi-line flag of inputType, which applyMinHeight
        // reads, so minimum height and alignment are recomputed.
        binding.editText.isSingleLine = isSingleLine
        applyMinHeight()
        alignItemsVertically()
    }

    // region editText 관련 property

    var inputType: Int
        get() = binding.editText.inputType
        set(value) {
            // isMultiLineInputType reads this value, so minimum height and alignment follow every
            // input type change.
            binding.editText.inputType = value
            applyMinHeight()
            alignItemsVertically()
        }

    fun setRawInputType(value: Int) {
        binding.editText.setRawInputType(value)
        alignItemsVertically()
    }

    fun setImeOptions(value: Int) {
        binding.editText.imeOptions = value
    }

    fun setImeActionLabel(label: CharSequence, actionId: Int) {
        binding.editText.setImeActionLabel(label, actionId)
    }

    fun getImeOptions() = binding.editText.imeOptions

    var transformationMethod: TransformationMethod?
        get() = binding.editText.transformationMethod
        set(value) {
            binding.editText.transformationMethod = value
        }

    var filters: Array<InputFilter>
        get() = binding.editText.filters
        set(value) {
            binding.editText.filters = value
            // applyMaxLengthFilter then strips every InputFilter.LengthFilter from the array just
            // set and appends its own limit filter only when maxLength is 0 or more, so a
            // LengthFilter passed here is always dropped.
            applyMaxLengthFilter()
        }

    val selectionStart: Int
        get() = binding.editText.selectionStart

    val selectionEnd: Int
        get() = binding.editText.selectionEnd

    fun getCountTextHeight(): Int {
        // Reads the laid-out height of the bottom counter plus its top margin, so the result is 0
        // before the first layout, and a missing margin counts as 0.
        val params = binding.bottomCountText.layoutParams as? ConstraintLayout.LayoutParams
        return binding.bottomCountText.height + (params?.topMargin ?: 0)
    }

    fun setCountTextHeight(value: Int) {
        countTextHeight = value
    }

    /**
     * 문자열의 최대 길이 설정 (기본값 -1은 무제한을 의미)
     */
    var maxLength: Int = -1
        set(value) {
            field = value
            // Any negative value only strips length filters. With char counting, 0 installs
            // LengthFilter(0), which accepts no characters.
            applyMaxLengthFilter()
        }

    /**
     * 최대 텍스트 라인 수를 설정할 수 있습니다. 기본값은 무제한입니다.
     */
    var maxLines: Int = Int.MAX_VALUE
        set(value) {
            binding.editText.maxLines = value
            field = value
        }

    /**
     * 최소 텍스트 라인 수를 설정할 수 있습니다.
     */
    var minLines: Int = 0
        set(value) {
            // A minLines value above 1 makes alignItemsVertically choose the multi-line layout,
            // but only the next time it runs, since this setter does not call it.
            binding.editText.minLines = value
            field = value
        }

    /**
     * text size property 설정
     */
    fun setInputTextSize(inputTextSize: InputTextSize) {
        // All three text views share the size so the placeholder matches the typed text; the
        // collapse and expand animations scale by the floating/placeholder text size ratio.
        binding.editText.setTextSize(inputTextSize.size)
        binding.placeholderLabel.setTextSize(inputTextSize.size)
        binding.endTrailingUnitText.setTextSize(inputTextSize.size)
    }

    /**
     * 텍스트 필드 배경 색상 설정 (Filled 타입에서만 효과 있음)
     */
    fun updateFilledBgColor(value: FilledBgColor) {
        setFilledBgColor(value)
        applyFilledBgColor()
    }

    /**
     * 텍스트 필드의 EditText가 활성화되었는지 여부
     */
    var editTextEnabled: Boolean = true
        set(value) {
            field = value
            // Only the EditText and placeholder label change; a disabled placeholder draws with
            // the applyAlpha(color, 25) entry of getPlaceholderColor.
            binding.editText.isEnabled = value
            binding.placeholderLabel.isEnabled = value
        }

    /**
     * EditText의 텍스트를 설정합니다.
     */
    fun setText(value: Editable?) {
        binding.editText.setText(value)
    }

    /**
     * EditText의 텍스트를 설정합니다.
     */
    fun setText(text: String) {
        binding.editText.setText(text)
    }

    /**
     * EditText의 텍스트를 리소스 ID로 설정합니다.
     */
    fun setText(resId: Int) {
        binding.editText.setText(resId)
    }

    fun getText() = binding.editText.text

    /**
     * Property form of [getText] and setText: reads the EditText's text, sets it as given.
     */
    var text: CharSequence?
        @JvmName("textOf") get() = getText()
        /**
         * Custom JVM names stop these accessors from clashing with the getText() and setText
         * functions declared above.
         */
        @JvmName("textTo") set(value) {
            binding.editText.setText(value)
        }

    /**
     * 선택 영역을 index까지 확장합니다.
     */
    fun extendSelection(index: Int) {
        binding.editText.extendSelection(index)
    }

    /**
     * 커서 위치를 설정합니다.
     */
    fun setSelection(index: Int) {
        binding.editText.setSelection(index)
    }

    /**
     * 선택 영역을 설정합니다.
     */
    fun setSelection(start: Int, stop: Int) {
        binding.editText.setSelection(start, stop)
    }

    /**
     * 전체 텍스트를 선택합니다.
     */
    fun selectAll() {
        binding.editText.selectAll()
    }

    /**
     * EditText에 포커스를 요청하고 접근성 포커스를 EditText로 옮깁니다.
     */
    fun requestFocusOnEditText() {
        // Taking the frame out of the accessibility tree and putting the EditText in makes the
        // screen reader target the view that receives input focus.
        binding.textInputFrame.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
        binding.editText.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES)

        binding.editText.requestFocus()
    }

    /**
     * EditText가 활성 상태이고 입력 타입이 있을 때 소프트 키보드를 표시합니다.
     */
    fun showSoftInput() {
        // No keyboard is shown for a disabled EditText or TYPE_NULL input. Focus is not requested
        // here, so callers request it first, as the frame click listener does.
        if (!binding.editText.isEnabled) return
        if (inputType == EditorInfo.TYPE_NULL) return

        // Both the insets controller and InputMethodManager are asked, so either path showing the
        // keyboard is enough.
        ViewCompat.getWindowInsetsController(binding.editText)?.apply {
            show(WindowInsetsCompat.Type.ime())
        }

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * 딜레이 후 소프트 키보드를 표시합니다.
     *
     * @param delay 호출 전 딜레이 시간 (ms 단위, 기본값 200ms)
     * @param listener 결과 콜백 (호출 성공 여부를 전달)
     *
     * 사용 예시:
     * // 기본 딜레이(200ms) 사용
     * textField.showSoftInputDelayed { success ->
     *     if (BuildConfig.DEBUG) {
     *         Log.e("TextField", "키보드 호출 결과: $success")
     *     }
     * }
     *
     * // 커스텀 딜레이(300ms) 사용
     * textField.showSoftInputDelayed(300) { success ->
     *     if (BuildConfig.DEBUG) {
     *         Log.e("TextField", "키보드 호출 결과(300ms): $success")
     *     }
     * }
     */
    fun showSoftInputDelayed(delay: Int = 200, listener: ((Boolean) -> Unit)? = null) {
        // On these early returns the listener is never invoked, not even with false.
        if (!binding.editText.isEnabled) return
        if (inputType == EditorInfo.TYPE_NULL) return

        postDelayed({
            ViewCompat.getWindowInsetsController(binding.editText)?.apply {
                show(WindowInsetsCompat.Type.ime())
            }

            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // success is InputMethodManager's return value, reported to the listener after the
            // delay.
            val success = imm.showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT)
            listener?.invoke(success)
        }, delay.toLong())
    }

    /**
     * 일부 기기에서 즉시 키보드 표시가 되지 않는 경우 여러 번 시도를 보장하기 위해 사용.
     * 첫 시도 후 키보드 표시 여부를 확인하고,
     * 실패 시 일정 간격(delayMs)으로 최대 maxRetries회 반복 시도.
     */
    fun showSoftInputGuaranteed(maxRetries: Int = 3, delayMs: Long = 60L) {
        if (!binding.editText.isEnabled) return
        if (inputType == EditorInfo.TYPE_NULL) return

        // Every attempt re-requests focus and re-asks both APIs before checking whether the IME
        // inset is visible.
        requestFocusOnEditText()
        ViewCompat.getWindowInsetsController(binding.editText)?.apply {
            show(WindowInsetsCompat.Type.ime())
        }
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT)

        val insets = ViewCompat.getRootWindowInsets(binding.editText)
        // Stops once the root insets report the IME visible; null insets count as not visible and
        // lead to a retry.
        if (insets?.isVisible(WindowInsetsCompat.Type.ime()) == true) return

        if (maxRetries > 0) {
            // With the defaults of 3 and 60ms there are at most 4 attempts, the last about 180ms
            // after the first. Each attempt is rescheduled on this view with one fewer retry.
            postDelayed({ showSoftInputGuaranteed(maxRetries - 1, delayMs) }, delayMs)
        }
    }

    /**
     * 람다로 TextWatcher를 만들어 EditText에 추가하고, 만든 TextWatcher를 반환합니다.
     * 필요한 콜백만 전달하면 됩니다.
     * <pre>
     * ```
     * textField.addTextChangedListener(afterTextChanged = {})
     * ```
     * </pre>
     * @see TextWatcher
     */
    fun addTextChangedListener(
        beforeTextChanged: ((CharSequence?, Int, Int, Int) -> Unit) = { _, _, _, _ -> },
        onTextChanged: ((CharSequence?, Int, Int, Int) -> Unit) = { _, _, _, _ -> },
        afterTextChanged: ((Editable?) -> Unit) = {}
    ): TextWatcher {
        // Unset callbacks default to empty lambdas; pass the returned watcher to
        // removeTextChangedListener to detach it.
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                beforeTextChanged.invoke(s, start, count, after)

            override fun afterTextChanged(s: Editable?) =
                afterTextChanged.invoke(s)

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                onTextChanged.invoke(s, start, before, count)
        }.also {
            addTextChangedListener(it)
        }
    }

    fun addTextChangedListener(textWatcher: TextWatcher) {
        binding.editText.addTextChangedListener(textWatcher)
    }

    fun removeTextChangedListener(watcher: TextWatcher) {
        binding.editText.removeTextChangedListener(watcher)
    }

    private fun isMultiLineInputType(): Boolean {
        // Masks the class bits and the multi-line flag, then compares the result with text class
        // plus multi-line. TYPE_CLASS_TEXT with TYPE_TEXT_FLAG_MULTI_LINE and
        // TYPE_TEXT_FLAG_CAP_SENTENCES passes because the cap flag is masked off.
        // TYPE_CLASS_NUMBER with the multi-line flag fails on its class bits.
        return (binding.editText.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_TEXT_FLAG_MULTI_LINE)) ==
            (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
    }

    override fun onSaveInstanceState(): Parcelable {
        // The EditText's own saved state, which for an EditText includes its text and selection,
        // travels inside this view's state.
        return TextFieldSavedState(super.onSaveInstanceState(), binding.editText.onSaveInstanceState())
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is TextFieldSavedState) {
            super.onRestoreInstanceState(state.state)
            binding.editText.onRestoreInstanceState(state.editTextState)
        } else {
            // Other state types go straight to the superclass and leave the EditText untouched.
            super.onRestoreInstanceState(state)
        }
    }
    // endregion

    /**
     * 눌림 상태에서 반투명한 아이콘을 보여주는 StateListDrawable을 만듭니다.
     */
    private fun makeIconStateListDrawable(sourceDrawable: Drawable?): StateListDrawable {
        // constantState.newDrawable().mutate() gives an independent copy, so setting alpha 179
        // (about 70% of 255) does not dim the original or other drawables sharing its state. A
        // null source or a missing constantState leaves the pressed entry null.
        val inactiveDrawable = sourceDrawable?.constantState?.newDrawable()?.mutate()
        inactiveDrawable?.alpha = 179
        val stateDrawable = StateListDrawable()
        // The pressed entry must come first, because StateListDrawable uses the first matching
        // entry and WILD_CARD matches every state.
        stateDrawable.addState(intArrayOf(android.R.attr.state_pressed), inactiveDrawable)
        stateDrawable.addState(StateSet.WILD_CARD, sourceDrawable)
        return stateDrawable
    }

    /**
     * 리소스 ID의 Drawable로 state list drawable을 만듭니다.
     */
    private fun makeIconStateListDrawable(resId: Int): StateListDrawable {
        val defaultIcon = ContextCompat.getDrawable(context, resId)
        return makeIconStateListDrawable(defaultIcon)
    }

    /**
     * 시작 트레일링 아이콘 Drawable을 그대로 설정합니다.
     */
    fun setRawStartTrailingIconDrawable(drawable: Drawable?) {
        binding.startTrailingIcon.setImageDrawable(drawable)
    }

    /**
     * 시작 트레일링 아이콘을 리소스 ID로 그대로 설정합니다.
     */
    fun setRawStartTrailingIconResource(resId: Int) {
        binding.startTrailingIcon.setImageResource(resId)
    }

    /**
     * 끝 트레일링 아이콘 Drawable을 그대로 설정합니다.
     */
    fun setRawEndTrailingIconDrawable(drawable: Drawable?) {
        binding.endTrailingIcon.setImageDrawable(drawable)
    }

    /**
     * 끝 트레일링 아이콘을 리소스 ID로 그대로 설정합니다.
     */
    @Suppress("unused")
    fun setRawEndTrailingIconResource(resId: Int) {
        binding.endTrailingIcon.setImageResource(resId)
    }

    // region Private methods
    private fun recursiveSetEnabled(vg: ViewGroup, enabled: Boolean) {
        for (v in vg.children) {
            v.isEnabled = enabled
            if (v is ViewGroup) {
                recursiveSetEnabled(v, enabled)
            }
        }
    }

    private fun setA11y() {
        // The delegate overrides nothing, so the frame keeps AccessibilityDelegateCompat's default
        // behaviour.
        ViewCompat.setAccessibilityDelegate(binding.textInputFrame, object : AccessibilityDelegateCompat() {})
    }

    private fun setFilledBgColor(value: FilledBgColor) {
        // Also re-applies the background, which has an effect only while type is Filled.
        filledBgColor = value
        applyFilledBgColor()
    }

    private fun showActiveBorder(withAnim: Boolean) {
        if (withAnim) {
            // Focus and error decorations are toggled by alpha only, with 200ms animations; their
            // visibility is fixed per type in applyType.
            binding.activeBorder.animate().alpha(1f).setDuration(200).start()
        } else {
            binding.activeBorder.alpha = 1f
        }
    }

    private fun hideActiveBorder(withAnim: Boolean) {
        if (withAnim) {
            binding.activeBorder.animate().alpha(0f).setDuration(200).start()
        } else {
            binding.activeBorder.alpha = 0f
        }
    }

    private fun showErrorUnderline(withAnim: Boolean) {
        if (withAnim) {
            binding.errorUnderline.animate().alpha(1f).setDuration(200).start()
        } else {
            binding.errorUnderline.alpha = 1f
        }
    }

    private fun hideErrorUnderline(withAnim: Boolean) {
        if (withAnim) {
            binding.errorUnderline.animate().alpha(0f).setDuration(200).start()
        } else {
            binding.errorUnderline.alpha = 0f
        }
    }

    private fun showErrorBorder(withAnim: Boolean) {
        if (withAnim) {
            binding.errorBorder.animate().alpha(1f).setDuration(200).start()
        } else {
            binding.errorBorder.alpha = 1f
        }
    }

    private fun hideErrorBorder(withAnim: Boolean) {
        if (withAnim) {
            binding.errorBorder.animate().alpha(0f).setDuration(200).start()
        } else {
            binding.errorBorder.alpha = 0f
        }
    }

    private fun showErrorWithoutAnim() {
        // Instant version of showError, used by applyType to redraw the error for a newly chosen
        // decoration without animating.
        isShowingError = true
        if (type == Type.Filled) {
            hideErrorUnderline(false)
            showErrorBorder(false)
        } else {
            hideErrorBorder(false)
            showErrorUnderline(false)
        }
        binding.helpText.setTextColor(errorColor)
    }

    private fun hideErrorWithoutAnim() {
        isShowingError = false
        hideErrorUnderline(false)
        hideErrorBorder(false)
        binding.helpText.setTextColor(helpCounterColor)
    }

    private fun applyLabelText() {
        // The three label views always share labelText; applyLabelAndPlaceHolder and the float
        // animations decide which one shows.
        binding.topLabel.text = labelText
        binding.placeholderLabel.text = labelText
        binding.floatingLabel.text = labelText
    }

    private fun applyHelpText() {
        // helpText가 비어 있는 경우, 가시성을 숨김
        binding.helpText.text = helpText
        binding.helpText.visibility = if (helpText.isEmpty()) GONE else VISIBLE
    }

    private fun applyEndTrailingUnitText() {
        // endTrailingUnitText가 비어 있는 경우, 가시성을 숨김
        binding.endTrailingUnitText.text = endTrailingUnitText
        binding.endTrailingUnitText.visibility =
            if (endTrailingUnitText.isEmpty()) GONE else VISIBLE
    }

    private fun applyRequiredMark() {
        // The marks on all three label views follow the flag together, whether or not their label
        // is shown.
        binding.floatingLabelRequiredMark.visibility = if (isRequired) VISIBLE else GONE
        binding.placeholderLabelRequiredMark.visibility = if (isRequired) VISIBLE else GONE
        binding.topLabelRequiredMark.visibility = if (isRequired) VISIBLE else GONE
    }

    private fun applyEndTrailingIconTint() {
        // 설정된 tint 없는 경우 기본값 적용
        val tint = endTrailingIconTint ?: ColorStateList.valueOf(defaultIconTint)
        binding.endTrailingIcon.imageTintList = tint
    }

    private fun applyStartTrailingIconTint() {
        // 설정된 tint 없는 경우 기본값 적용
        val tint = startTrailingIconTint ?: ColorStateList.valueOf(defaultIconTint)
        binding.startTrailingIcon.imageTintList = tint
    }

    private fun applyLeadingIconTint() {
        // leading 아이콘 tint가 투명색인 경우 tint 제거
        val transparentColorStateList =
            ColorStateList.valueOf(context.getColor(R.color.transparent))
        if (leadingIconTint == transparentColorStateList) {
            binding.leadingIcon.imageTintList = null
            return
        }

        // 설정된 tint 없는 경우 기본값 적용
        val tint = leadingIconTint ?: ColorStateList.valueOf(defaultIconTint)
        binding.leadingIcon.imageTintList = tint
    }

    /**
     * 색상 적용
     */
    private fun applyColors() {
        // Floating label and placeholder colors depend on type, so this runs from applyType; the
        // underline takes its active or inactive color from the EditText's current focus.
        binding.topLabel.setTextColor(topLabelColor)
        applyFilledBgColor()
        binding.floatingLabel.setTextColor(getFloatingLabelColor())
        binding.placeholderLabel.setTextColor(getPlaceholderColor())
        binding.editText.setHintTextColor(getPlaceholderColor())
        binding.editText.setTextColor(getInputTextColor())
        binding.helpText.setTextColor(helpCounterColor)
        binding.topCountText.setTextColor(helpCounterColor)
        binding.bottomCountText.setTextColor(helpCounterColor)
        binding.underline.setBackgroundColor(if (binding.editText.isFocused) activeUnderlineColor else inactiveUnderlineColor)
        binding.activeBorder.setBackgroundTintList(ColorStateList.valueOf(activeFilledBorderColor))

        applyLeadingIconTint()
        applyStartTrailingIconTint()
        applyEndTrailingIconTint()
    }

    /**
     * 타입에 따라 테두리/밑줄과 여백을 적용
     */
    private fun applyType() {
        applyColors()
        // Filled shows the border views and hides the underline views; any other type does the
        // opposite. The 16dp gone margins are the ConstraintLayout margins used when a view's
        // constraint target is GONE, e.g. 44px at density 2.75.
        when (type) {
            Type.Filled -> {
                binding.activeBorder.visibility = VISIBLE
                binding.errorBorder.visibility = VISIBLE
                binding.underline.visibility = GONE
                binding.errorUnderline.visibility = GONE

                (binding.floatingLabelFrame.layoutParams as ConstraintLayout.LayoutParams).apply {
                    goneEndMargin = (Resources.getSystem().displayMetrics.density * 16f).toInt()
                    goneStartMargin = (Resources.getSystem().displayMetrics.density * 16f).toInt()
                    binding.floatingLabelFrame.layoutParams = this
                }
                (binding.placeholderLabelFrame.layoutParams as ConstraintLayout.LayoutParams).apply {
                    goneEndMargin = (Resources.getSystem().displayMetrics.density * 16f).toInt()
                    goneStartMargin = (Resources.getSystem().displayMetrics.density * 16f).toInt()
                    binding.placeholderLabelFrame.layoutParams = this
                }
                (binding.editText.layoutParams as ConstraintLayout.LayoutParams).apply {
                    goneEndMargin = (Resources.getSystem().displayMetrics.density * 16f).toInt()
                    goneStartMargin = (Resources.getSystem().displayMetrics.density * 16f).toInt()
                    binding.editText.layoutParams = this
                }

                binding.leadingIcon.setMargin((Resources.getSystem().displayMetrics.density * 8f).toInt())
                binding.trailingIconFrame.setMargin(
                    null, (Resources.getSystem().displayMetrics.density * 8f).toInt()
                )
            }

            else -> {
                binding.activeBorder.visibility = GONE
                binding.errorBorder.visibility = GONE
                binding.underline.visibility = VISIBLE
                binding.errorUnderline.visibility = VISIBLE

                (binding.floatingLabelFrame.layoutParams as ConstraintLayout.LayoutParams).apply {
                    goneEndMargin = 0
                    goneStartMargin = 0
                    binding.floatingLabelFrame.layoutParams = this
                }
                (binding.placeholderLabelFrame.layoutParams as ConstraintLayout.LayoutParams).apply {
                    goneEndMargin = 0
                    goneStartMargin = 0
                    binding.placeholderLabelFrame.layoutParams = this
                }
                (binding.editText.layoutParams as ConstraintLayout.LayoutParams).apply {
                    goneEndMargin = 0
                    goneStartMargin = 0
                    binding.editText.layoutParams = this
                }

                // Underlined layouts pull the icons outward with negative 6dp margins, e.g. -16px
                // at density 2.75.
                binding.leadingIcon.setMargin(-(Resources.getSystem().displayMetrics.density * 6f).toInt())
                binding.trailingIconFrame.setMargin(
                    null, -(Resources.getSystem().displayMetrics.density * 6f).toInt()
                )
            }
        }

        // The error decoration is redrawn without animation for whichever decoration the new type
        // uses.
        if (isShowingError) {
            showErrorWithoutAnim()
        } else {
            hideErrorWithoutAnim()
        }
    }

    /**
     * 배경색 적용
     */
    private fun applyFilledBgColor() {
        // Non-Filled types show no container background at all, whatever filledBgColor holds.
        if (type != Type.Filled) {
            binding.textInputFrame.background = null
            return
        }

        binding.textInputFrame.setBackgroundResource(R.drawable.textfield_filled_bg_white001s_daynight)
        // The shared background drawable is recolored through its tint, so the one resource serves
        // both FilledBgColor values.
        binding.textInputFrame.backgroundTintList = ColorStateList.valueOf(getContainerBgColor())
    }

    /**
     * count text 업데이트
     */
    @SuppressLint("SetTextI18n")
    private fun applyCountText() {
        // Counting order is grapheme clusters first, else trimmed length, else raw length. With
        // the text "  ab ", trim gives 2 and raw gives 5; counterMaxLength 10 then shows "2/10".
        val currentCount: Int
        if (isCountViaGraphemeLength) {
            currentCount = binding.editText.text.graphemeLength()
        } else if (isCountWithTrim) {
            // 공백 제거한 후의 텍스트 길이
            currentCount = binding.editText.text.trim().length
        } else {
            currentCount = binding.editText.length()
        }

        val text = "$currentCount/$counterMaxLength"
        binding.topCountText.text = text
        binding.bottomCountText.text = text

        // Screen readers get the same numbers with the localized prefix from
        // getInputTextCountDesc.
        binding.topCountText.contentDescription = getInputTextCountDesc(text)
        binding.bottomCountText.contentDescription = getInputTextCountDesc(text)
    }

    /**
     * [counterMode]에 따른 count text 가시성 체크
     */
    private fun applyCountVisibility() {
        // None hides both counters; each other mode shows exactly one.
        binding.topCountText.visibility =
            if (counterMode == CounterMode.Top) VISIBLE else GONE
        binding.bottomCountText.visibility =
            if (counterMode == CounterMode.Bottom) VISIBLE else GONE
    }

    /**
     * 기존 길이 필터를 제거하고 [maxLength]에 맞는 길이 필터를 적용
     */
    private fun applyMaxLengthFilter() {
        // Existing LengthFilter instances are removed first so those limits do not stack; other
        // filters keep their order.
        val filterList = binding.editText.filters.filterNot { it is InputFilter.LengthFilter }.toMutableList()
        if (maxLength >= 0) {
            if (isCountViaGraphemeLength) {
                filterList.add(GraphemeLengthFilter(maxLength))
                binding.editText.filters = filterList.toTypedArray()
                if (binding.editText.text.graphemeLength() > maxLength) {
                    // 필터를 다시 적용하기 위해 텍스트를 재설정
                    binding.editText.setText(binding.editText.text)
                }
            } else {
                filterList.add(InputFilter.LengthFilter(maxLength))
                binding.editText.filters = filterList.toTypedArray()
                // Setting the text again runs it through the new filters, which shortens text
                // already over the limit: "abcdef" with maxLength 4 and char counting becomes
                // "abcd".
                if (binding.editText.text.length > maxLength) {
                    binding.editText.setText(binding.editText.text)
                }
            }
            return
        }
        // A negative maxLength leaves only the caller's non-length filters.
        binding.editText.filters = filterList.toTypedArray()
    }

    /**
     * LabelType에 따라 힌트 표시 조정:
     * - 플로팅 라벨이거나 플레이스홀더가 비어 있으면 레이블 텍스트를 투명한 힌트로 설정
     * - 그 외에는 플레이스홀더를 힌트로 표시함
     */
    private fun applyEditTextHintTextAndColor() {
        // For Floating or an empty placeholder, the hint holds the label text but is drawn
        // transparent, because the label views already draw the label. Otherwise the placeholder
        // is the visible hint in the type's placeholder colors.
        if (labelType == LabelType.Floating || placeholderText.isEmpty()) {
            binding.editText.setHint(labelText)
            binding.editText.setHintTextColor(ContextCompat.getColor(context, R.color.transparent))
        } else {
            binding.editText.setHint(placeholderText)
            binding.editText.setHintTextColor(getPlaceholderColor())
        }
    }

    /**
     * 플로팅/비플로팅에 따른 플로팅 레이블의 가시성 조절
     */
    private fun applyLabelStateChange(isFocused: Boolean) {
        // The floating label shows while the field is focused or non-empty. Trace: the field is
        // empty and unfocused with state Invisible; when focus arrives, the collapse animation
        // runs and the state becomes Visible. When the text is cleared and focus is lost, the
        // expand animation runs and the state returns to Invisible. Non-Floating types just record
        // Default, so a later switch to Floating starts without animation.
        if (labelType == LabelType.Floating) {
            if (isFocused || binding.editText.length() > 0) {
                // 플레이스홀더 상태 -> 플로팅 상태
                if (labelState == LabelState.FloatingLabelInvisible) {
                    startFloatingLabelCollapseAnimation()
                }
                labelState = LabelState.FloatingLabelVisible
            } else if (labelState != LabelState.FloatingLabelInvisible) {
                // 플로팅 상태 -> 플레이스홀더 상태
                if (labelState == LabelState.FloatingLabelVisible) {
                    startFloatingLabelExpandAnimation()
                }
                labelState = LabelState.FloatingLabelInvisible
            }
        } else if (labelState != LabelState.Default) {
            labelState = LabelState.Default
        }
    }

    /**
     * 레이블과 플레이스홀더의 가시성 적용
     */
    private fun applyLabelAndPlaceHolder() {
        // 레이블 타입에 따른 가시성
        when (labelType) {
            // Top and None keep the placeholder frame INVISIBLE rather than GONE and expose only
            // the EditText to accessibility.
            LabelType.None -> {
                binding.topLabelFrame.gone()
                binding.floatingLabelFrame.gone()
                binding.placeholderLabelFrame.invisible()

                binding.textInputFrame.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
                binding.editText.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                binding.placeholderLabel.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }

            LabelType.Top -> {
                binding.topLabelFrame.visible()
                binding.floatingLabelFrame.gone()
                binding.placeholderLabelFrame.invisible()

                binding.textInputFrame.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
                binding.editText.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                binding.placeholderLabel.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }

            LabelType.Floating -> {
                binding.topLabelFrame.gone()
                // An empty, unfocused Floating field exposes the frame and placeholder label to
                // accessibility instead of the EditText; the float animations' end actions make
                // the same switch.
                if (binding.editText.isFocused || binding.editText.length() > 0) {
                    binding.floatingLabelFrame.visible()
                    binding.placeholderLabelFrame.invisible()

                    binding.textInputFrame.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    binding.editText.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    binding.placeholderLabel.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO
                } else {
                    binding.floatingLabelFrame.invisible()
                    binding.placeholderLabelFrame.visible()

                    binding.textInputFrame.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    binding.editText.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    binding.placeholderLabel.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_YES
                }
            }
        }

        // Runs last on every path, so the hint and label texts are refreshed whatever labelType
        // is.
        applyEditTextHintTextAndColor()
        applyLabelText()
    }

    /**
     * [endTrailingIconMode]의 다양한 동작에 대한 처리
     */
    private fun handleEndTrailingIconModeChange() {
        // Clearing the previous mode's action first means a listener set by the caller before
        // changing the mode is also lost, so custom listeners belong after the mode assignment.
        setEndTrailingIconClickListener {}
        when (this.endTrailingIconMode) {
            TrailingIconMode.Clear -> {
                setEndTrailingIconResource(R.drawable.textfield_clear)
                setEndTrailingIconContentDescription(
                    context.getString(R.string.a11y_textfield_icon_clear)
                )
                // Clear empties the Editable, which fires the TextWatcher and hides the icon again
                // through afterTextChanged.
                setEndTrailingIconClickListener { binding.editText.text.clear() }
                // Initial visibility comes from the current focus and text; afterwards the focus
                // handler and the TextWatcher keep it updated.
                applyClearIconVisibility(binding.endTrailingIcon)
            }

            TrailingIconMode.Password -> {
                setEndTrailingIconResource(R.drawable.textfield_password_view)
                setEndTrailingIconContentDescription(
                    context.getString(R.string.a11y_textfield_icon_password_view)
                )
                binding.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                setEndTrailingIconClickListener {
                    // selectionEnd is read before the switch and re-applied afterwards so the
                    // cursor stays in place; -1, meaning no selection, is skipped.
                    val selectionEnd = binding.editText.selectionEnd
                    // Toggle: a password transformation is removed and the hide icon shown;
                    // otherwise the transformation comes back with the view icon. The content
                    // description follows the icon.
                    if (binding.editText.transformationMethod is PasswordTransformationMethod) {
                        binding.editText.transformationMethod = null
                        setEndTrailingIconResource(R.drawable.textfield_password_hide)
                        setEndTrailingIconContentDescription(
                            context.getString(R.string.a11y_textfield_icon_password_hide)
                        )
                    } else {
                        binding.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                        setEndTrailingIconResource(R.drawable.textfield_password_view)
                        setEndTrailingIconContentDescription(
                            context.getString(R.string.a11y_textfield_icon_password_view)
                        )
                    }
                    if (selectionEnd >= 0) {
                        binding.editText.setSelection(selectionEnd)
                    }
                }
                // Password shows its icon at once, unlike Clear, whose visibility depends on focus
                // and text.
                setEndTrailingIconVisibility(View.VISIBLE)
            }

            TrailingIconMode.Info -> {
                setEndTrailingIconResource(R.drawable.textfield_info)
                setEndTrailingIconContentDescription(
                    context.getString(R.string.a11y_textfield_icon_info)
                )
                // Info only shows the icon; any action comes from a click listener set afterwards.
                setEndTrailingIconVisibility(View.VISIBLE)
            }

            TrailingIconMode.None -> setEndTrailingIconVisibility(View.GONE)
            // Custom only shows the slot; the drawable comes from setEndTrailingIconDrawable or
            // the XML src.
            TrailingIconMode.Custom -> setEndTrailingIconVisibility(View.VISIBLE)
        }
        handleTrailingIconFrameVisibility()
    }

    /**
     * [startTrailingIconMode]의 다양한 작업 처리
     */
    private fun handleStartTrailingIconModeChange() {
        // Same modes as the end slot, applied to startTrailingIcon; a Password mode in either slot
        // toggles the transformation of the one shared EditText.
        setStartTrailingIconClickListener {}
        when (this.startTrailingIconMode) {
            TrailingIconMode.Clear -> {
                setStartTrailingIconResource(R.drawable.textfield_clear)
                setStartTrailingIconContentDescription(
                    context.getString(R.string.a11y_textfield_icon_clear)
                )
                setStartTrailingIconClickListener { binding.editText.text.clear() }
                applyClearIconVisibility(binding.startTrailingIcon)
            }

            TrailingIconMode.Password -> {
                setStartTrailingIconResource(R.drawable.textfield_password_view)
                setStartTrailingIconContentDescription(
                    context.getString(R.string.a11y_textfield_icon_password_view)
                )
                binding.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                setStartTrailingIconClickListener {
                    val selectionEnd = binding.editText.selectionEnd
                    if (binding.editText.transformationMethod is PasswordTransformationMethod) {
                        binding.editText.transformationMethod = null
                        setStartTrailingIconResource(R.drawable.textfield_password_hide)
                        setStartTrailingIconContentDescription(
                            context.getString(R.string.a11y_textfield_icon_password_hide)
                        )
                    } else {
                        binding.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                        setStartTrailingIconResource(R.drawable.textfield_password_view)
                        setStartTrailingIconContentDescription(
                            context.getString(R.string.a11y_textfield_icon_password_view)
                        )
                    }
                    if (selectionEnd >= 0) {
                        binding.editText.setSelection(selectionEnd)
                    }
                }
                setStartTrailingIconVisibility(View.VISIBLE)
            }

            TrailingIconMode.Info -> {
                setStartTrailingIconResource(R.drawable.textfield_info)
                setStartTrailingIconContentDescription(
                    context.getString(R.string.a11y_textfield_icon_info)
                )
                setStartTrailingIconVisibility(View.VISIBLE)
            }

            TrailingIconMode.None -> setStartTrailingIconVisibility(View.GONE)
            TrailingIconMode.Custom -> setStartTrailingIconVisibility(View.VISIBLE)
        }
        handleTrailingIconFrameVisibility()
    }

    /**
     * trailingIconFrame의 가시성 조절
     */
    private fun handleTrailingIconFrameVisibility() {
        // INVISIBLE counts as shown here, so a hidden Clear icon still keeps the frame visible and
        // its space reserved.
        val showStartTrailing = binding.startTrailingIcon.visibility != View.GONE
        val showEndTrailing = binding.endTrailingIcon.visibility != View.GONE
        val showEndTrailingUnitText = binding.endTrailingUnitText.visibility != View.GONE

        binding.trailingIconFrame.visibility =
            if (showStartTrailing || showEndTrailing || showEndTrailingUnitText) VISIBLE else GONE
    }

    /**
     * EditText의 clear icon 가시성 설정
     */
    private fun applyClearIconVisibility(clearIconView: ImageButton) {
        if (binding.editText.isFocused && binding.editText.text.isNotEmpty()) {
            clearIconView.visible()
        } else {
            clearIconView.invisible()
        }
    }

    /**
     * 아웃라인 및 활성화 상태 업데이트
     */
    private fun applyFocusStateChange(isFocused: Boolean) {
        // drawableStateChanged fires for many state changes besides focus, so this returns unless
        // focus actually flipped.
        if (lastFocusState == isFocused) return

        lastFocusState = isFocused
        // 포커스 변경에 따른 상태 업데이트
        if (isFocused) {
            // Both decorations are animated whatever the type; the one not used by the type is
            // GONE, so only the visible one is seen.
            changeUnderlineColorWithAnim(inactiveUnderlineColor, activeUnderlineColor)
            showActiveBorder(true)
        } else {
            changeUnderlineColorWithAnim(activeUnderlineColor, inactiveUnderlineColor)
            hideActiveBorder(true)
        }

        // 아이콘 및 버튼 업데이트
        if (endTrailingIconMode == TrailingIconMode.Clear) {
            applyClearIconVisibility(binding.endTrailingIcon)
        }
        if (startTrailingIconMode == TrailingIconMode.Clear) {
            applyClearIconVisibility(binding.startTrailingIcon)
        }
    }

    private fun applyMaxHeight() {
        // Does nothing until a max height is set. The posted block reads measured heights: with a
        // max of 300px, frame padding of 10px top and bottom, a 40px floating label with 4px
        // margins and a 6px EditText top margin, the EditText gets maxHeight 300-20-50 = 230px.
        inputBoxMaxHeight?.let {
            // 레이아웃 측정 후 플로팅 레이블 높이를 반영하기 위해 post 사용
            binding.floatingLabelFrame.post {
                // A GONE floating label, as with the Top or None label types, subtracts nothing;
                // an INVISIBLE one still counts.
                val floatingLabelHeight = if (binding.floatingLabelFrame.visibility != GONE) {
                    binding.floatingLabelFrame.measuredHeight +
                        ((binding.floatingLabelFrame.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) +
                        ((binding.floatingLabelFrame.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                        ((binding.editText.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                } else {
                    0
                }

                val calculatedMaxHeight =
                    it - binding.textInputFrame.paddingTop - binding.textInputFrame.paddingBottom - floatingLabelHeight
                binding.editText.maxHeight = calculatedMaxHeight
            }
        }
    }

    private fun applyMinHeight() {
        // Precedence is an explicit minimum first; then 0 for a multi-line input type with any
        // height other than WRAP_CONTENT; then 56dp for Floating or 48dp otherwise, e.g. 112px or
        // 96px at density 2.
        inputBoxMinHeight?.let {
            // 최소 높이가 지정된 경우 그대로 적용
            binding.textInputFrame.setMinHeight(it)
            return
        }

        // 여러 줄 입력이고 높이가 지정된 경우 최소 높이를 두지 않음
        if (isMultiLineInputType() && inputBoxHeight != LayoutParams.WRAP_CONTENT) {
            binding.textInputFrame.setMinHeight(0)
            return
        }

        if (labelType == LabelType.Floating) binding.textInputFrame.setMinHeight(
            (Resources.getSystem().displayMetrics.density * 56f).toInt()
        )
        else binding.textInputFrame.setMinHeight((Resources.getSystem().displayMetrics.density * 48f).toInt())
    }

    /**
     * Filled and other types use different grays. The enabled entry comes first, and the disabled
     * entry holds applyAlpha(color, 25).
     */
    private fun getPlaceholderColor(): ColorStateList {

        val color: Int

        if (type == Type.Filled) {
            color = context.getColor(R.color.daynight_gray520s)
        } else {
            color = context.getColor(R.color.daynight_gray500s)
        }

        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled)
        )

        val colors = intArrayOf(color, applyAlpha(color, 25))

        return ColorStateList(states, colors)
    }

    private fun getInputTextColor(): ColorStateList {
        val color = context.getColor(R.color.daynight_gray900s)
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled)
        )
        val colors = intArrayOf(color, applyAlpha(color, 25))
        return ColorStateList(states, colors)
    }

    private fun getFloatingLabelColor(): Int {

        return if (type == Type.Filled) {
            context.getColor(R.color.daynight_gray570s)
        } else {
            context.getColor(R.color.daynight_gray550s)
        }
    }

    private fun getContainerBgColor(): Int {

        if (filledBgColor == FilledBgColor.Gray050A) {
            return context.getColor(R.color.daynight_gray050a)
        } else {
            return context.getColor(R.color.daynight_white001s)
        }
    }

    private fun getInputTextCountDesc(count: String?): String {
        // Splits the "current/limit" text at the slash, so "3/10" becomes the localized prefix
        // followed by "3 / 10". Null yields two empty parts; callers pass applyCountText's text,
        // which contains one slash.
        val countList = count?.split(Regex("/"))?.toTypedArray() ?: arrayOf("", "")
        val countStrBuilder = StringBuilder(
            context.getString(R.string.a11y_limit_input_characters).orEmpty()
        )
        countStrBuilder.append(countList[0]).append(" / ").append(countList[1])
        return countStrBuilder.toString()
    }

    /**
     * helpText의 색상을 애니메이션 효과 주면서 변경
     */
    private fun changeHelpTextColorWithAnim(prevColor: Int, newColor: Int) {
        // The animator changes no view property; it serves as a 200ms clock whose fraction
        // interpolates between the two ARGB colors on each frame.
        val evaluator = ArgbEvaluator()
        binding.helpText.animate().setDuration(200).setUpdateListener { animation ->
            val color = evaluator.evaluate(animation.animatedFraction, prevColor, newColor)
            if (color is Int) {
                binding.helpText.setTextColor(color)
            }
        }.start()
    }

    /**
     * 밑줄 색상을 애니메이션 효과 주면서 변경
     */
    private fun changeUnderlineColorWithAnim(prevColor: Int, newColor: Int) {
        val evaluator = ArgbEvaluator()
        binding.underline.animate().setDuration(200).setUpdateListener { animation ->
            val color: Any = evaluator.evaluate(animation.getAnimatedFraction(), prevColor, newColor)
            if (color is Int) {
                binding.underline.setBackgroundColor(color)
            }
        }.start()
    }

    /**
     * 플레이스홀더 레이블이 플로팅 레이블 위치로 이동하면서 작아지는 애니메이션 효과
     */
    private fun startFloatingLabelCollapseAnimation() {
        val evaluator = ArgbEvaluator()
        // The scale is the floating text size over the placeholder text size, e.g. 36px over 51px
        // gives about 0.71. The placeholder shrinks to the floating label's size while moving to
        // its x and y and fading between their colors.
        val scale = binding.floatingLabel.textSize / binding.placeholderLabel.textSize

        binding.placeholderLabelFrame.animate().x(binding.floatingLabelFrame.x)
            .y(binding.floatingLabelFrame.y).scaleX(scale).scaleY(scale).setDuration(200)
            .setUpdateListener { animation ->
                val color = evaluator.evaluate(
                    animation.animatedFraction,
                    getPlaceholderColor().defaultColor,
                    getFloatingLabelColor()
                )
                if (color is Int) {
                    binding.placeholderLabel.setTextColor(color)
                }
            }.withEndAction {
                // At the end the real floating label takes over, and the placeholder frame is
                // reset to scale 1 with no translation, ready to be shown in place by the next
                // expand.
                binding.floatingLabelFrame.visible()
                binding.placeholderLabelFrame.gone()
                binding.placeholderLabelFrame.scaleX = 1f
                binding.placeholderLabelFrame.scaleY = 1f
                binding.placeholderLabelFrame.translationX = 0f
                binding.placeholderLabelFrame.translationY = 0f
                binding.placeholderLabel.setTextColor(getPlaceholderColor())

                binding.editText.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
                binding.textInputFrame.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO

            }.start()
    }

    /**
     * 플로팅 레이블이 플레이스홀더 위치로 이동하면서 커지는 애니메이션 효과
     */
    private fun startFloatingLabelExpandAnimation() {
        val evaluator = ArgbEvaluator()
        // Mirror of the collapse: the floating label grows by the placeholder/floating text size
        // ratio while moving onto the placeholder, then both frames swap and the floating frame is
        // reset.
        val scale = (binding.placeholderLabel.textSize) / (binding.floatingLabel.textSize)
        binding.floatingLabelFrame.animate().x(binding.placeholderLabelFrame.x)
            .y(binding.placeholderLabelFrame.y).scaleX(scale).scaleY(scale).setDuration(200)
            .setUpdateListener { animation ->
                val color = evaluator.evaluate(
                    animation.animatedFraction,
                    getFloatingLabelColor(),
                    getPlaceholderColor().defaultColor
                )
                if (color is Int) {
                    binding.floatingLabel.setTextColor(color)
                }
            }.withEndAction {
                binding.placeholderLabelFrame.visible()
                binding.floatingLabelFrame.invisible()
                binding.floatingLabelFrame.scaleX = 1f
                binding.floatingLabelFrame.scaleY = 1f
                binding.floatingLabelFrame.translationX = 0f
                binding.floatingLabelFrame.translationY = 0f
                binding.floatingLabel.setTextColor(getFloatingLabelColor())

                binding.editText.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
                binding.textInputFrame.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }.start()
    }

    override fun drawableStateChanged() {
        // The EditText's focus reaches this view as drawable state through
        // setAddStatesFromChildren in init, which makes this method the focus hook; the label
        // state is updated before the border and underline.
        super.drawableStateChanged()

        // 재진입 방지
        if (inDrawableStateChanged) return

        inDrawableStateChanged = true
        applyLabelStateChange(binding.editText.isFocused)
        applyFocusStateChange(binding.editText.isFocused)
        inDrawableStateChanged = false
    }
    // endregion

    /**
     * 줄 수 변화에 따른 정렬과 카운트, 지우기 아이콘 갱신
     */
    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Realigns only when the line count crosses between one line and several. With nLines 1,
        // wrapping to 2 lines realigns and stores 2, while growing to 3 lines changes nothing;
        // nLines starts at 0, which counts as one line.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val lineCount = binding.editText.lineCount
            if ((lineCount > 1 && nLines <= 1) || (lineCount <= 1 && nLines > 1)) {
                nLines = lineCount
                alignItemsVertically()
            }
        }

        @SuppressLint("SetTextI18n")
        override fun afterTextChanged(text: Editable?) {
            // 문자열 카운트 출력
            applyCountText()

            // 포커스 없이 텍스트가 바뀐 경우에도 레이블 상태 갱신
            applyLabelStateChange(binding.editText.isFocused)

            // Clear 모드인 경우 지우기 아이콘 가시성 갱신
            if (endTrailingIconMode == TrailingIconMode.Clear)
                // Clear icons follow text changes even without a focus change, e.g. after setText
                // or the Clear action.
                applyClearIconVisibility(binding.endTrailingIcon)
            if (startTrailingIconMode == TrailingIconMode.Clear)
                applyClearIconVisibility(binding.startTrailingIcon)
        }
    }

    /**
     * 텍스트 필드를 설정합니다.
     */
    init {
        inputBoxHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        filledBgColor = FilledBgColor.Gray050A
        // The val color constants have no initializer, so they must be assigned here, before the
        // type setter below reaches applyColors.
        topLabelColor = context.getColor(R.color.daynight_gray900s)
        activeFilledBorderColor = context.getColor(R.color.daynight_gray400s)
        inactiveUnderlineColor = context.getColor(R.color.daynight_gray300s)
        activeUnderlineColor = context.getColor(R.color.daynight_gray550s)
        helpCounterColor = context.getColor(R.color.daynight_gray550s)
        defaultIconTint = context.getColor(R.color.daynight_gray520s)
        errorColor = context.getColor(R.color.daynight_red500s)

        setA11y()

        // 하위 뷰의 drawable 상태(포커스 등)를 반영하도록 설정합니다.
        setAddStatesFromChildren(true)
        // The chain from the EditText up to this view needs each level to merge its children's
        // states, so the EditText's focus can travel all the way up.
        binding.root.setAddStatesFromChildren(true)
        binding.textInputFrame.setAddStatesFromChildren(true)

        val a =
            context.obtainStyledAttributes(attrs, R.styleable.TextField, defStyleAttr, defStyleRes)

        // 설정 속성
        type = Type.getTypeFromValue(a.getInt(R.styleable.TextField_textFieldType, 0))
        // type goes first so applyColors has a type to read. labelType's setter then runs height,
        // alignment and label work before the label texts below are set, and each text setter
        // re-applies.
        labelType = LabelType.getLabelTypeFromValue(a.getInt(R.styleable.TextField_labelType, 0))

        // 라벨 설정
        labelText = a.getString(R.styleable.TextField_labelText) ?: ""

        // 플레이스홀더 설정
        placeholderText = a.getString(R.styleable.TextField_placeholderText) ?: ""

        // 아래 도움말 텍스트 설정
        helpText = a.getString(R.styleable.TextField_helpText) ?: ""

        // 유닛 텍스트 설정
        endTrailingUnitText = a.getString(R.styleable.TextField_unitText) ?: ""

        // 텍스트 필드 높이 설정 (레이블 제외)
        try {
            // getDimensionPixelSize throws UnsupportedOperationException when the value is not a
            // dimension, such as an integer enum value, so the catch reads it as a plain integer
            // like WRAP_CONTENT (-2).
            this.inputBoxHeight = a.getDimensionPixelSize(
                R.styleable.TextField_inputBoxHeight, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } catch (error: Throwable) {
            this.inputBoxHeight = a.getInt(
                R.styleable.TextField_inputBoxHeight, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // 텍스트 필드 높이 설정 (최대 높이)
        if (a.hasValue(R.styleable.TextField_inputBoxMaxHeight)) {
            // Set only when the attribute exists; otherwise inputBoxMaxHeight stays null and
            // applyMaxHeight does nothing.
            this.inputBoxMaxHeight = a.getDimensionPixelSize(
                R.styleable.TextField_inputBoxMaxHeight, Int.MAX_VALUE
            )
        }

        // 텍스트 필드 높이 설정 (최소 높이)
        if (a.hasValue(R.styleable.TextField_inputBoxMinHeight)) {
            this.inputBoxMinHeight = a.getDimensionPixelSize(
                R.styleable.TextField_inputBoxMinHeight, 0
            )
        }

        // 카운터 모드 설정 (기본값은 없음)
        counterMode = CounterMode.getCounterModeFromValue(a.getInteger(R.styleable.TextField_counterMode, 0))

        // counter 최대 길이 설정 (기본값은 0)
        counterMaxLength = a.getInteger(R.styleable.TextField_counterMaxLength, 0)

        // 필수 필드 설정 (라벨과 플레이스홀더 옆에 필수 표시 아이콘 표시)
        isRequired = a.getBoolean(R.styleable.TextField_isRequired, false)

        // 끝 아이콘 모드 설정
        endTrailingIconMode = TrailingIconMode.getEndIconModeFromValue(
            a.getInteger(
                R.styleable.TextField_endTrailingIconMode, 0
            )
        )

        // 시작 아이콘 모드 설정
        startTrailingIconMode = TrailingIconMode.getEndIconModeFromValue(
            a.getInteger(
                R.styleable.TextField_startTrailingIconMode, 0
            )
        )

        // 배경색 설정 (Filled 타입에서만 효과가 있음)
        setFilledBgColor(
            FilledBgColor.getFilledBgColorFromValue(
                a.getInteger(R.styleable.TextField_filledBg, 0)
            )
        )

        // 문자열의 문자 수를 char 단위가 아닌 grapheme 단위로 계산할지 결정
        isCountViaGraphemeLength = a.getBoolean(
            R.styleable.TextField_isCountViaGraphemeLength, false
        )

        // 문자열의 공백을 무시하고 계산할지 결정
        isCountWithTrim = a.getBoolean(R.styleable.TextField_isCountWithTrim, false)

        // EditText enabled 설정
        editTextEnabled = a.getBoolean(R.styleable.TextField_editTextEnabled, true)

        // text size property 설정
        setInputTextSize(
            InputTextSize.getInputTextSizeByValue(
                a.getInteger(
                    R.styleable.TextField_inputTextSize, 0
                )
            )
        )

        // leading 아이콘 설정
        val leadingIcon = a.getDrawable(R.styleable.TextField_leadingIconSrc)
        if (leadingIcon != null) {
            // Without this attribute the leading icon keeps whatever visibility the layout gives
            // it.
            setLeadingIconDrawable(leadingIcon)
        }

        // 시작 아이콘 설정
        val startTrailingIcon = a.getDrawable(R.styleable.TextField_startTrailingIconSrc)
        if (startTrailingIcon != null) {
            // This runs after the mode setters, so an XML src replaces the built-in drawable that
            // Clear, Password or Info just installed.
            setStartTrailingIconDrawable(startTrailingIcon)
        }

        // 끝 아이콘 설정
        val endTrailingIcon = a.getDrawable(R.styleable.TextField_endTrailingIconSrc)
        if (endTrailingIcon != null) {
            setEndTrailingIconDrawable(endTrailingIcon)
        }

        // leading 아이콘 색상 설정
        val leadingTint = a.getColorStateList(R.styleable.TextField_leadingIconTint)
        if (leadingTint != null) {
            // Tints are assigned only when present; otherwise the defaults were already applied by
            // applyColors through the type setter.
            leadingIconTint = leadingTint
        }

        // 시작 아이콘 색상 설정
        val startTint =
            a.getColorStateList(R.styleable.TextField_startTrailingIconTint)
        if (startTint != null) {
            startTrailingIconTint = startTint
        }
        // 끝 아이콘 색상 설정
        val endTint =
            a.getColorStateList(R.styleable.TextField_endTrailingIconTint)
        if (endTint != null) {
            endTrailingIconTint = endTint
        }

        // 최대 줄 수 설정
        if (a.hasValue(R.styleable.TextField_android_maxLines)) {
            maxLines = a.getInteger(R.styleable.TextField_android_maxLines, Int.MAX_VALUE)
        }

        // 최소 줄 수 설정
        if (a.hasValue(R.styleable.TextField_android_minLines)) {
            this.minLines = a.getInteger(R.styleable.TextField_android_minLines, 0)
        }

        // Lines 특성 설정
        if (a.hasValue(R.styleable.TextField_android_lines)) {
            setLines(a.getInteger(R.styleable.TextField_android_lines, -1))
        }

        // 텍스트 설정 (이미 입력된 텍스트가 없을 때만)
        if (a.hasValue(R.styleable.TextField_android_text)) {
            if (binding.editText.text.isNullOrEmpty()) {
                setText(a.getString(R.styleable.TextField_android_text) ?: "")
            }
        }

        // 최대 길이 설정
        if (a.hasValue(R.styleable.TextField_android_maxLength)) {
            // Applied after the XML text, so an over-long android:text is cut down by the re-set
            // in applyMaxLengthFilter.
            maxLength = a.getInteger(R.styleable.TextField_android_maxLength, -1)
        }
        // 입력 타입 설정
        inputType = a.getInt(
            R.styleable.TextField_android_inputType, binding.editText.inputType
        )

        // imeOptions 속성 설정
        setImeOptions(
            a.getInt(
                R.styleable.TextField_android_imeOptions, binding.editText.imeOptions
            )
        )

        a.recycle()

        // Height, min and max height and alignment are applied once more now that every attribute
        // has been read, since earlier setters ran with partial state.
        applyHeight()
        applyMinHeight()
        applyMaxHeight()
        alignItemsVertically()
        // Attached after the XML text was set, so that text did not update the counter; the
        // applyCountText call below covers it. mTextWatcher is declared above this init block, so
        // it is already initialized.
        addTextChangedListener(mTextWatcher)
        applyCountText()

        binding.textInputFrame.setOnClickListener {
            // A tap anywhere in the box, not just on the text, focuses the EditText and asks for
            // the keyboard.
            this.requestFocusOnEditText()
            this.showSoftInput()
        }
    }

    private fun applyHeight() {
        // Re-assigning layoutParams, rather than only mutating the height, makes the view request
        // a new layout.
        binding.textInputFrame.layoutParams = binding.textInputFrame.layoutParams.apply {
            height = inputBoxHeight
        }
        alignItemsVertically()
    }

    // region savedState
    class TextFieldSavedState : View.BaseSavedState {
        /**
         * Both parcelables may be null. writeToParcel and CREATOR must keep the same order, super
         * state then EditText state, and reading uses this class's loader.
         */
        val state: Parcelable?
        val editTextState: Parcelable?

        constructor(
            state: Parcelable?, editTextState: Parcelable?
        ) : super(state) {
            this.state = state
            this.editTextState = editTextState
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(state, flags)
            dest.writeParcelable(editTextState, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TextFieldSavedState> {
                override fun createFromParcel(parcel: Parcel) = TextFieldSavedState(
                    parcel.readParcelable(TextFieldSavedState::class.java.classLoader),
                    parcel.readParcelable(TextFieldSavedState::class.java.classLoader)
                )

                override fun newArray(size: Int) = arrayOfNulls<TextFieldSavedState>(size)
            }
        }
    }
    // endregion
}
