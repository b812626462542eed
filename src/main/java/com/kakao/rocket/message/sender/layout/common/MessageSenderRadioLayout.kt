/*
 * Shows a titled group of radio buttons whose labels, orientation, title and description texts,
 * help drawables and help-icon bitmask come from XML attributes read in the constructor. The
 * buttons are built in onFinishInflate, each with an id equal to its index, so ids, labels and
 * listener indexes line up. One Listener receives checked changes from the inner RadioGroup, taps
 * on per-button help icons, and taps on the title or description drawables. A button labelled with
 * the music string is disabled and remembered, and dispatchTouchEvent intercepts touches over it
 * to show a guide toast. setRadioButtons and the other setters change buttons and texts after
 * inflation.
 */
package com.kakao.rocket.message.sender.layout.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.RadioButton
import com.kakao.rocket.databinding.MessageSenderRadioLayoutBinding
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.util.toast

class MessageSenderRadioLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Inflating with this as the parent attaches the binding's views directly to this
     * LinearLayout.
     */
    private val binding: MessageSenderRadioLayoutBinding = MessageSenderRadioLayoutBinding.inflate(LayoutInflater.from(context), this)

    private var title: CharSequence?
    private val description: CharSequence?
    private var radioNames: Array<CharSequence>?
    private var radioOrientation = 0
    private var descriptionDrawable: Drawable?
    private var titleDrawable: Drawable?
    private var radioHelpIconViewIndexBit: Int = 0
    private var listener: Listener? = null
    /**
     * The button disabled for the music label; setEnabled never enables it, and touches over it
     * are intercepted.
     */
    private var unsupportedMusicRadio: View? = null

    init {
        // Attributes are read by their index in the styleable array, and the array is recycled
        // right after, so it must not be used past this block. Missing attributes leave texts and
        // drawables null, the orientation horizontal and the bitmask 0, which means no help icons.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MessageSenderRadioLayout)

        title = typedArray.getText(5)
        titleDrawable = typedArray.getDrawable(6)
        description = typedArray.getText(0)
        descriptionDrawable = typedArray.getDrawable(1)
        radioNames = typedArray.getTextArray(3)
        radioOrientation = typedArray.getInt(4, LinearLayout.HORIZONTAL)
        radioHelpIconViewIndexBit = typedArray.getInt(2, 0)

        typedArray.recycle()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun init() {
        // Forces this container to stack its own children vertically whatever the XML set; the
        // radio group's orientation is applied separately at the end.
        super.setOrientation(VERTICAL)

        binding.title.text = title
        binding.title.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        // The title becomes clickable only when it has a drawable, and onClick then reports the
        // tap as a help tap.
        if (titleDrawable != null) {
            binding.title.setCompoundDrawablesWithIntrinsicBounds(null, null, titleDrawable, null)
            binding.title.setOnClickListener(this)
        }

        binding.description.text = description
        if (descriptionDrawable != null) {
            binding.description.setCompoundDrawablesWithIntrinsicBounds(null, null, descriptionDrawable, null)
            binding.description.setOnClickListener(this)
        }
        binding.description.visibility = if (!TextUtils.isEmpty(description)) View.VISIBLE else View.GONE

        if (radioNames != null) {
            val radioListSize = radioNames!!.size

            // For example, a bitmask of 5 (binary 101) gives help icons to buttons 0 and 2 only.
            for (radioIndex in 0 until radioListSize) {
                // Each set bit marks a radio button that shows a help icon
                val isShowHelpIcon = radioHelpIconViewIndexBit and (0x01 shl radioIndex) > 0

                val radioButton = RadioButton(context)
                radioButton.id = radioIndex
                radioButton.text = radioNames!![radioIndex]
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_14))
                radioButton.includeFontPadding = false

                if (isShowHelpIcon) {
                    // isInEditMode picks a different dp-to-pixel conversion for the layout editor
                    // preview.
                    radioButton.compoundDrawablePadding = if (isInEditMode) MetricsUtils.dipToDefaultPixel(5f).toInt() else MetricsUtils.dipToPixel(5f).toInt()
                    radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_qa, 0)
                    // A release over the right-hand drawable counts as a tap on the help icon
                    radioButton.setOnTouchListener { view, event ->
                        if (event.action == MotionEvent.ACTION_UP) {
                            // compoundDrawables[2] is the right-hand icon set above. With a 300px
                            // button and a 40px icon, a release at x 260 or more calls the help
                            // listener and returns true, so the button is not checked. Any other
                            // event returns false and reaches normal handling.
                            if (event.x >= radioButton.width - radioButton.compoundDrawables[2].bounds.width()) {
                                listener?.let { listener ->
                                    listener.onClickRadioHelpIcon(view, radioIndex)
                                }
                                return@setOnTouchListener true
                            }
                        }
                        false
                    }
                }

                val musicRadioName = context.getString(R.string.message_sender_button_type_music)
                // The match is on label text against the localized string, so the button is found
                // whatever its index.
                if (musicRadioName == radioNames!![radioIndex]) {
                    unsupportedMusicRadio = radioButton
                    radioButton.isEnabled = false
                }

                // Vertical lists pad each button on three sides; horizontal lists pad only the
                // left side and space each later button with a left margin.
                val dp10 = if (!isInEditMode) MetricsUtils.dipToPixel(10f) else MetricsUtils.dipToDefaultPixel(10f)
                if (radioOrientation == LinearLayout.VERTICAL) {
                    radioButton.setPadding(dp10.toInt(), dp10.toInt(), 0, dp10.toInt())
                    binding.radioGroup.addView(radioButton)
                } else {
                    radioButton.setPadding(dp10.toInt(), 0, 0, 0)
                    if (radioIndex > 0) {
                        val params = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT)
                        params.leftMargin = resources.getDimensionPixelOffset(R.dimen.dp_45)
                        binding.radioGroup.addView(radioButton, params)
                    } else {
                        binding.radioGroup.addView(radioButton)
                    }
                }
            }
        }

        // Applied after the buttons are added; the same value already chose the padding and
        // margins above.
        binding.radioGroup.orientation = radioOrientation
    }

    /**
     * Converts the child's bounds into this layout's coordinates by adding the radio group's
     * offset, so it fits only direct children of the group. For example, a group left of 20 and a
     * button left of 100 with width 80 give x from 120 to 200.
     */
    private fun isTouched(view: View, ev: MotionEvent): Boolean {
        val l = binding.radioGroup.left + view.left
        val t = binding.radioGroup.top + view.top
        val r = l + view.width
        val b = t + view.height

        return ev.x >= l && ev.x <= r && ev.y >= t && ev.y <= b
    }

    /**
     * Inserts the view right after the button with checkedId: a button at child index 1 puts the
     * view at index 2 and shifts later children down. A view without params gets full width, and
     * margin params get a dp_10 top margin.
     */
    fun addViewWhereBelowRadioBtn(checkedId: Int, addView: View) {
        val radioButton: View = binding.radioGroup.findViewById<View>(checkedId)
        var selectedRadioBtnIndex = binding.radioGroup.indexOfChild(radioButton)

        var params = addView.getLayoutParams()
        if (params == null) {
            params = RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        if (params is MarginLayoutParams) {
            params.topMargin = resources.getDimensionPixelOffset(R.dimen.dp_10)
        }

        binding.radioGroup.addView(addView, ++selectedRadioBtnIndex, params)
    }

    fun check(checkedId: Int) {
        val radioButton: View = binding.radioGroup.findViewById<View>(checkedId)
        if (radioButton is android.widget.RadioButton) {
            radioButton.isChecked = true
        }
    }

    /**
     * The checked listener is detached while the first child is checked, so the reset does not
     * notify anyone. It is then reattached as a lambda that reads the listener field at call time.
     */
    fun clearState() {
        binding.radioGroup.setOnCheckedChangeListener(null)
        if (binding.radioGroup.childCount > 0) {
            val child = binding.radioGroup.getChildAt(0)
            if (child is AppCompatRadioButton) {
                child.isChecked = true
            }
        }
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            listener?.onCheckedChanged(group, checkedId)
        }

    }

    // Touches on the unsupported music option are swallowed and answered with a guide toast
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val musicRadioBtn = unsupportedMusicRadio
        // Every event inside the button's bounds is consumed, not only the release, so the
        // disabled button never gets the gesture and the toast shows once per tap.
        if (isEnabled && musicRadioBtn != null) {
            if (isTouched(musicRadioBtn, ev)) {
                if (ev.action == MotionEvent.ACTION_UP) {
                    toast(R.string.message_sender_button_type_music_add_guide)
                }
                return true
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Equals the checked button's id, which for built buttons is its index; RadioGroup reports -1
     * when nothing is checked.
     */
    val checkedId: Int
        get() = binding.radioGroup.checkedRadioButtonId

    fun getTitleDrawable(): Drawable? {
        return titleDrawable
    }

    fun getDescriptionDrawable(): Drawable? {
        return descriptionDrawable
    }

    /**
     * Returns an empty string when no names are set or the index is out of range.
     */
    fun getRadioNamesByIndex(index: Int): String {
        return if (radioNames != null && radioNames!!.size > index && index >= 0) {
            radioNames!![index].toString()
        } else {
            ""
        }
    }

    /**
     * Registered only on the title and description when they had a drawable at inflation; the
     * whole layout is passed as the view.
     */
    override fun onClick(v: View) {
        listener?.let {
            if (titleDrawable != null || descriptionDrawable != null) {
                it.onHelpClick(this)
            }
        }
    }

    /**
     * The help-icon and help-text callbacks read this field, so they stop reaching the listener
     * after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        listener = null
    }

    /**
     * The attribute-driven buttons are built only here, so they exist only when the view is
     * inflated from XML.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        init()
    }

    /**
     * The index counts every child of the group, including views added by
     * addViewWhereBelowRadioBtn, and only AppCompatRadioButton children get checked.
     */
    fun selectIndex(index: Int) {
        if (binding.radioGroup.childCount > index) {
            val child = binding.radioGroup.getChildAt(index)
            if (child is AppCompatRadioButton) {
                (child as android.widget.RadioButton).isChecked = true
            }
        }
    }

    fun setDescription(text: String) {
        binding.description.text = text
    }

    /**
     * onClick reads the stored field, so the new drawable also counts as a help drawable there.
     */
    fun setDescriptionDrawable(drawableResId: Int) {
        descriptionDrawable = resources.getDrawable(drawableResId)
        binding.description.setCompoundDrawablesWithIntrinsicBounds(
            null, null, descriptionDrawable, null
        )
    }

    fun setDimmedMessage(strResId: Int) {
        binding.dimmedMessage.setText(strResId)
        binding.dimmedMessage.visibility = View.VISIBLE
    }

    /**
     * The music button stays disabled even when enabling; the description keeps its own state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.title.isEnabled = enabled
        var radioButton: View
        val radioBtnCount = binding.radioGroup.childCount
        for (index in 0 until radioBtnCount) {
            radioButton = binding.radioGroup.getChildAt(index)
            radioButton.isEnabled = enabled && !(radioButton == unsupportedMusicRadio)
        }
    }

    /**
     * The checked lambda keeps the listener passed here, while the help callbacks read the field.
     */
    fun setListener(listener: Listener?) {
        this@MessageSenderRadioLayout.listener = listener
        binding.radioGroup.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            listener?.onCheckedChanged(group, checkedId)
        })
    }

    /**
     * Adds one button per name, with an id equal to its index, and checks the first. Later buttons
     * get a dp_20 top margin when vertical or a dp_45 left margin when horizontal.
     */
    fun setRadioButtons(radioNames: Array<CharSequence>, orientation: Int) {
        this.radioNames = radioNames
        this.radioOrientation = orientation
        binding.radioGroup.orientation = orientation
        val length = radioNames.size

        for (i in 0 until length) {
            val radioButton = RadioButton(getContext())
            radioButton.id = i
            radioButton.setPadding(MetricsUtils.dipToPixel(8f).toInt(), 0, 0, 0)
            radioButton.text = radioNames[i]
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_14))
            if (i == 0) {
                radioButton.isChecked = true
            }

            if (orientation == LinearLayout.VERTICAL) {
                if (i > 0) {
                    val params = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT)
                    params.topMargin = resources.getDimensionPixelOffset(R.dimen.dp_20)
                    binding.radioGroup.addView(radioButton, params)
                } else {
                    binding.radioGroup.addView(radioButton)
                }
            } else {
                if (i > 0) {
                    val params = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT)
                    params.leftMargin = resources.getDimensionPixelOffset(R.dimen.dp_45)
                    binding.radioGroup.addView(radioButton, params)
                } else {
                    binding.radioGroup.addView(radioButton)
                }
            }

        }
    }

    fun setTitleDrawable(drawableResId: Int) {
        titleDrawable = resources.getDrawable(drawableResId)
        binding.title.setCompoundDrawablesWithIntrinsicBounds(
            null, null, titleDrawable, null
        )
    }

    /**
     * radioBtnIndex is the button id, which for built buttons equals its position in the names
     * array.
     */
    interface Listener {
        fun onCheckedChanged(group: RadioGroup?, radioBtnIndex: Int)
        fun onClickRadioHelpIcon(view: View, radioBtnIndex: Int)
        fun onHelpClick(view: View?)
    }
}
